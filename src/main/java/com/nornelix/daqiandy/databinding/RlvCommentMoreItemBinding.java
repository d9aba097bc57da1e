/*
 * Wraps the rlv_comment_more_item layout, whose root also serves as the ctlMore field, plus one
 * text view found by id. The inflate methods inflate and optionally attach the layout, then call
 * bind. bind throws a NullPointerException naming textView's id if that child is absent.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class RlvCommentMoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlMore;

  @NonNull
  public final TextView textView;

  private RlvCommentMoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlMore, @NonNull TextView textView) {
    this.rootView = rootView;
    this.ctlMore = ctlMore;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvCommentMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvCommentMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rlv_comment_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvCommentMoreItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned only at the textView lookup, so that is the only id a break can report.
    missingId: {
      // ctlMore comes from casting the root, not from a child lookup, so it is the same object as
      // rootView. A non-ConstraintLayout root throws ClassCastException before any search.
      ConstraintLayout ctlMore = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new RlvCommentMoreItemBinding((ConstraintLayout) rootView, ctlMore, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
