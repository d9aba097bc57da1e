/*
 * Holds typed references to one layout_select_film_item tree, whose root is a LinearLayout holding
 * an ImageView, two Lottie animation views and a name TextView, all required. The inflate
 * overloads delegate to bind, which looks each child up by id before any instance is made. If a
 * child is absent, bind throws a NullPointerException with the first absent id's name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.nornelix.daqiandy.R;

public final class LayoutSelectFilmItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDownloadDinish;

  /**
   * Typed as LottieAnimationView, so callers get the animation API directly without a cast.
   */
  @NonNull
  public final LottieAnimationView imgDownloadPre;

  @NonNull
  public final LottieAnimationView lavEpisodeSelected;

  @NonNull
  public final TextView tvName;

  private LayoutSelectFilmItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDownloadDinish, @NonNull LottieAnimationView imgDownloadPre,
      @NonNull LottieAnimationView lavEpisodeSelected, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgDownloadDinish = imgDownloadDinish;
    this.imgDownloadPre = imgDownloadPre;
    this.lavEpisodeSelected = lavEpisodeSelected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectFilmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectFilmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the returned view is the LinearLayout root rather than parent, then
    // attaches it only on request. A null parent with attachToParent true makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_select_film_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectFilmItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it.
    int id;
    // Order matters only for reporting. If img_download_pre and tv_name are both absent, the
    // message names img_download_pre, since its break comes first.
    missingId: {
      id = R.id.img_download_dinish;
      ImageView imgDownloadDinish = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadDinish == null) {
        break missingId;
      }

      id = R.id.img_download_pre;
      LottieAnimationView imgDownloadPre = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadPre == null) {
        break missingId;
      }

      id = R.id.lavEpisodeSelected;
      LottieAnimationView lavEpisodeSelected = ViewBindings.findChildViewById(rootView, id);
      if (lavEpisodeSelected == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This binding's root must be a LinearLayout, and any other root type throws
      // ClassCastException here.
      return new LayoutSelectFilmItemBinding((LinearLayout) rootView, imgDownloadDinish,
          imgDownloadPre, lavEpisodeSelected, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
