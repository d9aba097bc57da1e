/*
 * Binds the fragment_teenager_dialog layout and keeps its LinearLayout root and two TextViews in
 * final fields. Either inflate overload ends in bind, which finds tv_know and then tv_start under
 * the root and throws with the resource name of whichever it fails to find first.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentTeenagerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvStart;

  private FragmentTeenagerDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvKnow,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.tvKnow = tvKnow;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeenagerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout parameters from,
    // so the caller must supply them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeenagerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_teenager_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeenagerDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // This is reached only after both lookups return non-null views. The cast requires the
      // layout's root to be a LinearLayout.
      return new FragmentTeenagerDialogBinding((LinearLayout) rootView, tvKnow, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
