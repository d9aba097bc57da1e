/*
 * Binds the alivc_editor_item_pip layout, a LinearLayout root holding one required TextView, and
 * exposes both as fields. Both inflate overloads end in bind, and bind can also take a root that
 * was inflated elsewhere. bind looks up the child by id and throws NullPointerException with the
 * resource name when it is absent.
 */
package com.aliyun.svideo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.svideo.editor.R;

public final class AlivcEditorItemPipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView resourceName;

  private AlivcEditorItemPipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView resourceName) {
    this.rootView = rootView;
    this.resourceName = resourceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcEditorItemPipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcEditorItemPipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching; with true the inflater
    // would return the parent instead of the layout root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.alivc_editor_item_pip, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcEditorItemPipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block leaves id holding the id that failed, so the message below names
    // that view.
    missingId: {
      id = R.id.resource_name;
      TextView resourceName = ViewBindings.findChildViewById(rootView, id);
      if (resourceName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root passed to bind
      // throws ClassCastException.
      return new AlivcEditorItemPipBinding((LinearLayout) rootView, resourceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
