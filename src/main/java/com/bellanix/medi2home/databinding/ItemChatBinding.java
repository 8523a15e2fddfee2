package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

/**
 * Binds R.layout.item_chat, one row of the chat list. The LinearLayoutCompat root is the background
 * field that opens the chat; missing_message_number is the unread badge.
 */
public final class ItemChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat background;

  @NonNull
  public final AppCompatTextView dataLayout;

  @NonNull
  public final AppCompatTextView fullName;

  @NonNull
  public final AppCompatTextView lastMassage;

  @NonNull
  public final AppCompatTextView missingMessageNumber;

  private ItemChatBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat background, @NonNull AppCompatTextView dataLayout,
      @NonNull AppCompatTextView fullName, @NonNull AppCompatTextView lastMassage,
      @NonNull AppCompatTextView missingMessageNumber) {
    this.rootView = rootView;
    this.background = background;
    this.dataLayout = dataLayout;
    this.fullName = fullName;
    this.lastMassage = lastMassage;
    this.missingMessageNumber = missingMessageNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is left to the addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root row is the click target, so it is exposed as background as well.
      LinearLayoutCompat background = (LinearLayoutCompat) rootView;

      id = R.id.data_layout;
      // Despite its name, data_layout is the text view showing the date of the last message.
      AppCompatTextView dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.full_name;
      AppCompatTextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.last_massage;
      AppCompatTextView lastMassage = ViewBindings.findChildViewById(rootView, id);
      if (lastMassage == null) {
        break missingId;
      }

      id = R.id.missing_message_number;
      AppCompatTextView missingMessageNumber = ViewBindings.findChildViewById(rootView, id);
      if (missingMessageNumber == null) {
        break missingId;
      }

      return new ItemChatBinding((LinearLayoutCompat) rootView, background, dataLayout, fullName,
          lastMassage, missingMessageNumber);
    }
    // Reached only through a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
