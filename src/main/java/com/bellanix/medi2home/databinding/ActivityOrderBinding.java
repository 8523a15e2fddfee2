/*
 * Binds the order screen's layout, whose root is a SwipeRefreshLayout, to typed references for
 * each of its required child views. The two inflate methods load R.layout.activity_order and pass
 * the new root to bind. bind resolves 26 children by id under that root, reuses the root itself as
 * refresh, and only then builds the binding through the private constructor. If any lookup returns
 * null, bind abandons construction and throws a NullPointerException naming the first id that was
 * not found. Callers hold the returned object and read its final fields, which never change after
 * construction.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;
import com.google.android.gms.ads.AdView;

/**
 * Every public field is final and non-null, so a caller that has a binding can use any view
 * without checking for null.
 */
public final class ActivityOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public refresh field points to this same object.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * The ad banner from the Google Mobile Ads library; bind finds it by id like any other child, so
   * the layout must contain it.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final AppCompatTextView attachment;

  @NonNull
  public final AppCompatImageButton back;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final AppCompatTextView condition;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView details;

  @NonNull
  public final AppCompatTextView floorNumber;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatTextView gender;

  @NonNull
  public final TableRow genderRow;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final CardView image1Layout;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final CardView image2Layout;

  /**
   * A child found by R.id.nestedScrollView, separate from the root; it is not the root, unlike the
   * scroll view in the login binding.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView number;

  @NonNull
  public final AppCompatTextView numberText;

  /**
   * Assigned by casting the root in bind, so refresh == getRoot() always holds.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LinearLayoutCompat show;

  @NonNull
  public final AppCompatTextView showText;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView titleTwo;

  /**
   * Private and reached only from bind, after each of the 26 looked-up views has been checked for
   * null and the root has been cast.
   */
  private ActivityOrderBinding(@NonNull SwipeRefreshLayout rootView, @NonNull AdView adView,
      @NonNull AppCompatTextView address, @NonNull AppCompatTextView attachment,
      @NonNull AppCompatImageButton back, @NonNull CardView cardView3,
      @NonNull AppCompatTextView condition, @NonNull AppCompatTextView date,
      @NonNull AppCompatTextView details, @NonNull AppCompatTextView floorNumber,
      @NonNull FrameLayout fragmentContainer, @NonNull AppCompatTextView gender,
      @NonNull TableRow genderRow, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView image1, @NonNull CardView image1Layout,
      @NonNull AppCompatImageView image2, @NonNull CardView image2Layout,
      @NonNull NestedScrollView nestedScrollView, @NonNull AppCompatTextView number,
      @NonNull AppCompatTextView numberText, @NonNull SwipeRefreshLayout refresh,
      @NonNull LinearLayoutCompat show, @NonNull AppCompatTextView showText,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView time,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView titleTwo) {
    this.rootView = rootView;
    this.adView = adView;
    this.address = address;
    this.attachment = attachment;
    this.back = back;
    this.cardView3 = cardView3;
    this.condition = condition;
    this.date = date;
    this.details = details;
    this.floorNumber = floorNumber;
    this.fragmentContainer = fragmentContainer;
    this.gender = gender;
    this.genderRow = genderRow;
    this.icon = icon;
    this.image1 = image1;
    this.image1Layout = image1Layout;
    this.image2 = image2;
    this.image2Layout = image2Layout;
    this.nestedScrollView = nestedScrollView;
    this.number = number;
    this.numberText = numberText;
    this.refresh = refresh;
    this.show = show;
    this.showText = showText;
    this.status = status;
    this.time = time;
    this.title = title;
    this.titleTwo = titleTwo;
  }

  /**
   * Narrowed to SwipeRefreshLayout as a covariant override, so no cast is needed to use refresh
   * behaviour on the root.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, leaving the root detached for the caller to
   * place.
   */
  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the SwipeRefreshLayout root itself; with true
    // it would return the parent, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    // Attaching here needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere as well as on one from inflate; the root must be a
   * SwipeRefreshLayout for the casts below to succeed.
   */
  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // The lookups run in a fixed order, and each one sets id before it searches, so id names the
    // view that failed when the block breaks. If image2 and title were both absent, the lookups
    // through image1Layout would succeed. The image2 lookup would then break with id equal to
    // R.id.image2, and title would never be looked up, so only image2 is reported.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.address;
      AppCompatTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.attachment;
      AppCompatTextView attachment = ViewBindings.findChildViewById(rootView, id);
      if (attachment == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.condition;
      AppCompatTextView condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.details;
      AppCompatTextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.floor_number;
      AppCompatTextView floorNumber = ViewBindings.findChildViewById(rootView, id);
      if (floorNumber == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.gender;
      AppCompatTextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.gender_row;
      TableRow genderRow = ViewBindings.findChildViewById(rootView, id);
      if (genderRow == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image1;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image1_layout;
      CardView image1Layout = ViewBindings.findChildViewById(rootView, id);
      if (image1Layout == null) {
        break missingId;
      }

      id = R.id.image2;
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image2_layout;
      CardView image2Layout = ViewBindings.findChildViewById(rootView, id);
      if (image2Layout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.number;
      AppCompatTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.number_text;
      AppCompatTextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it adds no failure case; it sits in field
      // order, between numberText and show.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.show;
      LinearLayoutCompat show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.show_text;
      AppCompatTextView showText = ViewBindings.findChildViewById(rootView, id);
      if (showText == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_two;
      AppCompatTextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      // Reached only after all 26 lookups return non-null, with refresh and the cast root being
      // the same object.
      return new ActivityOrderBinding((SwipeRefreshLayout) rootView, adView, address, attachment,
          back, cardView3, condition, date, details, floorNumber, fragmentContainer, gender,
          genderRow, icon, image1, image1Layout, image2, image2Layout, nestedScrollView, number,
          numberText, refresh, show, showText, status, time, title, titleTwo);
    }
    // Turns the failed id into a resource name of the form package:id/entry, so the message shows
    // which view the layout lacks instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
