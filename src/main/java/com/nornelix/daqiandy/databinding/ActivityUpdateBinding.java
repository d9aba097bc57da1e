/*
 * Binds the activity_update layout: a LinearLayout root with a ProgressBar, a RelativeLayout, a
 * title section and four TextViews. inflate builds the tree and passes the root to bind, which
 * looks up seven IDs in order and wraps the title view in a LayoutTitleBinding. If one is absent,
 * bind throws NullPointerException naming the first absent ID. Callers reach the title section's
 * own views through the title field.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RelativeLayout rlPb;

  /**
   * Built from the view with ID title rather than holding that raw view.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvVersionTxt;

  private ActivityUpdateBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pb,
      @NonNull RelativeLayout rlPb, @NonNull LayoutTitleBinding title,
      @NonNull TextView tvContent, @NonNull TextView tvUpdate, @NonNull TextView tvUpdateTitle,
      @NonNull TextView tvVersionTxt) {
    this.rootView = rootView;
    this.pb = pb;
    this.rlPb = rlPb;
    this.title = title;
    this.tvContent = tvContent;
    this.tvUpdate = tvUpdate;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvVersionTxt = tvVersionTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root for bind; adding to
    // parent afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rl_pb;
      RelativeLayout rlPb = ViewBindings.findChildViewById(rootView, id);
      if (rlPb == null) {
        break missingId;
      }

      id = R.id.title;
      // Kept as a plain View because it is only passed on to LayoutTitleBinding.bind.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs before the four TextView lookups, so the title section is wrapped even if a later
      // lookup fails.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_version_txt;
      TextView tvVersionTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTxt == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityUpdateBinding((LinearLayout) rootView, pb, rlPb, binding_title, tvContent,
          tvUpdate, tvUpdateTitle, tvVersionTxt);
    }
    // id holds the last ID set before the break, e.g. R.id.tv_version_txt if only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
