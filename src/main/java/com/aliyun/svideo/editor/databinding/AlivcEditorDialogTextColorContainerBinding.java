/*
 * Binds the text-color dialog container layout. `inflate` builds the view tree from the layout
 * resource and passes its root to `bind`, which looks up the color RecyclerView and the GridView
 * by id and wraps them with the RelativeLayout root. Callers keep the returned object to reach
 * those views without repeated lookups.
 */
package com.aliyun.svideo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.svideo.editor.R;

public final class AlivcEditorDialogTextColorContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final GridView gridView;

  private AlivcEditorDialogTextColorContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView colorList, @NonNull GridView gridView) {
    this.rootView = rootView;
    this.colorList = colorList;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcEditorDialogTextColorContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcEditorDialogTextColorContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can resolve the root's layout params, but attaching is
    // left to the explicit `addView` below, so `bind` always receives the layout's own root.
    View root = inflater.inflate(R.layout.alivc_editor_dialog_text_color_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcEditorDialogTextColorContainerBinding bind(@NonNull View rootView) {
    // `id` holds whichever id was looked up last, so a failed lookup makes the exception name that
    // view; a layout lacking `grid_view` reports `grid_view`.
    int id;
    missingId: {
      id = R.id.color_list;
      RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise a ClassCastException
      // is thrown here.
      return new AlivcEditorDialogTextColorContainerBinding((RelativeLayout) rootView, colorList,
          gridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
