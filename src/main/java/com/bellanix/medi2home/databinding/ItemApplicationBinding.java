package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds R.layout.item_application, one offer on an order. Its CardView root is also the background
 * field, the card that opens the provider profile; accept is the button that takes the offer.
 */
public final class ItemApplicationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton accept;

  @NonNull
  public final CardView background;

  @NonNull
  public final AppCompatTextView details;

  @NonNull
  public final AppCompatTextView gender;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView rate;

  @NonNull
  public final AppCompatTextView specialization;

  private ItemApplicationBinding(@NonNull CardView rootView, @NonNull AppCompatButton accept,
      @NonNull CardView background, @NonNull AppCompatTextView details,
      @NonNull AppCompatTextView gender, @NonNull CircleImageView image,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView price,
      @NonNull AppCompatTextView rate, @NonNull AppCompatTextView specialization) {
    this.rootView = rootView;
    this.accept = accept;
    this.background = background;
    this.details = details;
    this.gender = gender;
    this.image = image;
    this.name = name;
    this.price = price;
    this.rate = rate;
    this.specialization = specialization;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is left to the addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplicationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // background and rootView are the same object. The cast runs before any lookup, so a root
      // that is not a CardView fails first, with ClassCastException.
      CardView background = (CardView) rootView;

      id = R.id.accept;
      AppCompatButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.details;
      AppCompatTextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.gender;
      AppCompatTextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rate;
      // rate is text here (the provider's average as a number), not a RatingBar.
      AppCompatTextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.specialization;
      AppCompatTextView specialization = ViewBindings.findChildViewById(rootView, id);
      if (specialization == null) {
        break missingId;
      }

      return new ItemApplicationBinding((CardView) rootView, accept, background, details, gender,
          image, name, price, rate, specialization);
    }
    // Reached only through a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
