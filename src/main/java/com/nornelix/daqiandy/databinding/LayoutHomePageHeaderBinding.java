/*
 * Wraps the layout_home_page_header layout and exposes its banner image, caption, two clickable
 * rows, a play label and a lib image as typed fields. Inflation in either overload goes through
 * bind, which checks each child ID in a fixed order and stops at the first one missing. The root
 * ConstraintLayout is exposed twice: as the private root returned by getRoot and as the public
 * clBannerContainer. Both fields point to the same object, so a change made through one shows
 * through the other.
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

public final class LayoutHomePageHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBannerContainer;

  @NonNull
  public final ImageView imgBannerLib;

  @NonNull
  public final LinearLayout llGotoDetail;

  @NonNull
  public final LinearLayout llHomeLike;

  @NonNull
  public final ImageView sdvHomeBanner;

  @NonNull
  public final TextView tvBannerTxt;

  @NonNull
  public final TextView tvHomePlay;

  private LayoutHomePageHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBannerContainer, @NonNull ImageView imgBannerLib,
      @NonNull LinearLayout llGotoDetail, @NonNull LinearLayout llHomeLike,
      @NonNull ImageView sdvHomeBanner, @NonNull TextView tvBannerTxt, @NonNull TextView tvHomePlay) {
    this.rootView = rootView;
    this.clBannerContainer = clBannerContainer;
    this.imgBannerLib = imgBannerLib;
    this.llGotoDetail = llGotoDetail;
    this.llHomeLike = llHomeLike;
    this.sdvHomeBanner = sdvHomeBanner;
    this.tvBannerTxt = tvBannerTxt;
    this.tvHomePlay = tvHomePlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomePageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached header with no parent layout params, for callers that add it somewhere
    // later, such as a list header.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomePageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand below. Passing true with a null parent would make
    // parent.addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_home_page_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomePageHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // The banner container is the root itself, not a child lookup, so it needs no null check.
      // findChildViewById only searches beneath the given view, never the view itself, so it could
      // not find the root.
      ConstraintLayout clBannerContainer = (ConstraintLayout) rootView;

      // Lookups run in this order and the first failure wins. For example, if both llHomeLike and
      // tvHomePlay are absent, the error names llHomeLike and the later IDs are never checked.
      id = R.id.img_banner_lib;
      ImageView imgBannerLib = ViewBindings.findChildViewById(rootView, id);
      if (imgBannerLib == null) {
        break missingId;
      }

      id = R.id.llGotoDetail;
      LinearLayout llGotoDetail = ViewBindings.findChildViewById(rootView, id);
      if (llGotoDetail == null) {
        break missingId;
      }

      id = R.id.llHomeLike;
      LinearLayout llHomeLike = ViewBindings.findChildViewById(rootView, id);
      if (llHomeLike == null) {
        break missingId;
      }

      id = R.id.sdvHomeBanner;
      ImageView sdvHomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (sdvHomeBanner == null) {
        break missingId;
      }

      id = R.id.tv_banner_txt;
      TextView tvBannerTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTxt == null) {
        break missingId;
      }

      id = R.id.tvHomePlay;
      TextView tvHomePlay = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePlay == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the root and once as clBannerContainer.
      return new LayoutHomePageHeaderBinding((ConstraintLayout) rootView, clBannerContainer,
          imgBannerLib, llGotoDetail, llHomeLike, sdvHomeBanner, tvBannerTxt, tvHomePlay);
    }
    // id still holds the last ID tried, which is the one that failed, so the message names the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
