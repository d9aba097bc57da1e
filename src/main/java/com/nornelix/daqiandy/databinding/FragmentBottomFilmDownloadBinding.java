/*
 * Binds the film download panel to typed fields. inflate builds
 * R.layout.fragment_bottom_film_download and passes the root to bind, which requires three
 * children by id and stores the root itself as a fourth field. A missing child ends in a
 * NullPointerException naming it; otherwise the private constructor receives all of them.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentBottomFilmDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final RecyclerView rlvDownload;

  /**
   * Holds the same LinearLayout object as rootView, so root and getRoot() are interchangeable and
   * a change made through one is seen through the other.
   */
  @NonNull
  public final LinearLayout root;

  private FragmentBottomFilmDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDownload, @NonNull LinearLayout llDownload,
      @NonNull RecyclerView rlvDownload, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.llDownload = llDownload;
    this.rlvDownload = rlvDownload;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomFilmDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomFilmDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand when asked; attachToParent true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_bottom_film_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomFilmDownloadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Checked in the order img_download, ll_download, rlv_download; if both of the last two are
    // absent, only ll_download is named.
    missingId: {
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

      // The root is cast rather than looked up by id, so it can never produce the missing-view
      // error; a root of another type throws a ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      // The first and last arguments are one object, which makes rootView and root the same view.
      return new FragmentBottomFilmDownloadBinding((LinearLayout) rootView, imgDownload, llDownload,
          rlvDownload, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
