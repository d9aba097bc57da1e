/*
 * Binds a plain list picker, a LinearLayout with a list and a title, to typed fields. inflate
 * builds R.layout.fragment_bottom_select_list and passes the root to bind, which requires both
 * children and throws a NullPointerException naming the first one absent.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentBottomSelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvList;

  @NonNull
  public final TextView title;

  private FragmentBottomSelectListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlvList, @NonNull TextView title) {
    this.rootView = rootView;
    this.rlvList = rlvList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params, then attaches by hand;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSelectListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // rlv_list is checked before title, so when both are absent the message names rlv_list.
    missingId: {
      id = R.id.rlv_list;
      RecyclerView rlvList = ViewBindings.findChildViewById(rootView, id);
      if (rlvList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both views are found; a root that is not a LinearLayout throws a
      // ClassCastException.
      return new FragmentBottomSelectListBinding((LinearLayout) rootView, rlvList, title);
    }
    // Builds the message from the id that failed, as a package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
