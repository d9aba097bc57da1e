/*
 * Wraps rlv_bottom_variety_show_item. inflate builds the LinearLayout tree, and bind looks up four
 * required children in this order: img_download_dinish, img_download_pre, lottie_view and tv_name,
 * storing them in final public fields. Two of these fields are LottieAnimationView, one is an
 * ImageView and one a TextView. A missing child makes bind throw a NullPointerException naming the
 * first id that failed, so no holder is returned with a null field.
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

public final class RlvBottomVarietyShowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDownloadDinish;

  @NonNull
  public final LottieAnimationView imgDownloadPre;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvName;

  private RlvBottomVarietyShowItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDownloadDinish, @NonNull LottieAnimationView imgDownloadPre,
      @NonNull LottieAnimationView lottieView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgDownloadDinish = imgDownloadDinish;
    this.imgDownloadPre = imgDownloadPre;
    this.lottieView = lottieView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvBottomVarietyShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvBottomVarietyShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rlv_bottom_variety_show_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvBottomVarietyShowItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.img_download_dinish;
      ImageView imgDownloadDinish = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadDinish == null) {
        break missingId;
      }

      id = R.id.img_download_pre;
      // The generic result of findChildViewById is cast to LottieAnimationView on assignment, so a
      // view of another class under img_download_pre throws ClassCastException.
      LottieAnimationView imgDownloadPre = ViewBindings.findChildViewById(rootView, id);
      if (imgDownloadPre == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root cast to LinearLayout can
      // still throw.
      return new RlvBottomVarietyShowItemBinding((LinearLayout) rootView, imgDownloadDinish,
          imgDownloadPre, lottieView, tvName);
    }
    // For example, a layout with the first three children but no tv_name produces a message ending
    // in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
