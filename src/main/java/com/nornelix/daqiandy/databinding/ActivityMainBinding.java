/*
 * Binds the activity_main layout: a LinearLayout root holding a BottomNavigationView and a
 * ViewPager2. inflate creates the tree and passes it to bind. bind looks up bnvMainNavigation
 * first and then flMainLayout, and returns a holder exposing both. If either is absent it throws
 * an exception naming the first missing id.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nornelix.daqiandy.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bnvMainNavigation;

  @NonNull
  public final ViewPager2 flMainLayout;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bnvMainNavigation, @NonNull ViewPager2 flMainLayout) {
    this.rootView = rootView;
    this.bnvMainNavigation = bnvMainNavigation;
    this.flMainLayout = flMainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; attaching is done by addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // If the navigation view is missing, id stays R.id.bnvMainNavigation and the pager is never
    // searched. If only the pager is missing, id is R.id.flMainLayout when the block exits.
    missingId: {
      id = R.id.bnvMainNavigation;
      BottomNavigationView bnvMainNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bnvMainNavigation == null) {
        break missingId;
      }

      id = R.id.flMainLayout;
      ViewPager2 flMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (flMainLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; with any other type it throws
      // ClassCastException after both lookups have succeeded.
      return new ActivityMainBinding((LinearLayout) rootView, bnvMainNavigation, flMainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
