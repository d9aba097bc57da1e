/*
 * Gives typed access to the views of the rlv_device_item layout under a ConstraintLayout root: two
 * images, a delete container and three text views. inflate builds the layout and passes it to
 * bind, and callers holding an inflated root can call bind themselves. bind checks the six
 * children in order and builds the holder only if all are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first absent id.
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

public final class RlvDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgPad;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private RlvDeviceItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgPad, @NonNull LinearLayout llDelete, @NonNull TextView tvDeviceName,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.img = img;
    this.imgPad = imgPad;
    this.llDelete = llDelete;
    this.tvDeviceName = tvDeviceName;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation itself. Only the addView below attaches it, and
    // only when asked.
    View root = inflater.inflate(R.layout.rlv_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets any failed lookup jump straight to the single error path while the id
    // it last tried is kept. For example, a missing ll_delete exits with id equal to
    // R.id.ll_delete after img and img_pad were found.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_pad;
      ImageView imgPad = ViewBindings.findChildViewById(rootView, id);
      if (imgPad == null) {
        break missingId;
      }

      // The delete area is bound as a LinearLayout, so the view under this id must be one, or the
      // assignment fails with ClassCastException.
      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a wrong root type is reported only once
      // every child is present.
      return new RlvDeviceItemBinding((ConstraintLayout) rootView, img, imgPad, llDelete,
          tvDeviceName, tvTime, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
