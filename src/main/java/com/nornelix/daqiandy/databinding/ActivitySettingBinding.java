/*
 * Binds the activity_setting layout: a LinearLayout root holding seven SettingItemView rows, an
 * included title layout and a logout TextView. inflate inflates the layout and passes its root to
 * bind. bind looks each id up in order and, for the title, wraps the found view in a nested
 * LayoutTitleBinding. The first id that cannot be found is reported by name in a
 * NullPointerException, and no binding is returned.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.SettingItemView;

/**
 * A view binding class for the layout [activity_setting.xml]
 *
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView sitAgreement;

  @NonNull
  public final SettingItemView sitDevice;

  @NonNull
  public final SettingItemView sitLogOff;

  @NonNull
  public final SettingItemView sitPrivacyPolicy;

  @NonNull
  public final SettingItemView sitTeenager;

  @NonNull
  public final SettingItemView sitTrash;

  @NonNull
  public final SettingItemView sitUpdate;

  /**
   * This field is a nested binding for the included title layout, not a view. The title's own
   * views are reached through this object's fields.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvLogout;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView sitAgreement, @NonNull SettingItemView sitDevice,
      @NonNull SettingItemView sitLogOff, @NonNull SettingItemView sitPrivacyPolicy,
      @NonNull SettingItemView sitTeenager, @NonNull SettingItemView sitTrash,
      @NonNull SettingItemView sitUpdate, @NonNull LayoutTitleBinding title,
      @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.sitAgreement = sitAgreement;
    this.sitDevice = sitDevice;
    this.sitLogOff = sitLogOff;
    this.sitPrivacyPolicy = sitPrivacyPolicy;
    this.sitTeenager = sitTeenager;
    this.sitTrash = sitTrash;
    this.sitUpdate = sitUpdate;
    this.title = title;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups follow alphabetical resource-name order. For example, a layout missing both sit_device
   * and tv_logout is reported as missing sit_device, because that check comes first and stops the
   * method.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sit_agreement;
      SettingItemView sitAgreement = ViewBindings.findChildViewById(rootView, id);
      if (sitAgreement == null) {
        break missingId;
      }

      id = R.id.sit_device;
      SettingItemView sitDevice = ViewBindings.findChildViewById(rootView, id);
      if (sitDevice == null) {
        break missingId;
      }

      id = R.id.sit_log_off;
      SettingItemView sitLogOff = ViewBindings.findChildViewById(rootView, id);
      if (sitLogOff == null) {
        break missingId;
      }

      id = R.id.sit_privacy_policy;
      SettingItemView sitPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (sitPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.sit_teenager;
      SettingItemView sitTeenager = ViewBindings.findChildViewById(rootView, id);
      if (sitTeenager == null) {
        break missingId;
      }

      id = R.id.sit_trash;
      SettingItemView sitTrash = ViewBindings.findChildViewById(rootView, id);
      if (sitTrash == null) {
        break missingId;
      }

      id = R.id.sit_update;
      SettingItemView sitUpdate = ViewBindings.findChildViewById(rootView, id);
      if (sitUpdate == null) {
        break missingId;
      }

      id = R.id.title;
      // The include is fetched as a plain View and turned into a nested binding on the next step.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested bind runs before tv_logout is looked up. Any exception from that call stops
      // this method before the logout check.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a different root type throws ClassCastException
      // only after all lookups have passed.
      return new ActivitySettingBinding((LinearLayout) rootView, sitAgreement, sitDevice, sitLogOff,
          sitPrivacyPolicy, sitTeenager, sitTrash, sitUpdate, binding_title, tvLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps root as the layout's own root. Inflating
    // with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {

      parent.addView(root);
    }
    return bind(root);
  }
}
