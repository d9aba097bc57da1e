/*
 * Binds the video feature layout, whose root is a FrameLayout, to typed fields for its image,
 * text, list, refresh and scroll views. inflate builds the tree and passes it to bind, which finds
 * each child by id in a fixed order. It stops at the first absent id and reports it through a
 * NullPointerException. Two children, llNum and title, are roots of included layouts. For those,
 * bind finds the plain View and hands it to the matching binding class's bind, so these fields
 * hold nested bindings rather than views.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.HeadZoomScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityVideoFeatureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgHeadMask;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Nested binding for the included total-count layout; its inner views are reached through this
   * object's own fields.
   */
  @NonNull
  public final LayoutTotalNumItemBinding llNum;

  @NonNull
  public final HeadZoomScrollView nestSV;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvVideo;

  /**
   * Same pattern as llNum: the binding of the included layout whose root has the id title.
   */
  @NonNull
  public final LayoutShareTitleBinding title;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout tvSelectType;

  @NonNull
  public final TextView tvSelectTypeTxt;

  private ActivityVideoFeatureBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgHead,
      @NonNull ImageView imgHeadMask, @NonNull LinearLayout llContent,
      @NonNull LayoutTotalNumItemBinding llNum, @NonNull HeadZoomScrollView nestSV,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlvVideo,
      @NonNull LayoutShareTitleBinding title, @NonNull TextView tvDes, @NonNull TextView tvName,
      @NonNull LinearLayout tvSelectType, @NonNull TextView tvSelectTypeTxt) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.imgHeadMask = imgHeadMask;
    this.llContent = llContent;
    this.llNum = llNum;
    this.nestSV = nestSV;
    this.refreshLayout = refreshLayout;
    this.rlvVideo = rlvVideo;
    this.title = title;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvSelectType = tvSelectType;
    this.tvSelectTypeTxt = tvSelectTypeTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so layout parameters suit it; addView attaches separately so the returned
    // view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_video_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFeatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_head_mask;
      ImageView imgHeadMask = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadMask == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_num;
      // Looked up as a plain View because it is an included layout's root, whose type is set by
      // that layout.
      View llNum = ViewBindings.findChildViewById(rootView, id);
      if (llNum == null) {
        break missingId;
      }
      // Runs right after the null check, so any exception from the nested bind is thrown before
      // later ids here are checked.
      LayoutTotalNumItemBinding binding_llNum = LayoutTotalNumItemBinding.bind(llNum);

      id = R.id.nestSV;
      HeadZoomScrollView nestSV = ViewBindings.findChildViewById(rootView, id);
      if (nestSV == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_video;
      RecyclerView rlvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlvVideo == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Same as for llNum: the nested bind runs before tv_des and the remaining ids are looked up.
      LayoutShareTitleBinding binding_title = LayoutShareTitleBinding.bind(title);

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_select_type;
      LinearLayout tvSelectType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectType == null) {
        break missingId;
      }

      id = R.id.tv_select_type_txt;
      TextView tvSelectTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTypeTxt == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the two nested bindings are passed in
      // place of the included views.
      return new ActivityVideoFeatureBinding((FrameLayout) rootView, imgHead, imgHeadMask,
          llContent, binding_llNum, nestSV, refreshLayout, rlvVideo, binding_title, tvDes, tvName,
          tvSelectType, tvSelectTypeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only tv_des is missing, the first eight lookups and both nested binds run before this
    // throws naming tv_des.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
