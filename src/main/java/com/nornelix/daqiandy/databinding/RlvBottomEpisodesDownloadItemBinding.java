/*
 * Binds the rlv_bottom_episodes_download_item layout. inflate builds the tree and hands it to
 * bind, which finds four required children by id in a fixed order and stores them with the root in
 * a holder of final fields. The ConstraintLayout root appears both as the private rootView
 * returned by getRoot and as the public field root, one object under two names. A root that is not
 * a ConstraintLayout, or any missing child, makes bind throw instead of returning a partial
 * holder.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.nornelix.daqiandy.R;

public final class RlvBottomEpisodesDownloadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDownloadDinish;

  @NonNull
  public final LottieAnimationView imgDownloadPre;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Same object as rootView, exposed publicly.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvNum;

  private RlvBottomEpisodesDownloadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDownloadDinish, @NonNull LottieAnimationView imgDownloadPre,
      @NonNull LottieAnimationView lottieView, @NonNull ConstraintLayout root,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.imgDownloadDinish = imgDownloadDinish;
    this.imgDownloadPre = imgDownloadPre;
    this.lottieView = lottieView;
    this.root = root;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvBottomEpisodesDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvBottomEpisodesDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout root rather than the parent.
    // Attachment is done afterwards by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.rlv_bottom_episodes_download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvBottomEpisodesDownloadItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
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

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // This cast happens before tv_num is checked, so a root that is not a ConstraintLayout
      // throws ClassCastException here even when every child exists.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new RlvBottomEpisodesDownloadItemBinding((ConstraintLayout) rootView, imgDownloadDinish,
          imgDownloadPre, lottieView, root, tvNum);
    }
    // Reached only after a break, so id still holds the lookup that failed. For example, a layout
    // without lottie_view yields a message ending in id/lottie_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
