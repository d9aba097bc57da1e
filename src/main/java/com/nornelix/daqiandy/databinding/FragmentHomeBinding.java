/*
 * Gives typed access to fragment_home: a ConstraintLayout root with a ViewPager2 pager, a search
 * image, a MagicIndicator tab strip and a title ConstraintLayout. inflate creates the layout
 * unattached, optionally adds it to a parent and passes the root to bind. bind looks up the four
 * children in turn and, on the first one absent, throws with that id's resource name; otherwise it
 * builds the binding through the private constructor.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.nornelix.daqiandy.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of fragment_home.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike title, it is the root itself and is not found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 flHomePager;

  @NonNull
  public final ImageView ivHomeSearch;

  @NonNull
  public final MagicIndicator miTitleTabs;

  @NonNull
  public final ConstraintLayout title;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 flHomePager,
      @NonNull ImageView ivHomeSearch,
      @NonNull MagicIndicator miTitleTabs,
      @NonNull ConstraintLayout title) {
    this.rootView = rootView;
    this.flHomePager = flHomePager;
    this.ivHomeSearch = ivHomeSearch;
    this.miTitleTabs = miTitleTabs;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root, which bind needs; attaching happens
    // after, only when asked.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that failed.
    missingId: {
      id = R.id.flHomePager;
      ViewPager2 flHomePager = ViewBindings.findChildViewById(rootView, id);
      if (flHomePager == null) {
        break missingId;
      }

      id = R.id.ivHomeSearch;
      ImageView ivHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSearch == null) {
        break missingId;
      }

      id = R.id.miTitleTabs;
      MagicIndicator miTitleTabs = ViewBindings.findChildViewById(rootView, id);
      if (miTitleTabs == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast holds only while the layout's top element is a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, flHomePager, ivHomeSearch,
          miTitleTabs, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
