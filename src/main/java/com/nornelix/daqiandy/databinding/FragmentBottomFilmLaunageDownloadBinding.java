/*
 * Binds the film download sheet that also offers a resolution list, rooted in a LinearLayout.
 * inflate builds R.layout.fragment_bottom_film_launage_download and passes the root to bind, which
 * looks up six required children in turn. The first one absent ends the lookups with a
 * NullPointerException naming it; when all are found, the private constructor stores them, so
 * every public field is non-null.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentBottomFilmLaunageDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The title bar container; the title TextView is a separate field, not reached through this one.
   */
  @NonNull
  public final ConstraintLayout ctTitle;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final RecyclerView rlvDownload;

  /**
   * rlvResolution and rlvDownload are both RecyclerViews, so wiring an adapter to the wrong one
   * compiles; only their ids tell them apart.
   */
  @NonNull
  public final RecyclerView rlvResolution;

  @NonNull
  public final TextView title;

  private FragmentBottomFilmLaunageDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout ctTitle, @NonNull ImageView imgDownload,
      @NonNull LinearLayout llDownload, @NonNull RecyclerView rlvDownload,
      @NonNull RecyclerView rlvResolution, @NonNull TextView title) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.imgDownload = imgDownload;
    this.llDownload = llDownload;
    this.rlvDownload = rlvDownload;
    this.rlvResolution = rlvResolution;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomFilmLaunageDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomFilmLaunageDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params, then attaches below when asked;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_bottom_film_launage_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomFilmLaunageDownloadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run ct_title, img_download, ll_download, rlv_download, rlv_resolution, title.
    // Example: with rlv_resolution and title both absent, id holds R.id.rlv_resolution at the
    // break, so only that name is reported.
    missingId: {
      id = R.id.ct_title;
      ConstraintLayout ctTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.img_download;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.rlv_download;
      RecyclerView rlvDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlvDownload == null) {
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

      // Reached only after all six lookups pass; a root that is not a LinearLayout still throws a
      // ClassCastException here.
      return new FragmentBottomFilmLaunageDownloadBinding((LinearLayout) rootView, ctTitle,
          imgDownload, llDownload, rlvDownload, rlvResolution, title);
    }
    // Converts the stored id to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
