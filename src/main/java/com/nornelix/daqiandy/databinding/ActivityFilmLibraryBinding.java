/*
 * Binds the activity_film_library layout: a LinearLayout root holding an included download title
 * bar, a SmartRefreshLayout with a RecyclerView, and a bottom ConstraintLayout with selection and
 * delete views. The inflate overloads build the tree and hand its root to bind. bind resolves
 * eight required ids in order and wraps the included title in its own binding. It then either
 * builds the holder or throws an exception naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFilmLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout ctBottom;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvLibs;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LayoutDownloadTitleBinding title;

  @NonNull
  public final TextView tvDelete;

  private ActivityFilmLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout ctBottom, @NonNull ImageView imgSelect,
      @NonNull LinearLayout llSelect, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlvLibs, @NonNull TextView textView2,
      @NonNull LayoutDownloadTitleBinding title, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.ctBottom = ctBottom;
    this.imgSelect = imgSelect;
    this.llSelect = llSelect;
    this.refreshLayout = refreshLayout;
    this.rlvLibs = rlvLibs;
    this.textView2 = textView2;
    this.title = title;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilmLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilmLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. The view is added to it below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_film_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilmLibraryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to the missing one. For example, if
    // img_select is absent, ct_bottom has already passed, the error names img_select, and
    // ll_select onward are never searched.
    missingId: {
      id = R.id.ct_bottom;
      ConstraintLayout ctBottom = ViewBindings.findChildViewById(rootView, id);
      if (ctBottom == null) {
        break missingId;
      }

      id = R.id.img_select;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_libs;
      RecyclerView rlvLibs = ViewBindings.findChildViewById(rootView, id);
      if (rlvLibs == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // This id belongs to the include tag, so the result is the included layout's root; it is
      // then handed to LayoutDownloadTitleBinding.bind, which can itself throw for ids missing
      // inside it.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutDownloadTitleBinding binding_title = LayoutDownloadTitleBinding.bind(title);

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityFilmLibraryBinding((LinearLayout) rootView, ctBottom, imgSelect, llSelect,
          refreshLayout, rlvLibs, textView2, binding_title, tvDelete);
    }
    // Turns the numeric id into its package:type/entry name so the exception message identifies
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
