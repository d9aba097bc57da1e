/*
 * Binds the rlv_filter_condition_item layout: a ConstraintLayout root and the RecyclerView with id
 * ll_condition, kept in llCondition. inflate builds the tree, and bind returns a binding only when
 * that RecyclerView is found, otherwise throwing NullPointerException with the id's resource name.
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

public final class RlvFilterConditionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as RecyclerView, so the view at ll_condition in the layout must be a RecyclerView. A
   * view of another class fails with ClassCastException in bind.
   */
  @NonNull
  public final RecyclerView llCondition;

  private RlvFilterConditionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView llCondition) {
    this.rootView = rootView;
    this.llCondition = llCondition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvFilterConditionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvFilterConditionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so layout params come from it. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.rlv_filter_condition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvFilterConditionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_condition;
      RecyclerView llCondition = ViewBindings.findChildViewById(rootView, id);
      if (llCondition == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RlvFilterConditionItemBinding((ConstraintLayout) rootView, llCondition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
