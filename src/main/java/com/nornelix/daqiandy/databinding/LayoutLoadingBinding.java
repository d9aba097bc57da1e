/*
 * Wraps the layout_loading layout, a ConstraintLayout with a row holding a ProgressBar and a tip
 * TextView, as typed fields. Both inflate overloads hand the new view to bind. bind finds the row,
 * then the progress bar, then the tip text, and throws naming the first ID it cannot find. The
 * root itself is never looked up by ID; it is cast, so the layout's root must be a
 * ConstraintLayout.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child LinearLayout found by ID, not the root. Hiding it does not hide the root
   * ConstraintLayout.
   */
  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView tipTextView;

  private LayoutLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llLoading, @NonNull ProgressBar progressBar1,
      @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.progressBar1 = progressBar1;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no parent layout params, which suits content that is shown
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only when asked. attachToParent true with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // Checked in this order: ll_loading, progressBar1, tipTextView. The first one absent is the
      // ID reported.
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

      // The cast comes after all three lookups, so a wrong root type only surfaces once every
      // child has been found.
      return new LayoutLoadingBinding((ConstraintLayout) rootView, llLoading, progressBar1,
          tipTextView);
    }
    // getResourceName gives the readable resource name of the failed ID, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
