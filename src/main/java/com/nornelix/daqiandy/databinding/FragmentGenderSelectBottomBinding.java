/*
 * Gives typed access to fragment_gender_select_bottom, whose LinearLayout root holds the two
 * required children llMan and llWomen. inflate builds the layout unattached, optionally adds it to
 * a parent, then calls bind, which finds both children or throws naming the missing id.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

/**
 * Holds the views of fragment_gender_select_bottom.
 */
public final class FragmentGenderSelectBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMan;

  @NonNull
  public final LinearLayout llWomen;

  /**
   * Private, so bind is the way to get an instance, with both views already found.
   */
  private FragmentGenderSelectBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMan,
      @NonNull LinearLayout llWomen) {
    this.rootView = rootView;
    this.llMan = llMan;
    this.llWomen = llWomen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenderSelectBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenderSelectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root comes back; adding it to the parent is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_gender_select_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenderSelectBottomBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks here, leaving id on the view that was missing.
    missingId: {
      id = R.id.llMan;
      LinearLayout llMan = ViewBindings.findChildViewById(rootView, id);
      if (llMan == null) {
        break missingId;
      }

      id = R.id.llWomen;
      LinearLayout llWomen = ViewBindings.findChildViewById(rootView, id);
      if (llWomen == null) {
        break missingId;
      }

      return new FragmentGenderSelectBottomBinding((LinearLayout) rootView, llMan, llWomen);
    }
    // The resource name rather than the raw number makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
