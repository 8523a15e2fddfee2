package com.bellanix.medi2home.utils.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellanix.medi2home.feature.main.ui.settings.SettingsFragment;
import com.bellanix.medi2home.utils.AppController;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Loads server images with Glide and turns bitmaps into upload parts.
 */
public class APIImageUtil {

    /**
     * Loads the image base URL plus the path into the view. The path may start with "/" or not;
     * a full http(s) URL is loaded as is. A null or empty path leaves the view's placeholder. The
     * progress view, when given, shows until the load succeeds or fails.
     */
    public static void loadImage(Context context, String path, ImageView imageView, @Nullable View progress) {
        if (path == null || path.trim().isEmpty()) {
            hide(progress);
            return;
        }
        if (progress != null)
            progress.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(imageUrl(path))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        hide(progress);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        hide(progress);
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * JPEG-compresses the bitmap at the quality (0-100) into a form-data part "image/jpeg" named
     * partName.
     */
    public static MultipartBody.Part bitmapToMultipartBodyPart(Context context, Bitmap bitmap, String partName, int quality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        RequestBody body = RequestBody.create(stream.toByteArray(), MediaType.parse("image/jpeg"));
        String fileName = partName + "_" + System.currentTimeMillis() + ".jpg";
        return MultipartBody.Part.createFormData(partName, fileName, body);
    }

    /**
     * The bitmap the view shows, drawn into a new bitmap when the drawable is not a bitmap. Null
     * when the view shows nothing.
     */
    public static Bitmap getBitmapFromImageView(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null)
            return null;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null)
            return ((BitmapDrawable) drawable).getBitmap();

        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : imageView.getWidth();
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : imageView.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The view lays the drawable out with its own bounds; put them back after drawing.
        Rect bounds = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        drawable.setBounds(bounds);
        return bitmap;
    }

    /**
     * The stored image base URL (saved after each remote-config fetch), else the one of this
     * run's remote config, joined to the path with one "/".
     */
    private static String imageUrl(String path) {
        if (path.startsWith("http://") || path.startsWith("https://"))
            return path;
        String base = AppController.getInstance().getSharedPreferences().getImageBaseUrl();
        if (base == null && SettingsFragment.urls != null)
            base = SettingsFragment.urls.getImageBaseURL();
        if (base == null)
            base = "";
        if (base.endsWith("/"))
            base = base.substring(0, base.length() - 1);
        return base + (path.startsWith("/") ? path : "/" + path);
    }

    private static void hide(@Nullable View progress) {
        if (progress != null)
            progress.setVisibility(View.GONE);
    }
}
