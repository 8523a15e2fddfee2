package com.bellanix.medi2home.dialog.image;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bellanix.medi2home.databinding.FragmentImageBinding;

/**
 * Full-screen, zoomable view of one image. Back closes it.
 */
public class ImageFragment extends DialogFragment {
    /**
     * Kept in a field, not the arguments, so a large bitmap never goes into the saved state. A
     * fragment rebuilt by the system shows nothing.
     */
    private Bitmap bitmap;

    /**
     * The bitmap may be null (an image that has not loaded); the viewer is then empty.
     */
    public static ImageFragment newInstance(@Nullable Bitmap bitmap) {
        ImageFragment fragment = new ImageFragment();
        fragment.bitmap = bitmap;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentImageBinding binding = FragmentImageBinding.inflate(inflater, container, false);
        binding.ivImage.setImageBitmap(bitmap);
        binding.back.setOnClickListener(view -> dismiss());
        return binding.getRoot();
    }
}
