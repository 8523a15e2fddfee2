/*
 * Holds typed references to the views of the dialog_select_image layout: a LinearLayoutCompat root
 * exposed as background, a remove button, and two text views for choosing album or camera. Both
 * inflate overloads end in bind, which can also wrap a root inflated elsewhere. bind looks up the
 * three children by id. It returns a binding with all set, or throws a NullPointerException naming
 * the first id that is absent.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class DialogSelectImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat background;

  @NonNull
  public final AppCompatButton remove;

  @NonNull
  public final AppCompatTextView selectImageAlbum;

  @NonNull
  public final AppCompatTextView selectImageCamera;

  private DialogSelectImageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat background, @NonNull AppCompatButton remove,
      @NonNull AppCompatTextView selectImageAlbum, @NonNull AppCompatTextView selectImageCamera) {
    this.rootView = rootView;
    this.background = background;
    this.remove = remove;
    this.selectImageAlbum = selectImageAlbum;
    this.selectImageCamera = selectImageCamera;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the parent only supplies layout parameters. The manual
    // addView that follows needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectImageBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, a break leaves it naming the missing view. Checks
    // run remove, select_image_album, select_image_camera: a layout lacking only the camera view
    // reports select_image_camera.
    missingId: {
      // The root serves as background and is cast first, so a root that is not a
      // LinearLayoutCompat throws ClassCastException before any id is checked.
      LinearLayoutCompat background = (LinearLayoutCompat) rootView;

      id = R.id.remove;
      AppCompatButton remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.select_image_album;
      AppCompatTextView selectImageAlbum = ViewBindings.findChildViewById(rootView, id);
      if (selectImageAlbum == null) {
        break missingId;
      }

      id = R.id.select_image_camera;
      AppCompatTextView selectImageCamera = ViewBindings.findChildViewById(rootView, id);
      if (selectImageCamera == null) {
        break missingId;
      }

      return new DialogSelectImageBinding((LinearLayoutCompat) rootView, background, remove,
          selectImageAlbum, selectImageCamera);
    }
    // The numeric id is turned back into its package:type/entry name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
