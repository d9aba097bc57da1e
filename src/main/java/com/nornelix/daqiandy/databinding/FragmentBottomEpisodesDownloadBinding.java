/*
 * Binds the episodes download sheet, whose root is a CoordinatorLayout, to typed fields. inflate
 * builds R.layout.fragment_bottom_episodes_download and forwards the root to bind, which checks
 * five required children in a fixed order and either builds the binding or throws an exception
 * naming the first absent one. Only bind calls the private constructor, so the public fields are
 * non-null and set once.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentBottomEpisodesDownloadBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout ctTitle;

  /**
   * rlvEpisodes, rlvNum and rlvResolution share one type, so setting an adapter on the wrong list
   * still compiles; only the id each was found by tells them apart.
   */
  @NonNull
  public final RecyclerView rlvEpisodes;

  @NonNull
  public final RecyclerView rlvNum;

  @NonNull
  public final RecyclerView rlvResolution;

  @NonNull
  public final TextView title;

  private FragmentBottomEpisodesDownloadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout ctTitle, @NonNull RecyclerView rlvEpisodes,
      @NonNull RecyclerView rlvNum, @NonNull RecyclerView rlvResolution, @NonNull TextView title) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.rlvEpisodes = rlvEpisodes;
    this.rlvNum = rlvNum;
    this.rlvResolution = rlvResolution;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomEpisodesDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomEpisodesDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand when asked; attachToParent true with a null parent
    // fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_bottom_episodes_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomEpisodesDownloadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookup order ct_title, rlv_episodes, rlv_num, rlv_resolution, title decides which id is
    // reported when several are absent. With both rlv_num and title missing, the break happens at
    // rlv_num and only that name reaches the message.
    missingId: {
      id = R.id.ct_title;
      ConstraintLayout ctTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.rlv_episodes;
      RecyclerView rlvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rlvEpisodes == null) {
        break missingId;
      }

      id = R.id.rlv_num;
      RecyclerView rlvNum = ViewBindings.findChildViewById(rootView, id);
      if (rlvNum == null) {
        break missingId;
      }

      id = R.id.rlv_resolution;
      RecyclerView rlvResolution = ViewBindings.findChildViewById(rootView, id);
      if (rlvResolution == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws a ClassCastException here, after every child
      // lookup has already passed.
      return new FragmentBottomEpisodesDownloadBinding((CoordinatorLayout) rootView, ctTitle,
          rlvEpisodes, rlvNum, rlvResolution, title);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
