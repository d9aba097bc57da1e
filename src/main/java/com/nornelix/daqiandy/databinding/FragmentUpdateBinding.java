/*
 * Binds the fragment_update layout: a ConstraintLayout root with eight named children of several
 * view types, each held in a final public field. Both inflate overloads inflate the tree and pass
 * it to bind. bind resolves the children in the listed order and throws, naming the first one it
 * cannot find, so a returned holder has every field set. getRoot gives the root for the caller to
 * attach or show.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ct;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RelativeLayout rlPb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateTitle;

  private FragmentUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ct,
      @NonNull LinearLayout llClose, @NonNull ProgressBar pb, @NonNull RelativeLayout rlPb,
      @NonNull TextView title, @NonNull TextView tvContent, @NonNull TextView tvUpdate,
      @NonNull TextView tvUpdateTitle) {
    this.rootView = rootView;
    this.ct = ct;
    this.llClose = llClose;
    this.pb = pb;
    this.rlPb = rlPb;
    this.title = title;
    this.tvContent = tvContent;
    this.tvUpdate = tvUpdate;
    this.tvUpdateTitle = tvUpdateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater and applied later with addView. So with a
    // non-null parent and false, the view gets the parent's layout parameters but is not attached.
    View root = inflater.inflate(R.layout.fragment_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before searching, so a break leaves id on the failed lookup. For example,
    // if tv_content and tv_update are both absent, the five earlier lookups succeed, id is
    // tv_content at the break, and only that name is reported.
    missingId: {
      id = R.id.ct;
      ConstraintLayout ct = ViewBindings.findChildViewById(rootView, id);
      if (ct == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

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

      // If a view with this id is not a TextView, the assignment throws ClassCastException instead
      // of breaking out.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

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

      // The cast expects the layout's root to be a ConstraintLayout.
      return new FragmentUpdateBinding((ConstraintLayout) rootView, ct, llClose, pb, rlPb, title,
          tvContent, tvUpdate, tvUpdateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
