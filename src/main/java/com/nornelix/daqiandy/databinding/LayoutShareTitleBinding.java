/*
 * Holds typed references to one layout_share_title tree: a root RelativeLayout with an ImageView,
 * four LinearLayouts and a title TextView, all required. The inflate overloads delegate to bind,
 * which looks each child up by id in field order and throws a NullPointerException naming the
 * first absent one. As a result, an instance always has every field set.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class LayoutShareTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llShare;

  /**
   * This field is the child whose id is root, a LinearLayout inside the layout. It is distinct
   * from rootView, the RelativeLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvTitle;

  private LayoutShareTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCollect,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llCollect, @NonNull LinearLayout llShare,
      @NonNull LinearLayout root, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCollect = imgCollect;
    this.llBack = llBack;
    this.llCollect = llCollect;
    this.llShare = llShare;
    this.root = root;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root here is the whole inflated layout, not the root field. The inflater returns
    // it detached from parent, and it is added only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_share_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareTitleBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.img_collect;
      ImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. getRoot returns this view,
      // while the LinearLayout found by the id root goes into the root field.
      return new LayoutShareTitleBinding((RelativeLayout) rootView, imgCollect, llBack, llCollect,
          llShare, root, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
