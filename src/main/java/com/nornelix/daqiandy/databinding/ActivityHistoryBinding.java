/*
 * Binds the activity_history layout: a LinearLayout root holding a SmartRefreshLayout, a
 * RecyclerView and an included title section that LayoutDownloadTitleBinding wraps. Both inflate
 * overloads build the tree and delegate to bind. bind resolves the three children in a fixed order
 * and either returns a holder with all of them or throws an exception naming the first one not
 * found. The one-argument inflate leaves the new tree detached, so the caller is the one who
 * places it.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvHistory;

  @NonNull
  public final LayoutDownloadTitleBinding title;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private ActivityHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlvHistory,
      @NonNull LayoutDownloadTitleBinding title) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rlvHistory = rlvHistory;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; attaching happens just below, so attachToParent
    // set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run refreshLayout, then rlv_history, then title. If the first two are found but
    // title is not, id still holds R.id.title when the block is left, so title is the name the
    // exception reports.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_history;
      RecyclerView rlvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlvHistory == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The found view is the root of the included section and is handed to its own binding. No
      // catch surrounds this call, so anything that binding throws passes straight out of this
      // method.
      LayoutDownloadTitleBinding binding_title = LayoutDownloadTitleBinding.bind(title);

      return new ActivityHistoryBinding((LinearLayout) rootView, refreshLayout, rlvHistory,
          binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
