/*
 * Binds the device screen, R.layout.activity_device, to typed fields. The inflate methods build
 * the view tree and pass its root to bind, which finds fourteen child views by id and builds the
 * binding through the private constructor. One of them, title, is an included layout wrapped in
 * its own LayoutTitleBinding, so its children are reached through the title field and not
 * directly. bind returns a binding with every field set, or throws on the first id it cannot find.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ActivityDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctHead;

  /**
   * A ConstraintLayout Group is a helper, not a drawn view: setting its visibility changes every
   * view it references at once.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgWarn;

  @NonNull
  public final ImageView imgWarn1;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rlvDevice;

  /**
   * A nested binding rather than a View; it holds the views of the layout included under
   * R.id.title.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so bind is the only way to build an instance and every argument has already been
   * checked for null.
   */
  private ActivityDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctHead, @NonNull Group group, @NonNull ImageView imgHead,
      @NonNull ImageView imgWarn, @NonNull ImageView imgWarn1, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llTitle, @NonNull RecyclerView rlvDevice,
      @NonNull LayoutTitleBinding title, @NonNull TextView tvDeviceNum, @NonNull TextView tvName,
      @NonNull TextView tvNotice, @NonNull TextView tvTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ctHead = ctHead;
    this.group = group;
    this.imgHead = imgHead;
    this.imgWarn = imgWarn;
    this.imgWarn1 = imgWarn1;
    this.llLogout = llLogout;
    this.llTitle = llTitle;
    this.rlvDevice = rlvDevice;
    this.title = title;
    this.tvDeviceNum = tvDeviceNum;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false, so the inflater returns the layout root that bind needs, not
    // the parent. The parent is passed only so the root can get layout parameters that fit it.
    View root = inflater.inflate(R.layout.activity_device, parent, false);
    // parent must be non-null when attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.ct_head;
      ConstraintLayout ctHead = ViewBindings.findChildViewById(rootView, id);
      if (ctHead == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_warn;
      ImageView imgWarn = ViewBindings.findChildViewById(rootView, id);
      if (imgWarn == null) {
        break missingId;
      }

      id = R.id.img_warn1;
      ImageView imgWarn1 = ViewBindings.findChildViewById(rootView, id);
      if (imgWarn1 == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rlv_device;
      RecyclerView rlvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlvDevice == null) {
        break missingId;
      }

      id = R.id.title;
      // Found as a plain View because the nested binding needs only the include's root to search
      // within.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Any exception it
      // throws is not caught here and leaves this method directly.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.tv_device_num;
      TextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast fails with ClassCastException if
      // bind was given a root that is not a ConstraintLayout.
      return new ActivityDeviceBinding((ConstraintLayout) rootView, ctHead, group, imgHead, imgWarn,
          imgWarn1, llLogout, llTitle, rlvDevice, binding_title, tvDeviceNum, tvName, tvNotice,
          tvTime, tvTip);
    }
    // id still holds the lookup that failed, because each check assigns it just before searching;
    // its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
