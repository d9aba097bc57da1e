/*
 * Binds the effect fragment layout, a LinearLayout root with a single RecyclerView. inflate
 * creates the views, optionally attaches them, then bind resolves the RecyclerView by id. A
 * missing view ends in a NullPointerException carrying its resource name rather than a binding
 * with a null field.
 */
package com.aliyun.svideo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.svideo.editor.R;

public final class AlivcEditorFragmentEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvView;

  private AlivcEditorFragmentEffectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvView) {
    this.rootView = rootView;
    this.rvView = rvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcEditorFragmentEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcEditorFragmentEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alivc_editor_fragment_effect, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException; the one-argument inflate always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcEditorFragmentEffectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      // rootView must be the LinearLayout root itself, not one of its children, or this cast
      // fails.
      return new AlivcEditorFragmentEffectBinding((LinearLayout) rootView, rvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
