/*
 * Binds the views of the activity_collection layout, whose root is a LinearLayout, to typed final
 * fields. These are a bottom ConstraintLayout, a selection row and its image, a refresh layout
 * wrapping a RecyclerView, two text views, and an included title sub-layout bound through
 * LayoutDownloadTitleBinding. inflate builds the tree and passes it to bind. bind looks up each
 * child by id and constructs the binding only when all are found; otherwise it throws, naming the
 * first absent id.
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

public final class ActivityCollectionBinding implements ViewBinding {
  /**
   * Unlike the topic bindings, the root here is a LinearLayout, and getRoot returns it with that
   * type.
   */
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

  private ActivityCollectionBinding(@NonNull LinearLayout rootView,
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
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only provides layout params; the later addView needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw below, with id still holding the id
    // that failed.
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

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title view is passed to LayoutDownloadTitleBinding.bind, so callers reach the title's
      // children through that binding.
      LayoutDownloadTitleBinding binding_title = LayoutDownloadTitleBinding.bind(title);

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ActivityCollectionBinding((LinearLayout) rootView, ctBottom, imgSelect, llSelect,
          refreshLayout, rlvLibs, textView2, binding_title, tvDelete);
    }
    // For a missing ct_bottom, getResourceName gives "com.nornelix.daqiandy:id/ct_bottom", which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
