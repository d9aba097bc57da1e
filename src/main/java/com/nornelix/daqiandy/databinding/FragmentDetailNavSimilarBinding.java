/*
 * Binds the similar-items layout, a ConstraintLayout root holding one list. inflate creates the
 * views and passes the root to bind. bind finds the list by id and throws if it is absent.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentDetailNavSimilarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDetailSimilar;

  private FragmentDetailNavSimilarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDetailSimilar) {
    this.rootView = rootView;
    this.rvDetailSimilar = rvDetailSimilar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailNavSimilarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailNavSimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than parent. When attachToParent
    // is true, parent must be non-null for the following addView call.
    View root = inflater.inflate(R.layout.fragment_detail_nav_similar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailNavSimilarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById looks only beneath the root's children, and its typed result must be a
      // RecyclerView or the assignment throws ClassCastException.
      id = R.id.rvDetailSimilar;
      RecyclerView rvDetailSimilar = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailSimilar == null) {
        break missingId;
      }

      return new FragmentDetailNavSimilarBinding((ConstraintLayout) rootView, rvDetailSimilar);
    }
    // The resource name of the one required id becomes part of the NullPointerException message,
    // so a bad layout is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
