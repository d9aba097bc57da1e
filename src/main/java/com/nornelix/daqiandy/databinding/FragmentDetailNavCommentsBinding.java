/*
 * Holds references to the comment panel's RelativeLayout root and six children: a title bar, two
 * sort labels, a refresh container and the list inside it. inflate inflates the layout and hands
 * the root to bind. bind finds each child by id in declaration order and builds the immutable
 * binding. If any one is absent, bind throws and names the first missing id, so a caller never
 * receives a binding with null fields.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDetailNavCommentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCommentsTitleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvCommentList;

  @NonNull
  public final TextView tvCommentHot;

  @NonNull
  public final TextView tvCommentNew;

  private FragmentDetailNavCommentsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCommentsTitleBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlRoot, @NonNull RecyclerView rvCommentList,
      @NonNull TextView tvCommentHot, @NonNull TextView tvCommentNew) {
    this.rootView = rootView;
    this.llCommentsTitleBar = llCommentsTitleBar;
    this.refreshLayout = refreshLayout;
    this.rlRoot = rlRoot;
    this.rvCommentList = rvCommentList;
    this.tvCommentHot = tvCommentHot;
    this.tvCommentNew = tvCommentNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailNavCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailNavCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added to it afterwards when requested, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_detail_nav_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailNavCommentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches beneath rootView's children and never matches
      // rootView itself. Its result is cast to the declared type, so a view whose id matches but
      // whose class differs fails with ClassCastException instead of returning null.
      id = R.id.llCommentsTitleBar;
      LinearLayout llCommentsTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llCommentsTitleBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Because the search starts below the root, rlRoot is a nested RelativeLayout distinct from
      // rootView even though both share that class.
      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.rvCommentList;
      RecyclerView rvCommentList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentList == null) {
        break missingId;
      }

      id = R.id.tvCommentHot;
      TextView tvCommentHot = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentHot == null) {
        break missingId;
      }

      id = R.id.tvCommentNew;
      TextView tvCommentNew = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNew == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout file's outermost element must be that
      // type for the binding to build.
      return new FragmentDetailNavCommentsBinding((RelativeLayout) rootView, llCommentsTitleBar,
          refreshLayout, rlRoot, rvCommentList, tvCommentHot, tvCommentNew);
    }
    // With refreshLayout and tvCommentNew both absent, id holds the refreshLayout id here, and the
    // exception names only that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
