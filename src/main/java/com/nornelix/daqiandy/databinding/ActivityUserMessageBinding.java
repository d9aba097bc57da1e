/*
 * Binds the activity_user_message layout, a LinearLayout root with a nickname editor and label,
 * gender and head images, setting and update rows, a gender RelativeLayout, a save text and a
 * title section. inflate builds the tree and gives the root to bind, which checks nine IDs in a
 * fixed order and wraps the title view in a LayoutTitleBinding. It returns the binding only when
 * every view is found. The first absent ID stops the checks and is reported in a
 * NullPointerException.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ActivityUserMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText under ed_nick_name; a view of another class there makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final EditText edNickName;

  @NonNull
  public final ImageView imgGender;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final RelativeLayout rlGender;

  /**
   * Built from the view with ID title; callers reach that section's views through this binding.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSave;

  private ActivityUserMessageBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edNickName, @NonNull ImageView imgGender, @NonNull ImageView imgHead,
      @NonNull LinearLayout llSetting, @NonNull LinearLayout llUpdate,
      @NonNull RelativeLayout rlGender, @NonNull LayoutTitleBinding title,
      @NonNull TextView tvNickName, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.edNickName = edNickName;
    this.imgGender = imgGender;
    this.imgHead = imgHead;
    this.llSetting = llSetting;
    this.llUpdate = llUpdate;
    this.rlGender = rlGender;
    this.title = title;
    this.tvNickName = tvNickName;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes are not resolved against any container and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand rather than through the inflater keeps the return value the layout root,
    // which bind needs; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserMessageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Leaving the block by break skips the return, so control reaches the exception only when a
    // lookup found nothing.
    missingId: {
      id = R.id.ed_nick_name;
      EditText edNickName = ViewBindings.findChildViewById(rootView, id);
      if (edNickName == null) {
        break missingId;
      }

      id = R.id.img_gender;
      ImageView imgGender = ViewBindings.findChildViewById(rootView, id);
      if (imgGender == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.rl_gender;
      RelativeLayout rlGender = ViewBindings.findChildViewById(rootView, id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.title;
      // Kept as a plain View because it is passed straight to LayoutTitleBinding.bind.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Wrapped before tv_nick_name and tv_save are looked up, so it runs even if one of those is
      // later found absent.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityUserMessageBinding((LinearLayout) rootView, edNickName, imgGender, imgHead,
          llSetting, llUpdate, rlGender, binding_title, tvNickName, tvSave);
    }
    // With ed_nick_name and rl_gender both absent, id is R.id.ed_nick_name here, since the first
    // failure stops the checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
