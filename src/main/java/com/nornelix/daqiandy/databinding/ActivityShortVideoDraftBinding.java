/*
 * Binds the activity_short_video_draft layout: a LinearLayout root holding a refresh layout, a
 * RecyclerView, select and delete controls in a bottom ConstraintLayout, and a title section.
 * inflate builds the tree and delegates to bind, which checks eight IDs in a fixed order. If one
 * is absent, bind throws NullPointerException naming the first absent ID. The title section is
 * kept as a LayoutDownloadTitleBinding rather than a raw view, so its inner views are reached
 * through the title field.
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

public final class ActivityShortVideoDraftBinding implements ViewBinding {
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
  public final RecyclerView rlvDratr;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LayoutDownloadTitleBinding title;

  @NonNull
  public final TextView tvDelete;

  private ActivityShortVideoDraftBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout ctBottom, @NonNull ImageView imgSelect,
      @NonNull LinearLayout llSelect, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlvDratr, @NonNull TextView textView2,
      @NonNull LayoutDownloadTitleBinding title, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.ctBottom = ctBottom;
    this.imgSelect = imgSelect;
    this.llSelect = llSelect;
    this.refreshLayout = refreshLayout;
    this.rlvDratr = rlvDratr;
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
  public static ActivityShortVideoDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any container and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand means bind always gets the
    // layout root rather than parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_short_video_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortVideoDraftBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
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
      // The type comes from the local variable, so a view under this ID that is not a
      // SmartRefreshLayout throws ClassCastException.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_dratr;
      RecyclerView rlvDratr = ViewBindings.findChildViewById(rootView, id);
      if (rlvDratr == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because it is handed to LayoutDownloadTitleBinding.bind instead
      // of being stored directly.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Wrapped before tv_delete is looked up, so this bind runs even when tv_delete later turns
      // out to be absent.
      LayoutDownloadTitleBinding binding_title = LayoutDownloadTitleBinding.bind(title);

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new ActivityShortVideoDraftBinding((LinearLayout) rootView, ctBottom, imgSelect,
          llSelect, refreshLayout, rlvDratr, textView2, binding_title, tvDelete);
    }
    // At this point id holds the last ID assigned, e.g. R.id.rlv_dratr if the RecyclerView was the
    // first absent view, and getResourceName turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
