/*
 * Wraps the inflated activity_sub_service layout in an object of final fields holding its text
 * inputs, spinners, photo buttons, card views, labels and confirm button. Both inflate overloads
 * build the tree and call bind. bind searches for each required child by id, stops at the first
 * one it cannot find, and throws with that id's resource name. Only when all are found does it
 * call the private constructor, so a returned binding never has a null field. The root is a
 * NestedScrollView and is reached through getRoot.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class ActivitySubServiceBinding implements ViewBinding {
  /**
   * Private root of the tree, cast to NestedScrollView inside bind and handed back unchanged by
   * getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText apartmentOwnerName;

  @NonNull
  public final AppCompatTextView apartmentOwnerNameText;

  @NonNull
  public final AppCompatImageButton back;

  @NonNull
  public final AppCompatEditText buildingName;

  @NonNull
  public final AppCompatTextView buildingNameText;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatEditText details;

  @NonNull
  public final AppCompatEditText floorNumber;

  @NonNull
  public final AppCompatTextView floorNumberText;

  @NonNull
  public final AppCompatSpinner gender;

  @NonNull
  public final CardView imageLayout;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView service;

  @NonNull
  public final AppCompatImageView serviceImage;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final AppCompatEditText street;

  @NonNull
  public final AppCompatTextView streetText;

  /**
   * The two photo buttons are distinct views under the separate ids take_photo and
   * take_photo_second, so each needs its own field.
   */
  @NonNull
  public final AppCompatImageButton takePhoto;

  @NonNull
  public final AppCompatImageButton takePhotoSecond;

  /**
   * Reached only from bind, after each of the twenty-two child references has been checked against
   * null.
   */
  private ActivitySubServiceBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText apartmentOwnerName,
      @NonNull AppCompatTextView apartmentOwnerNameText, @NonNull AppCompatImageButton back,
      @NonNull AppCompatEditText buildingName, @NonNull AppCompatTextView buildingNameText,
      @NonNull CardView cardView2, @NonNull AppCompatButton confirm,
      @NonNull AppCompatImageView cover, @NonNull AppCompatTextView description,
      @NonNull AppCompatEditText details, @NonNull AppCompatEditText floorNumber,
      @NonNull AppCompatTextView floorNumberText, @NonNull AppCompatSpinner gender,
      @NonNull CardView imageLayout, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView service, @NonNull AppCompatImageView serviceImage,
      @NonNull AppCompatSpinner spinner, @NonNull AppCompatEditText street,
      @NonNull AppCompatTextView streetText, @NonNull AppCompatImageButton takePhoto,
      @NonNull AppCompatImageButton takePhotoSecond) {
    this.rootView = rootView;
    this.apartmentOwnerName = apartmentOwnerName;
    this.apartmentOwnerNameText = apartmentOwnerNameText;
    this.back = back;
    this.buildingName = buildingName;
    this.buildingNameText = buildingNameText;
    this.cardView2 = cardView2;
    this.confirm = confirm;
    this.cover = cover;
    this.description = description;
    this.details = details;
    this.floorNumber = floorNumber;
    this.floorNumberText = floorNumberText;
    this.gender = gender;
    this.imageLayout = imageLayout;
    this.name = name;
    this.service = service;
    this.serviceImage = serviceImage;
    this.spinner = spinner;
    this.street = street;
    this.streetText = streetText;
    this.takePhoto = takePhoto;
    this.takePhotoSecond = takePhotoSecond;
  }

  /**
   * Hands back the root stored by the constructor, whose type is fixed to NestedScrollView by the
   * cast in bind.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form that passes a null parent and false, so the inflated root is standalone and
   * has no layout params from a parent.
   */
  @NonNull
  public static ActivitySubServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the view is added explicitly
    // afterwards, so the value passed to bind is always the layout's root and never the parent.
    View root = inflater.inflate(R.layout.activity_sub_service, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths go through bind, so a layout that lacks any required id fails here the
    // same way a direct bind would.
    return bind(root);
  }

  /**
   * Builds a binding from an existing tree. rootView must be a NestedScrollView whose descendants
   * include every id checked below, or this throws.
   */
  @NonNull
  public static ActivitySubServiceBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message below.
    int id;
    // Each lookup sets id first and breaks on null, so the block ends either in the return or with
    // id naming the first absent view. For example, if everything up to cover is found but
    // description is missing, id is R.id.description at the throw.
    missingId: {
      id = R.id.apartment_owner_name;
      // The search runs over rootView's children and their descendants, not over rootView itself.
      AppCompatEditText apartmentOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (apartmentOwnerName == null) {
        break missingId;
      }

      id = R.id.apartment_owner_name_text;
      AppCompatTextView apartmentOwnerNameText = ViewBindings.findChildViewById(rootView, id);
      if (apartmentOwnerNameText == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.building_name;
      AppCompatEditText buildingName = ViewBindings.findChildViewById(rootView, id);
      if (buildingName == null) {
        break missingId;
      }

      id = R.id.building_name_text;
      AppCompatTextView buildingNameText = ViewBindings.findChildViewById(rootView, id);
      if (buildingNameText == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.cover;
      AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.details;
      AppCompatEditText details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.floor_number;
      AppCompatEditText floorNumber = ViewBindings.findChildViewById(rootView, id);
      if (floorNumber == null) {
        break missingId;
      }

      id = R.id.floor_number_text;
      AppCompatTextView floorNumberText = ViewBindings.findChildViewById(rootView, id);
      if (floorNumberText == null) {
        break missingId;
      }

      id = R.id.gender;
      AppCompatSpinner gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.image_layout;
      CardView imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.service;
      AppCompatTextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service_image;
      AppCompatImageView serviceImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceImage == null) {
        break missingId;
      }

      // The field is named spinner after its id, separate from the gender spinner found just
      // before.
      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.street;
      AppCompatEditText street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.street_text;
      AppCompatTextView streetText = ViewBindings.findChildViewById(rootView, id);
      if (streetText == null) {
        break missingId;
      }

      id = R.id.take_photo;
      AppCompatImageButton takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.take_photo_second;
      AppCompatImageButton takePhotoSecond = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoSecond == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Many share a type, such as the five
      // edit texts, so a swapped pair would still compile.
      return new ActivitySubServiceBinding((NestedScrollView) rootView, apartmentOwnerName,
          apartmentOwnerNameText, back, buildingName, buildingNameText, cardView2, confirm, cover,
          description, details, floorNumber, floorNumberText, gender, imageLayout, name, service,
          serviceImage, spinner, street, streetText, takePhoto, takePhotoSecond);
    }
    // id is the view that broke the block. getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the rule that a binding is either complete or not created at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
