/*
 * Binds the rlv_bottom_flim_download_item layout. inflate builds the ConstraintLayout tree, and
 * bind finds five required children in this order: img, img_down, lat_download_pre, tv_type_name
 * and view. Each found view goes into a final public field of the returned holder, and getRoot
 * returns the root. The first child that cannot be found ends bind with a NullPointerException
 * naming its id, so callers either get every field set or no holder at all.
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

public final class RlvBottomFlimDownloadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final LottieAnimationView latDownloadPre;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Declared as a plain View, so callers must cast it themselves to use any subtype behaviour.
   */
  @NonNull
  public final View view;

  private RlvBottomFlimDownloadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img, @NonNull ImageView imgDown,
      @NonNull LottieAnimationView latDownloadPre, @NonNull TextView tvTypeName,
      @NonNull View view) {
    this.rootView = rootView;
    this.img = img;
    this.imgDown = imgDown;
    this.latDownloadPre = latDownloadPre;
    this.tvTypeName = tvTypeName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvBottomFlimDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvBottomFlimDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so the return value is always the layout root,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.rlv_bottom_flim_download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvBottomFlimDownloadItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_down;
      ImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.lat_download_pre;
      LottieAnimationView latDownloadPre = ViewBindings.findChildViewById(rootView, id);
      if (latDownloadPre == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Looked up last, so it is reported missing only when the other four exist.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed. A root of another type throws
      // ClassCastException here.
      return new RlvBottomFlimDownloadItemBinding((ConstraintLayout) rootView, img, imgDown,
          latDownloadPre, tvTypeName, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
