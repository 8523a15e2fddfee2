/*
 * Binds the health status form layout, rooted at a LinearLayoutCompat, to typed fields: two
 * spinners (blood group and health status), four text inputs (health problem, operations,
 * tallness, weight) and a confirm button. inflate builds the tree from
 * R.layout.fragment_health_status and calls bind. bind resolves every child by ID before
 * constructing the holder, so a binding is either complete or never returned. The fields are final
 * and set once in the constructor.
 */
package com.bellanix.medi2home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bellanix.medi2home.R;

public final class FragmentHealthStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatSpinner bloodGroup;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final AppCompatEditText healthProblem;

  @NonNull
  public final AppCompatSpinner healthStatus;

  @NonNull
  public final AppCompatEditText operations;

  @NonNull
  public final AppCompatEditText tallness;

  @NonNull
  public final AppCompatEditText weight;

  /**
   * Called only from bind once all seven lookups have returned non-null views.
   */
  private FragmentHealthStatusBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatSpinner bloodGroup, @NonNull AppCompatButton confirm,
      @NonNull AppCompatEditText healthProblem, @NonNull AppCompatSpinner healthStatus,
      @NonNull AppCompatEditText operations, @NonNull AppCompatEditText tallness,
      @NonNull AppCompatEditText weight) {
    this.rootView = rootView;
    this.bloodGroup = bloodGroup;
    this.confirm = confirm;
    this.healthProblem = healthProblem;
    this.healthStatus = healthStatus;
    this.operations = operations;
    this.tallness = tallness;
    this.weight = weight;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it; the manual addView below needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_health_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthStatusBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Each step sets id before its lookup so the error path can name the failed ID. For example,
    // if blood_group is found but confirm is not, the block breaks with id equal to R.id.confirm
    // and the five later lookups never run.
    missingId: {
      id = R.id.blood_group;
      AppCompatSpinner bloodGroup = ViewBindings.findChildViewById(rootView, id);
      if (bloodGroup == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.health_problem;
      AppCompatEditText healthProblem = ViewBindings.findChildViewById(rootView, id);
      if (healthProblem == null) {
        break missingId;
      }

      id = R.id.health_status;
      AppCompatSpinner healthStatus = ViewBindings.findChildViewById(rootView, id);
      if (healthStatus == null) {
        break missingId;
      }

      id = R.id.operations;
      AppCompatEditText operations = ViewBindings.findChildViewById(rootView, id);
      if (operations == null) {
        break missingId;
      }

      id = R.id.tallness;
      AppCompatEditText tallness = ViewBindings.findChildViewById(rootView, id);
      if (tallness == null) {
        break missingId;
      }

      id = R.id.weight;
      AppCompatEditText weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only here, after all lookups, so a wrong root type
      // fails with ClassCastException rather than a missing-view error.
      return new FragmentHealthStatusBinding((LinearLayoutCompat) rootView, bloodGroup, confirm,
          healthProblem, healthStatus, operations, tallness, weight);
    }
    // Reached only through a break; id still holds the ID whose lookup returned null, and
    // getResourceName gives its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
