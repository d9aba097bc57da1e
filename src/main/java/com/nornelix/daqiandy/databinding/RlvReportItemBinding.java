/*
 * Binds the report-item layout, whose ConstraintLayout root holds one required title TextView.
 * inflate loads the layout and defers to bind, which throws with the missing id's name when the
 * title is absent.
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

public final class RlvReportItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Refers to the same object as root: bind passes the cast root view for both, so this public
   * field exposes what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private RlvReportItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RlvReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets LayoutParams. Attaching, when requested, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.rlv_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvReportItemBinding bind(@NonNull View rootView) {
    ConstraintLayout root = (ConstraintLayout) rootView;

    // Only one lookup is needed, so the missing case throws directly instead of going through a
    // labeled block.
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    if (tvTitle == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tv_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RlvReportItemBinding(root, root, tvTitle);
  }
}
