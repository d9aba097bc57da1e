/*
 * Binds one tab item of the text dialog, pairing an icon ImageView with a title TextView under a
 * LinearLayout root. Both `inflate` overloads end in `bind`, which resolves the two child views by
 * id and fails as a whole if either is absent, so a returned binding never holds a null view.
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

public final class AlivcEditorDialogTextItemTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private AlivcEditorDialogTextItemTabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcEditorDialogTextItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcEditorDialogTextItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with `attachToParent` false and adding the view afterwards keeps `root` as the
    // inflated item itself, so `bind` can cast it to LinearLayout.
    View root = inflater.inflate(R.layout.alivc_editor_dialog_text_item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcEditorDialogTextItemTabBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order, `iv_icon` then `tv_title`, and each miss breaks out of the
    // labeled block with `id` still set to the missing view's id.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a LinearLayout or the cast
      // throws.
      return new AlivcEditorDialogTextItemTabBinding((LinearLayout) rootView, ivIcon, tvTitle);
    }
    // `getResourceName` turns the numeric id into its resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
