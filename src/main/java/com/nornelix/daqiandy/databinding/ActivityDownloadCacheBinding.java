/*
 * Binds R.layout.activity_download_cache to typed fields. The inflate methods build the view tree
 * and bind collects five child views under a FrameLayout root. One of them, title, is an included
 * layout wrapped as a LayoutDownloadTitleBinding. bind throws on the first id it cannot find, so a
 * binding is never partly filled.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ActivityDownloadCacheBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout ctEmpty;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final RecyclerView rlvDownload;

  /**
   * Nested binding for the layout included under R.id.title; its own views are reached through
   * this field.
   */
  @NonNull
  public final LayoutDownloadTitleBinding title;

  @NonNull
  public final TextView tvEmptyTip2;

  private ActivityDownloadCacheBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout ctEmpty, @NonNull ImageView imgEmpty,
      @NonNull RecyclerView rlvDownload, @NonNull LayoutDownloadTitleBinding title,
      @NonNull TextView tvEmptyTip2) {
    this.rootView = rootView;
    this.ctEmpty = ctEmpty;
    this.imgEmpty = imgEmpty;
    this.rlvDownload = rlvDownload;
    this.title = title;
    this.tvEmptyTip2 = tvEmptyTip2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false, so the returned view is the layout root that bind needs; the
    // parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_download_cache, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadCacheBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.ct_empty;
      ConstraintLayout ctEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ctEmpty == null) {
        break missingId;
      }

      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.rlv_download;
      RecyclerView rlvDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlvDownload == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Only a non-null include root reaches the nested bind. Whatever it throws passes straight
      // out of this method.
      LayoutDownloadTitleBinding binding_title = LayoutDownloadTitleBinding.bind(title);

      id = R.id.tv_empty_tip2;
      TextView tvEmptyTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip2 == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root throws ClassCastException
      // here.
      return new ActivityDownloadCacheBinding((FrameLayout) rootView, ctEmpty, imgEmpty, rlvDownload,
          binding_title, tvEmptyTip2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
