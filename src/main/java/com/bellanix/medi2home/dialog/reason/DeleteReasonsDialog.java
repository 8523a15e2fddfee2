/*
 * Bottom sheet that asks for a reason and a written explanation, then either cancels an order or
 * deletes the account depending on isCancelOrder. When the view is created it fetches the reason
 * list from one of two endpoints and fills ReasonsAdapter, and only then wires the confirm button.
 * validate needs a selected reason and non-empty text before it builds the request body. Both the
 * mode flag and the order id travel in the fragment arguments so onAttach can restore them.
 * setOrder_id must follow the two-argument constructor, because it writes into the bundle that
 * constructor created. A successful order cancel informs the listener and closes the sheet; a
 * successful account delete closes it and opens LoginActivity.
 */
package com.bellanix.medi2home.dialog.reason;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.DialogDeleteReasonsBinding;
import com.bellanix.medi2home.dialog.reason.adapter.ReasonsAdapter;
import com.bellanix.medi2home.feature.login.LoginActivity;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.Reason;
import com.bellanix.medi2home.models.Reasons;
import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIUtil;
import com.bellanix.medi2home.utils.util.NavigateUtil;
import com.bellanix.medi2home.utils.util.ToolUtil;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.HashMap;
import java.util.Objects;

public class DeleteReasonsDialog extends BottomSheetDialogFragment {

    private ReasonsAdapter adapter;
    private Context context;
    private boolean isCancelOrder;
    private Listener listener;
    private long order_id;
    private DialogDeleteReasonsBinding binding;

    /**
     * Used by the system to rebuild a shown sheet (after a configuration change or a process
     * restore); onAttach then takes isCancelOrder and order_id back from the arguments.
     */
    public DeleteReasonsDialog() {
    }

    /**
     * isCancelOrder goes into the arguments bundle so the value outlives the field when the
     * fragment is recreated.
     */
    public DeleteReasonsDialog(Context context, boolean isCancelOrder) {
        this.context = context;
        this.isCancelOrder = isCancelOrder;
        Bundle arguments = new Bundle();
        arguments.putBoolean("isCancelOrder", isCancelOrder);
        setArguments(arguments);
    }


    /**
     * The order id is copied into the arguments so onAttach can read it back; the listener is held
     * only in the field and is not restored.
     */
    public void setOrder_id(long order_id,Listener listener) {
        this.order_id = order_id;
        this.listener = listener;
        requireArguments().putLong("order_id", order_id);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        isCancelOrder = requireArguments().getBoolean("isCancelOrder");
        // If setOrder_id was never called, getLong returns 0, so order_id becomes 0.
        order_id = requireArguments().getLong("order_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogDeleteReasonsBinding.inflate(inflater,container,false);

        getData();
        click();
        return binding.getRoot();
    }

    private void getData() {
        // Cancel mode loads order-cancel reasons, otherwise account-delete reasons; both paths
        // feed the same prepareRecycleView.
        if (isCancelOrder) {
            new APIUtil<ApiResult<Reasons>>(getContext())
                    .getData(AppController.getInstance().getApi().getCancelOrderReasons(), new RequestListener<ApiResult<Reasons>>() {
                        @Override
                        public void onSuccess(ApiResult<Reasons> result, String message) {
                            prepareRecycleView(result);
                        }

                        // On error or failure no list is shown and the confirm button gets no
                        // handler.
                        @Override
                        public void onError(String message) {

                        }

                        @Override
                        public void onFail(String errorMessage) {

                        }
                    });
        } else {
            new APIUtil<ApiResult<Reasons>>(getContext())
                    .getData(AppController.getInstance().getApi().getReasons(), new RequestListener<ApiResult<Reasons>>() {
                        @Override
                        public void onSuccess(ApiResult<Reasons> result, String message) {
                            prepareRecycleView(result);
                        }

                        @Override
                        public void onError(String message) {

                        }

                        @Override
                        public void onFail(String errorMessage) {

                        }
                    });
        }
    }

    private void prepareRecycleView(ApiResult<Reasons> result) {
        // Builds a new adapter on each successful load from the list inside result.getData().
        adapter = new ReasonsAdapter(context, result.getData().getReasons());
        binding.reasons.setItemAnimator(new DefaultItemAnimator());
        binding.reasons.setAdapter(adapter);
        // Confirm is wired here rather than in click, so validate always finds a built adapter.
        binding.confirm.setOnClickListener(v -> validate());
    }

    private void click() {

    }

    private void validate() {
        HashMap<String, String> map = new HashMap<>();
        // The adapter's last tapped row; null until the user taps one.
        Reason reason = adapter.getSelected();
        String reasonText = binding.reason.getText().toString().trim();
        if (reason == null) {
            ToolUtil.showLongToast(getString(R.string.select_reason), context);
            return;
        }
        if (TextUtils.isEmpty(reasonText)) {
            binding.reason.setError(getString(R.string.field_required));
            return;
        }
        // Example: reason id 3 with the text "Moved away" gives reason_id "3", and both
        // delete_reason and reason_description hold "Moved away".
        map.put("reason_id", String.valueOf(reason.getId()));
        map.put("delete_reason", reasonText);
        map.put("reason_description", reasonText);
        if (!map.isEmpty()) {
            if (isCancelOrder) {
                confirmCancelOrder(map);
            } else {
                confirmDeleteAccount(map);
            }
        } else {
            binding.reason.setError(getString(R.string.field_required));
        }
    }

    private void confirmCancelOrder(HashMap<String, String> map) {
        // Sends order_id along with the form map; order_id is 0 if setOrder_id was not called.
        new APIUtil<ApiResult<ApiResult.AnyThing>>(getContext())
                .getData(AppController.getInstance().getApi().providerCancelOrder(order_id, map), new RequestListener<ApiResult<ApiResult.AnyThing>>() {
                    @Override
                    public void onSuccess(ApiResult<ApiResult.AnyThing> result, String message) {
                        // The listener given to setOrder_id; a sheet rebuilt by the system has none.
                        if (listener != null)
                            listener.onCancelOrder();
                        dismiss();
                    }

                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onFail(String errorMessage) {

                    }
                });
    }

    private void confirmDeleteAccount(HashMap<String, String> map) {
        new APIUtil<ApiResult<ApiResult.AnyThing>>(getContext())
                .getData(AppController.getInstance().getApi().delete(map), new RequestListener<ApiResult<ApiResult.AnyThing>>() {
                    @Override
                    public void onSuccess(ApiResult<ApiResult.AnyThing> result, String message) {
                        // After a deletion the sheet closes and the app goes to the login screen
                        // using the stored context.
                        dismiss();
                        new NavigateUtil().activityIntent(context, LoginActivity.class, false);
                    }

                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onFail(String errorMessage) {

                    }
                });
    }

    @Override
    public void onResume() {
        // Makes the window background transparent and reapplies its current attributes before the
        // fragment resumes.
        WindowManager.LayoutParams params = Objects.requireNonNull(getDialog()).getWindow().getAttributes();
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.transparent);
        getDialog().getWindow().setAttributes(params);
        super.onResume();
        // The back key closes the sheet through dismiss and consumes the event; any other key goes
        // on to normal handling.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if(keyCode == KeyEvent.KEYCODE_BACK){
                dismiss();
                return true;
            }
            return  false;
        });
    }

    public interface Listener{
        void onCancelOrder();
    }

}
