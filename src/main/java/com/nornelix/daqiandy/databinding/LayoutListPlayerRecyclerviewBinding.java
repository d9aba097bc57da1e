/*
 * Binds the layout_list_player_recyclerview layout, whose children are inflated straight into a
 * caller-supplied parent rather than under a root of their own. The holder covers a list with
 * empty-state support, a swipe-refresh container, a loading view, a spinner, a seek row with its
 * SeekBar, an empty view and a refresh label. Because the parent becomes the root, only the
 * two-argument inflate exists, and bind is run on that parent. Every lookup must succeed, or bind
 * throws with the missing ID.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.LoadingView;
import com.nornelix.daqiandy.widgets.aliyun.AlivcSwipeRefreshLayout;
import com.nornelix.daqiandy.widgets.aliyun.RecyclerViewEmptySupport;

public final class LayoutListPlayerRecyclerviewBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given. After inflate this is the caller's parent, so the holder
   * does not own it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerViewEmptySupport listPlayerRecyclerview;

  @NonNull
  public final LinearLayout llSeek;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SeekBar pb;

  @NonNull
  public final AlivcSwipeRefreshLayout refreshView;

  @NonNull
  public final RelativeLayout rlEmptyView;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView tvRefresh;

  private LayoutListPlayerRecyclerviewBinding(@NonNull View rootView,
      @NonNull RecyclerViewEmptySupport listPlayerRecyclerview, @NonNull LinearLayout llSeek,
      @NonNull LoadingView loadingView, @NonNull SeekBar pb,
      @NonNull AlivcSwipeRefreshLayout refreshView, @NonNull RelativeLayout rlEmptyView,
      @NonNull SpinKitView spinKit, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.listPlayerRecyclerview = listPlayerRecyclerview;
    this.llSeek = llSeek;
    this.loadingView = loadingView;
    this.pb = pb;
    this.refreshView = refreshView;
    this.rlEmptyView = rlEmptyView;
    this.spinKit = spinKit;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached overload, because the layout has no single root that could stand alone
   * without a parent.
   */
  @NonNull
  public static LayoutListPlayerRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with a clear message
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to that parent
    // at once, so no addView call is needed.
    inflater.inflate(R.layout.layout_list_player_recyclerview, parent);
    // The views now live under parent, so the lookups search from there. The returned holder's
    // root is the parent itself.
    return bind(parent);
  }

  /**
   * Works on any View, so it can also be called on a parent that already contains these children.
   * No cast is made, because the root type is not fixed.
   */
  @NonNull
  public static LayoutListPlayerRecyclerviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // IDs are checked in the order below. The first one absent ends the block and becomes the
      // reported ID, so later views are never looked up.
      id = R.id.list_player_recyclerview;
      RecyclerViewEmptySupport listPlayerRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (listPlayerRecyclerview == null) {
        break missingId;
      }

      id = R.id.ll_seek;
      LinearLayout llSeek = ViewBindings.findChildViewById(rootView, id);
      if (llSeek == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pb;
      SeekBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      // The refresh container is looked up like any other child, so it must sit beneath rootView
      // and cannot be rootView itself.
      id = R.id.refresh_view;
      AlivcSwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rl_empty_view;
      RelativeLayout rlEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyView == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // rootView goes in uncast, which is why getRoot is typed as plain View rather than a layout
      // class.
      return new LayoutListPlayerRecyclerviewBinding(rootView, listPlayerRecyclerview, llSeek,
          loadingView, pb, refreshView, rlEmptyView, spinKit, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
