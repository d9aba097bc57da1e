/*
 * Binds the views of the activity_character_topic layout to typed final fields, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree from the
 * layout and hands it to bind, or a caller passes an existing tree straight to bind. bind finds
 * each required child by id in a fixed order and wraps the two included sub-layouts in their own
 * binding objects. It calls the private constructor only after every lookup succeeds, so an absent
 * child makes it throw instead of returning a partial binding.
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

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.HeadZoomScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCharacterTopicBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is the same object as llRoot, because bind casts the root for
   * both fields instead of looking llRoot up by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgHeadMask;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Holds a binding object for an included sub-layout rather than a plain view, so its children
   * are reached through that binding's own fields; title works the same way.
   */
  @NonNull
  public final LayoutTotalNumItemBinding llNum;

  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final HeadZoomScrollView nestSV;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvFilm;

  @NonNull
  public final LayoutShareTitleBinding title;

  @NonNull
  public final TextView tvEnName;

  @NonNull
  public final ExpandableTextView tvSubjectDes;

  @NonNull
  public final TextView tvZhName;

  private ActivityCharacterTopicBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgHead, @NonNull ImageView imgHeadMask, @NonNull LinearLayout llContent,
      @NonNull LayoutTotalNumItemBinding llNum, @NonNull FrameLayout llRoot,
      @NonNull HeadZoomScrollView nestSV, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlvFilm, @NonNull LayoutShareTitleBinding title,
      @NonNull TextView tvEnName, @NonNull ExpandableTextView tvSubjectDes,
      @NonNull TextView tvZhName) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.imgHeadMask = imgHeadMask;
    this.llContent = llContent;
    this.llNum = llNum;
    this.llRoot = llRoot;
    this.nestSV = nestSV;
    this.refreshLayout = refreshLayout;
    this.rlvFilm = rlvFilm;
    this.title = title;
    this.tvEnName = tvEnName;
    this.tvSubjectDes = tvSubjectDes;
    this.tvZhName = tvZhName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCharacterTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCharacterTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params during
    // inflation. Attaching is done afterwards by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_character_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCharacterTopicBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the child that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below. Because lookups run in a fixed order, only the first absent child is reported
    // when several are missing.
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
      View llNum = ViewBindings.findChildViewById(rootView, id);
      if (llNum == null) {
        break missingId;
      }
      // The found view is passed to LayoutTotalNumItemBinding.bind, so the field holds that
      // binding rather than the raw view.
      LayoutTotalNumItemBinding binding_llNum = LayoutTotalNumItemBinding.bind(llNum);

      // Not found by id: the root itself is cast. If the root is not a FrameLayout, this fails
      // with ClassCastException before the remaining lookups run.
      FrameLayout llRoot = (FrameLayout) rootView;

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

      id = R.id.rlv_film;
      RecyclerView rlvFilm = ViewBindings.findChildViewById(rootView, id);
      if (rlvFilm == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutShareTitleBinding binding_title = LayoutShareTitleBinding.bind(title);

      id = R.id.tv_en_name;
      TextView tvEnName = ViewBindings.findChildViewById(rootView, id);
      if (tvEnName == null) {
        break missingId;
      }

      id = R.id.tv_subject_des;
      ExpandableTextView tvSubjectDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectDes == null) {
        break missingId;
      }

      id = R.id.tv_zh_name;
      TextView tvZhName = ViewBindings.findChildViewById(rootView, id);
      if (tvZhName == null) {
        break missingId;
      }

      return new ActivityCharacterTopicBinding((FrameLayout) rootView, imgHead, imgHeadMask,
          llContent, binding_llNum, llRoot, nestSV, refreshLayout, rlvFilm, binding_title, tvEnName,
          tvSubjectDes, tvZhName);
    }
    // getResourceName returns the package:type/entry form, so a missing tv_zh_name is reported as
    // "Missing required view with ID: com.nornelix.daqiandy:id/tv_zh_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
