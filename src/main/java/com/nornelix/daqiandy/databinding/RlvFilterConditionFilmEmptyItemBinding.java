/*
 * Binds the rlv_filter_condition_film_empty_item layout under a FrameLayout root: a LinearLayout,
 * a ProgressBar and a TextView. inflate builds the view tree and hands the root to bind. bind
 * looks up ll_loading, progressBar1 and tipTextView in that order and returns a binding only if
 * each is found. Otherwise it throws NullPointerException with the resource name of the first id
 * it could not find.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class RlvFilterConditionFilmEmptyItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView tipTextView;

  private RlvFilterConditionFilmEmptyItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llLoading, @NonNull ProgressBar progressBar1,
      @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.progressBar1 = progressBar1;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvFilterConditionFilmEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvFilterConditionFilmEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The real parent is passed with attachToRoot false, so the root keeps layout params from that
    // parent. The addView below runs only when attachToParent is true, and it then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rlv_filter_condition_film_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvFilterConditionFilmEmptyItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order decides the error message. For example, with progressBar1 and tipTextView both absent,
    // the lookup stops at progressBar1 and only that id is reported.
    missingId: {
      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new RlvFilterConditionFilmEmptyItemBinding((FrameLayout) rootView, llLoading,
          progressBar1, tipTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
