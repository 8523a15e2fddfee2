/*
 * Shows a centred dialog of three language choices, with the one matching the stored app language
 * checked, and on confirm applies the picked code through AppLanguageUtil and then tells the
 * listener. The constructor inflates the layout, sizes the window, marks the current choice and
 * then wires the buttons. The option buttons only change the pending code held in language, so
 * nothing takes effect until confirm. setListener must be called before confirm is pressed,
 * because the confirm handler calls the listener directly.
 */
package com.bellanix.medi2home.dialog.language;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.DialogLanguageBinding;
import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.language.AppLanguageUtil;

import java.util.Objects;

public class LanguageDialog extends Dialog {


    private Listener listener;
    private DialogLanguageBinding binding;
    /**
     * Read once when the dialog is built; it starts as the saved code and afterwards holds the
     * pending choice.
     */
    private String language = AppController.getInstance().getSharedPreferences().getAppLanguage();
    private Context context;

    public LanguageDialog(Context context) {
        super(context);
        this.context = context;
        binding = DialogLanguageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(getWindow()).getAttributes();
        // Asks for a width of 80% of the screen, e.g. 864 px on a 1080 px wide display.
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.80);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(R.drawable.transparent);

        setLanguage();
        click();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void setLanguage() {
        // Any stored code other than these three leaves every option unchecked.
        switch (language){
            case "en":
                binding.english.setChecked(true);
                break;

            case "ar":
                binding.arabic.setChecked(true);
                break;

            case "fr":
                binding.france.setChecked(true);
                break;
        }
    }

    private void click() {
        binding.confirm.setOnClickListener(v -> {
            // The choice is saved first, then the listener is told, then the dialog closes.
            AppLanguageUtil
                    .getInstance()
                    .setAppLanguage(context, language);
            listener.onSelectLanguage();
            dismiss();
        });

        binding.english.setOnClickListener(v -> language = "en");
        binding.arabic.setOnClickListener(v -> language = "ar");
        binding.france.setOnClickListener(v -> language = "fr");
    }

    // Interface
    public interface Listener {
        void onSelectLanguage();
    }
}
