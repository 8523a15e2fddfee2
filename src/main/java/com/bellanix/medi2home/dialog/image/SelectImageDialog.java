package com.bellanix.medi2home.dialog.image;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.DialogSelectImageBinding;
import com.bellanix.medi2home.utils.language.BaseActivity;
import com.bellanix.medi2home.utils.util.PermissionUtil;
import com.bellanix.medi2home.utils.util.ToolUtil;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Bottom sheet to pick a photo from the gallery or the camera, or to remove the current one. The
 * pickers run through the activity's launcher; the activity hands the result back through
 * setOnActivityResult. The sheet stays open until the caller dismisses it, so a failed upload can
 * be retried from it.
 */
public class SelectImageDialog extends BottomSheetDialogFragment {
    /**
     * Must match the FileProvider declared in the manifest and the "images" cache path of
     * res/xml/file_paths.
     */
    private static final String AUTHORITY = "com.bellanix.medi2home.provider";

    private final BaseActivity<?> activity;
    private final ActivityResultLauncher<Intent> launcher;
    private DialogSelectImageBinding binding;
    private Listener listener;
    /**
     * True from launching a picker until its result is handed back.
     */
    private boolean isSelect;
    /**
     * The file the camera writes to, or null when the pending picker is the gallery.
     */
    private File cameraFile;

    public SelectImageDialog(BaseActivity<?> activity, ActivityResultLauncher<Intent> launcher) {
        this.activity = activity;
        this.launcher = launcher;
    }

    public interface Listener {
        void OnImageLoad(Bitmap bitmap);

        void onRemoveImage();
    }

    /**
     * Callers set it after show(); it is read only on clicks and results.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Whether the activity's next launcher result belongs to this dialog.
     */
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogSelectImageBinding.inflate(inflater, container, false);
        click();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawableResource(R.drawable.transparent);
        super.onResume();
    }

    private void click() {
        binding.selectImageAlbum.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            cameraFile = null;
            launch(intent);
        });
        binding.selectImageCamera.setOnClickListener(view -> {
            // Without the permission only the request is made; BaseActivity toasts on a grant and
            // the user taps the camera again.
            if (!PermissionUtil.isPermissionGranted(Manifest.permission.CAMERA, activity)) {
                activity.permission.launch(new String[]{Manifest.permission.CAMERA});
                return;
            }
            try {
                File folder = new File(activity.getCacheDir(), "images");
                folder.mkdirs();
                cameraFile = new File(folder, "camera.jpg");
                Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, cameraFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                launch(intent);
            } catch (IllegalArgumentException e) {
                // The provider is missing or does not cover the file.
                e.printStackTrace();
                showError();
            }
        });
        binding.remove.setOnClickListener(view -> {
            if (listener != null)
                listener.onRemoveImage();
        });
    }

    private void launch(Intent intent) {
        isSelect = true;
        try {
            launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            isSelect = false;
            e.printStackTrace();
            showError();
        }
    }

    /**
     * Takes the activity's launcher result. Results that are not this dialog's are ignored; a
     * cancelled pick only ends the selection. The bitmap reaches OnImageLoad; an unreadable image
     * is toasted instead.
     */
    public void setOnActivityResult(ActivityResult result) {
        if (!isSelect)
            return;
        isSelect = false;
        if (result.getResultCode() != Activity.RESULT_OK)
            return;
        Bitmap bitmap;
        try {
            Uri uri;
            if (cameraFile != null)
                uri = Uri.fromFile(cameraFile);
            else
                uri = result.getData() != null ? result.getData().getData() : null;
            if (uri == null)
                throw new IOException("No image returned");
            bitmap = decode(uri);
        } catch (Exception e) {
            e.printStackTrace();
            showError();
            return;
        }
        if (listener != null)
            listener.OnImageLoad(bitmap);
    }

    /**
     * Decodes the image as the picker gives it.
     */
    private Bitmap decode(Uri uri) throws IOException {
        Bitmap bitmap;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null)
            throw new IOException("Not an image: " + uri);
        return bitmap;
    }

    private void showError() {
        ToolUtil.showLongToast(activity.getString(R.string.error_in_process_the_photo), activity);
    }
}
