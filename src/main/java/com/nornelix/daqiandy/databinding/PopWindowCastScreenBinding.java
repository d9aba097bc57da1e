/*
 * Binds the cast-screen popup layout: a close button, loading and no-device panels, a progress
 * bar, a device list, two text views, and three views that may be absent. bind requires seven
 * children and stops at the first missing one, in the order they are looked up. The three optional
 * lookups never stop it and leave their fields null. The root is stored twice, as the root and as
 * castScreenBg, so both fields refer to the same view, and callers must null-check
 * llCastScreenLine, llCastScreenTitle and tvTitle before use.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class PopWindowCastScreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Always the same object as the root view, because bind passes rootView for both constructor
   * arguments.
   */
  @NonNull
  public final View castScreenBg;

  @NonNull
  public final ImageView ivCastScreenClose;

  /**
   * Null when the inflated layout has no view with this id. The same holds for llCastScreenTitle
   * and tvTitle.
   */
  @Nullable
  public final View llCastScreenLine;

  @Nullable
  public final LinearLayout llCastScreenTitle;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llNoDevice;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RecyclerView rvCastScreenDevices;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final TextView tvHelper;

  @Nullable
  public final TextView tvTitle;

  private PopWindowCastScreenBinding(@NonNull View rootView, @NonNull View castScreenBg,
      @NonNull ImageView ivCastScreenClose, @Nullable View llCastScreenLine,
      @Nullable LinearLayout llCastScreenTitle, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llNoDevice, @NonNull ProgressBar progressBar1,
      @NonNull RecyclerView rvCastScreenDevices, @NonNull TextView tipTextView,
      @NonNull TextView tvHelper, @Nullable TextView tvTitle) {
    this.rootView = rootView;
    this.castScreenBg = castScreenBg;
    this.ivCastScreenClose = ivCastScreenClose;
    this.llCastScreenLine = llCastScreenLine;
    this.llCastScreenTitle = llCastScreenTitle;
    this.llLoading = llLoading;
    this.llNoDevice = llNoDevice;
    this.progressBar1 = progressBar1;
    this.rvCastScreenDevices = rvCastScreenDevices;
    this.tipTextView = tipTextView;
    this.tvHelper = tvHelper;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowCastScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowCastScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the popup's own root is returned. Attaching, if asked for, is
    // a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_window_cast_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowCastScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // ivCastScreenClose is checked first, so if it is missing the exception names it even when
      // later required views are also absent.
      id = R.id.ivCastScreenClose;
      ImageView ivCastScreenClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCastScreenClose == null) {
        break missingId;
      }

      // Optional views: absent in some layout variants
      View llCastScreenLine = ViewBindings.findChildViewById(rootView, R.id.llCastScreenLine);

      // These optional lookups pass their ids inline and never assign id, so a missing optional
      // view cannot change which id the error message reports.
      LinearLayout llCastScreenTitle = ViewBindings.findChildViewById(rootView,
          R.id.llCastScreenTitle);

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llNoDevice;
      LinearLayout llNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNoDevice == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.rvCastScreenDevices;
      RecyclerView rvCastScreenDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvCastScreenDevices == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      id = R.id.tvHelper;
      TextView tvHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvHelper == null) {
        break missingId;
      }

      // tvTitle is looked up only after every required check has passed, and a null result is
      // stored as is.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);

      // rootView is passed twice, filling both the private root and castScreenBg. No cast is
      // applied, so any View type works as the root.
      return new PopWindowCastScreenBinding(rootView, rootView, ivCastScreenClose,
          llCastScreenLine, llCastScreenTitle, llLoading, llNoDevice, progressBar1,
          rvCastScreenDevices, tipTextView, tvHelper, tvTitle);
    }
    // id only ever holds a required view's id. For example, if tipTextView is absent, the message
    // names tipTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
