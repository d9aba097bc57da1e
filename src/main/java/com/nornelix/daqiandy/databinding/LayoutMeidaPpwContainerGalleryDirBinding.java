/*
 * Wraps the layout_meida_ppw_container_gallery_dir layout, whose root is itself a RecyclerView and
 * which binds no child views, so the binding holds only that root. inflate creates the view, and
 * bind casts it without any id lookups.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornelix.daqiandy.R;

public final class LayoutMeidaPpwContainerGalleryDirBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private LayoutMeidaPpwContainerGalleryDirBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeidaPpwContainerGalleryDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeidaPpwContainerGalleryDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_meida_ppw_container_gallery_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeidaPpwContainerGalleryDirBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard against a null
    // root. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    return new LayoutMeidaPpwContainerGalleryDirBinding((RecyclerView) rootView);
  }
}
