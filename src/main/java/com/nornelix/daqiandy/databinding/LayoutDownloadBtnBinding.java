/*
 * Wraps an inflated download-button layout as typed fields: a ConstraintLayout root holding an
 * ImageView, a LinearLayout and a TextView. Both inflate overloads end in bind, which looks up
 * every child by ID and then either builds the binding or throws an exception naming the missing
 * ID. An instance therefore exists only once all three children have been found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class LayoutDownloadBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final TextView tvTxt;

  private LayoutDownloadBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDownload, @NonNull LinearLayout llDownload, @NonNull TextView tvTxt) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.llDownload = llDownload;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout params from it.
    // Attaching afterwards with addView keeps root as the inflated view; attaching through inflate
    // itself would return the parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.layout_download_btn, parent, false);
    // When attachToParent is true the caller must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadBtnBinding bind(@NonNull View rootView) {
    // Breaks to the exception below on the first missing view.
    int id;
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

      id = R.id.tv_txt;
      TextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      return new LayoutDownloadBtnBinding((ConstraintLayout) rootView, imgDownload, llDownload,
          tvTxt);
    }
    // id still holds the last ID tried, so the message names the absent view, in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
