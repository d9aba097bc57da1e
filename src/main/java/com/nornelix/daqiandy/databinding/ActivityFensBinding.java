/*
 * Binds the views of the activity_fens layout to typed fields: a SmartRefreshLayout, a
 * RecyclerView and an included title bar under a LinearLayout root. The inflate overloads build
 * the view tree and pass its root to bind. bind looks up each required child by id, then either
 * constructs the holder or throws an exception naming the first id not found. Callers then reach
 * the views through the public fields and getRoot.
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

public final class ActivityFensBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvFens;

  @NonNull
  public final LayoutTitleBinding title;

  private ActivityFensBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlvFens,
      @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rlvFens = rlvFens;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without adding the view. Attaching
    // happens separately below, and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_fens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFensBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_fens;
      RecyclerView rlvFens = ViewBindings.findChildViewById(rootView, id);
      if (rlvFens == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The included title layout is found as a plain view, then wrapped by its own binding, which
      // runs its own lookups inside that view.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      return new ActivityFensBinding((LinearLayout) rootView, refreshLayout, rlvFens,
          binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
