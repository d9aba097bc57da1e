/*
 * Binds the alivc_editor_item_transition_effect layout, a LinearLayout root with a required
 * ImageView and a required TextView, and exposes them as fields. The inflate overloads inflate
 * without attaching, attach only when asked and then pass the root to bind. bind looks up the icon
 * first and then the name, and throws on the first view it cannot find.
 */
package com.aliyun.svideo.editor.databinding;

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

import com.aliyun.svideo.editor.R;

public final class AlivcEditorItemTransitionEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEffectIcon;

  @NonNull
  public final TextView tvEffectName;

  private AlivcEditorItemTransitionEffectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEffectIcon, @NonNull TextView tvEffectName) {
    this.rootView = rootView;
    this.ivEffectIcon = ivEffectIcon;
    this.tvEffectName = tvEffectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcEditorItemTransitionEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcEditorItemTransitionEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself, while the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.alivc_editor_item_transition_effect, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcEditorItemTransitionEffectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If this lookup fails, the label break skips the remaining lookups and id still holds
      // iv_effect_icon.
      id = R.id.iv_effect_icon;
      ImageView ivEffectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectIcon == null) {
        break missingId;
      }

      // Reassigning id before the lookup keeps the error message accurate when only the TextView
      // is absent.
      id = R.id.tv_effect_name;
      TextView tvEffectName = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AlivcEditorItemTransitionEffectBinding((LinearLayout) rootView, ivEffectIcon,
          tvEffectName);
    }
    // The id left by the failed lookup is resolved to its resource name and appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
