/*
 * Binds fragment_home_page, whose root is itself the SmartRefreshLayout, so only the RecyclerView
 * needs a lookup. inflate builds the root unattached, optionally adds it to a parent, then bind
 * casts it and finds rvHomePage or throws naming the id.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Holds the views of fragment_home_page: the refresh layout and the home list it wraps. */
public final class FragmentHomePageBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHomePage;

  /**
   * Takes no separate refresh view: refreshLayout and rootView are set to the same object.
   */
  private FragmentHomePageBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rvHomePage) {
    this.rootView = rootView;
    this.refreshLayout = rootView;
    this.rvHomePage = rvHomePage;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labelled block; a null result throws at once with the
    // resource name.
    int id = R.id.rvHomePage;
    RecyclerView rvHomePage = ViewBindings.findChildViewById(rootView, id);
    if (rvHomePage == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Casting the root works only while fragment_home_page starts with a SmartRefreshLayout.
    return new FragmentHomePageBinding((SmartRefreshLayout) rootView, rvHomePage);
  }
}
