/*
 * Binds the search-condition parent item: a LinearLayout root holding one RecyclerView with id
 * rlv_condition. inflate loads the layout and calls bind. bind casts the root and throws a
 * NullPointerException naming the id when the RecyclerView is absent.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class RlvSearchConditionParentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class sets no adapter or layout manager on the RecyclerView; it only holds the reference.
   */
  @NonNull
  public final RecyclerView rlvCondition;

  private RlvSearchConditionParentItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlvCondition) {
    this.rootView = rootView;
    this.rlvCondition = rlvCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvSearchConditionParentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes get no LayoutParams derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvSearchConditionParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rlv_search_condition_parent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvSearchConditionParentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rlv_condition;
      RecyclerView rlvCondition = ViewBindings.findChildViewById(rootView, R.id.rlv_condition);
      if (rlvCondition == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. It runs only after
      // the RecyclerView was found.
      return new RlvSearchConditionParentItemBinding((LinearLayout) rootView, rlvCondition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
