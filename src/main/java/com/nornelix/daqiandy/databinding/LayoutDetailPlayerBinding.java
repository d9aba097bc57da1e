/*
 * Holds typed references to the views of the layout_detail_player layout, so callers reach each
 * player control through a field instead of looking it up by id. The two inflate methods turn the
 * layout resource into a view tree, and both end in bind, which is the only place instances are
 * made. bind looks up each id under the given root, one at a time in a fixed order. If any lookup
 * returns null, it stops at once and throws a NullPointerException naming that id, so a finished
 * object never holds a null field. The included toast layout is kept as its own binding object,
 * not as a bare view.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.SubtitleView;
import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.FlatProgressBar;
import com.nornelix.daqiandy.widgets.player.FilledVideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Immutable once built: every field is final and is set only by the private constructor, which
 * bind calls after all of its lookups have passed.
 */
public final class LayoutDetailPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final LinearLayout clControllerBtns;

  @NonNull
  public final ConstraintLayout clReplay;

  @NonNull
  public final TextView clarity;

  @NonNull
  public final DanmakuView dvDanmakuView;

  @NonNull
  public final AppCompatEditText etEditPopups;

  @NonNull
  public final FlatProgressBar fpbViewNowProgress;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final FilledVideoView fvvBrandsVideoView;

  /**
   * Holds a nested binding rather than a view, so the toast's child views are reached through this
   * object's own fields.
   */
  @NonNull
  public final PopWindowPlayerToastBinding iPlayerToast;

  @NonNull
  public final ImageView ivBarStart;

  @NonNull
  public final ImageView ivBottomLockIcon;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayerExpand;

  @NonNull
  public final ImageView ivPlayerMute;

  @NonNull
  public final ImageView ivPlayerShare;

  @NonNull
  public final ImageView ivPopupsBtn;

  @NonNull
  public final ImageView ivReplayBtn;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutBottomFullScreen;

  @NonNull
  public final RelativeLayout layoutBottomNormalScreen;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout llCenterInfoLayout;

  @NonNull
  public final LinearLayout llPlayerRecommendView;

  @NonNull
  public final LinearLayout llTopFunctionButtons;

  @NonNull
  public final ConstraintLayout llViewNowOrCancel;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final RelativeLayout rlBottomLockView;

  @NonNull
  public final RelativeLayout rlViewNow;

  @NonNull
  public final RecyclerView rvPlayerRecommend;

  @NonNull
  public final ImageView screen;

  @NonNull
  public final ImageView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final SubtitleView svSubtitleView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancelViewNow;

  @NonNull
  public final TextView tvFastForward;

  @NonNull
  public final TextView tvInfoSubTitle;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvReplayBtn;

  @NonNull
  public final TextView tvReplayBtnText;

  @NonNull
  public final TextView tvReplayText;

  @NonNull
  public final TextView tvSelectParts;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvViewNowTextView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vHolder;

  @NonNull
  public final View vPlayerControllersBg;

  /**
   * References the stub itself; once ViewStub.inflate has run, the stub is removed from its
   * parent, and this field then points to a detached view rather than the inflated content.
   */
  @NonNull
  public final ViewStub vsCastScreen;

  private LayoutDetailPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ProgressBar bottomProgress, @NonNull LinearLayout clControllerBtns,
      @NonNull ConstraintLayout clReplay, @NonNull TextView clarity, @NonNull DanmakuView dvDanmakuView,
      @NonNull AppCompatEditText etEditPopups, @NonNull FlatProgressBar fpbViewNowProgress,
      @NonNull ImageView fullscreen, @NonNull FilledVideoView fvvBrandsVideoView,
      @NonNull PopWindowPlayerToastBinding iPlayerToast, @NonNull ImageView ivBarStart,
      @NonNull ImageView ivBottomLockIcon, @NonNull ImageView ivPlayNext,
      @NonNull ImageView ivPlayerExpand, @NonNull ImageView ivPlayerMute,
      @NonNull ImageView ivPlayerShare, @NonNull ImageView ivPopupsBtn,
      @NonNull ImageView ivReplayBtn, @NonNull LinearLayout layoutBottom,
      @NonNull ConstraintLayout layoutBottomFullScreen, @NonNull RelativeLayout layoutBottomNormalScreen,
      @NonNull ConstraintLayout layoutTop, @NonNull LinearLayout llCenterInfoLayout,
      @NonNull LinearLayout llPlayerRecommendView, @NonNull LinearLayout llTopFunctionButtons,
      @NonNull ConstraintLayout llViewNowOrCancel, @NonNull ProgressBar loading,
      @NonNull ImageView poster, @NonNull RelativeLayout rlBottomLockView,
      @NonNull RelativeLayout rlViewNow, @NonNull RecyclerView rvPlayerRecommend,
      @NonNull ImageView screen, @NonNull ImageView start,
      @NonNull FrameLayout surfaceContainer, @NonNull SubtitleView svSubtitleView,
      @NonNull TextView title, @NonNull TextView tvCancelViewNow, @NonNull TextView tvFastForward,
      @NonNull TextView tvInfoSubTitle, @NonNull TextView tvInfoTitle, @NonNull TextView tvReplayBtn,
      @NonNull TextView tvReplayBtnText, @NonNull TextView tvReplayText,
      @NonNull TextView tvSelectParts, @NonNull TextView tvSpeed, @NonNull TextView tvViewNowTextView,
      @NonNull View vHolder, @NonNull View vPlayerControllersBg,
      @NonNull ViewStub vsCastScreen) {
    this.rootView = rootView;
    this.back = back;
    this.bottomProgress = bottomProgress;
    this.clControllerBtns = clControllerBtns;
    this.clReplay = clReplay;
    this.clarity = clarity;
    this.dvDanmakuView = dvDanmakuView;
    this.etEditPopups = etEditPopups;
    this.fpbViewNowProgress = fpbViewNowProgress;
    this.fullscreen = fullscreen;
    this.fvvBrandsVideoView = fvvBrandsVideoView;
    this.iPlayerToast = iPlayerToast;
    this.ivBarStart = ivBarStart;
    this.ivBottomLockIcon = ivBottomLockIcon;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayerExpand = ivPlayerExpand;
    this.ivPlayerMute = ivPlayerMute;
    this.ivPlayerShare = ivPlayerShare;
    this.ivPopupsBtn = ivPopupsBtn;
    this.ivReplayBtn = ivReplayBtn;
    this.layoutBottom = layoutBottom;
    this.layoutBottomFullScreen = layoutBottomFullScreen;
    this.layoutBottomNormalScreen = layoutBottomNormalScreen;
    this.layoutTop = layoutTop;
    this.llCenterInfoLayout = llCenterInfoLayout;
    this.llPlayerRecommendView = llPlayerRecommendView;
    this.llTopFunctionButtons = llTopFunctionButtons;
    this.llViewNowOrCancel = llViewNowOrCancel;
    this.loading = loading;
    this.poster = poster;
    this.rlBottomLockView = rlBottomLockView;
    this.rlViewNow = rlViewNow;
    this.rvPlayerRecommend = rvPlayerRecommend;
    this.screen = screen;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.svSubtitleView = svSubtitleView;
    this.title = title;
    this.tvCancelViewNow = tvCancelViewNow;
    this.tvFastForward = tvFastForward;
    this.tvInfoSubTitle = tvInfoSubTitle;
    this.tvInfoTitle = tvInfoTitle;
    this.tvReplayBtn = tvReplayBtn;
    this.tvReplayBtnText = tvReplayBtnText;
    this.tvReplayText = tvReplayText;
    this.tvSelectParts = tvSelectParts;
    this.tvSpeed = tvSpeed;
    this.tvViewNowTextView = tvViewNowTextView;
    this.vHolder = vHolder;
    this.vPlayerControllersBg = vPlayerControllersBg;
    this.vsCastScreen = vsCastScreen;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to ConstraintLayout, so callers need
   * no cast to use constraint-layout APIs on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; the caller must add getRoot() to a view hierarchy
   * itself.
   */
  @NonNull
  public static LayoutDetailPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params from, so layout_
    // attributes on the layout's root are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly; with false, parent may be null and is used only to build layout params.
   */
  @NonNull
  public static LayoutDetailPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater make layout params of the parent's type. Passing false
    // makes inflate return the layout's own root instead of parent, and bind needs that root.
    View root = inflater.inflate(R.layout.layout_detail_player, parent, false);
    // Attaching is done here, after inflating, so that bind always receives the layout root
    // whichever way the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-id failure in bind surfaces from inflate too, after the view may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of layout_detail_player, or a tree with the same ids
   * and a ConstraintLayout root. Ids are looked up under it, and the final cast fails for any
   * other root type.
   */
  @NonNull
  public static LayoutDetailPlayerBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break it still names the view that was not
    // found, and the code after the block uses it for the error message.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return, so control
    // reaches the throw below. A successful run never leaves the block normally, because it
    // returns from inside it.
    missingId: {
      // Lookups run in field order, and the first null ends the search. For example, if only
      // tv_speed is missing, every lookup from back through tv_select_parts succeeds, id is then
      // R.id.tv_speed, and the exception names that id alone.
      id = R.id.back;
      // findChildViewById is generic, so its result is cast to the declared local type. A view
      // with this id but another class fails with a ClassCastException here, not with the
      // missing-id error.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.clControllerBtns;
      LinearLayout clControllerBtns = ViewBindings.findChildViewById(rootView, id);
      if (clControllerBtns == null) {
        break missingId;
      }

      id = R.id.clReplay;
      ConstraintLayout clReplay = ViewBindings.findChildViewById(rootView, id);
      if (clReplay == null) {
        break missingId;
      }

      id = R.id.clarity;
      TextView clarity = ViewBindings.findChildViewById(rootView, id);
      if (clarity == null) {
        break missingId;
      }

      id = R.id.dvDanmakuView;
      DanmakuView dvDanmakuView = ViewBindings.findChildViewById(rootView, id);
      if (dvDanmakuView == null) {
        break missingId;
      }

      id = R.id.etEditPopups;
      AppCompatEditText etEditPopups = ViewBindings.findChildViewById(rootView, id);
      if (etEditPopups == null) {
        break missingId;
      }

      id = R.id.fpbViewNowProgress;
      FlatProgressBar fpbViewNowProgress = ViewBindings.findChildViewById(rootView, id);
      if (fpbViewNowProgress == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.fvvBrandsVideoView;
      FilledVideoView fvvBrandsVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fvvBrandsVideoView == null) {
        break missingId;
      }

      id = R.id.iPlayerToast;
      // The include's root is fetched as a plain View, because only the nested binding needs its
      // concrete type.
      View iPlayerToast = ViewBindings.findChildViewById(rootView, id);
      if (iPlayerToast == null) {
        break missingId;
      }
      // The nested binding is built right away from the found view, and it is this binding, not
      // the view, that is passed to the constructor.
      PopWindowPlayerToastBinding binditPlayerToast = PopWindowPlayerToastBinding.bind(iPlayerToast);

      id = R.id.ivBarStart;
      ImageView ivBarStart = ViewBindings.findChildViewById(rootView, id);
      if (ivBarStart == null) {
        break missingId;
      }

      id = R.id.ivBottomLockIcon;
      ImageView ivBottomLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLockIcon == null) {
        break missingId;
      }

      id = R.id.ivPlayNext;
      ImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.ivPlayerExpand;
      ImageView ivPlayerExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerExpand == null) {
        break missingId;
      }

      id = R.id.ivPlayerMute;
      ImageView ivPlayerMute = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerMute == null) {
        break missingId;
      }

      id = R.id.ivPlayerShare;
      ImageView ivPlayerShare = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerShare == null) {
        break missingId;
      }

      id = R.id.ivPopupsBtn;
      ImageView ivPopupsBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupsBtn == null) {
        break missingId;
      }

      id = R.id.ivReplayBtn;
      ImageView ivReplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivReplayBtn == null) {
        break missingId;
      }

      // Field names need not match the id text: R.id.layout_bottom feeds layoutBottom, and the
      // underscores in the XML id become camel case in the field.
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_bottom_full_screen;
      ConstraintLayout layoutBottomFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomFullScreen == null) {
        break missingId;
      }

      id = R.id.layout_bottom_normal_screen;
      RelativeLayout layoutBottomNormalScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomNormalScreen == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.llCenterInfoLayout;
      LinearLayout llCenterInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCenterInfoLayout == null) {
        break missingId;
      }

      id = R.id.llPlayerRecommendView;
      LinearLayout llPlayerRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerRecommendView == null) {
        break missingId;
      }

      id = R.id.llTopFunctionButtons;
      LinearLayout llTopFunctionButtons = ViewBindings.findChildViewById(rootView, id);
      if (llTopFunctionButtons == null) {
        break missingId;
      }

      id = R.id.llViewNowOrCancel;
      ConstraintLayout llViewNowOrCancel = ViewBindings.findChildViewById(rootView, id);
      if (llViewNowOrCancel == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.rlBottomLockView;
      RelativeLayout rlBottomLockView = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomLockView == null) {
        break missingId;
      }

      id = R.id.rlViewNow;
      RelativeLayout rlViewNow = ViewBindings.findChildViewById(rootView, id);
      if (rlViewNow == null) {
        break missingId;
      }

      id = R.id.rvPlayerRecommend;
      RecyclerView rvPlayerRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayerRecommend == null) {
        break missingId;
      }

      id = R.id.screen;
      ImageView screen = ViewBindings.findChildViewById(rootView, id);
      if (screen == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // R.id.surface_container is stored as surfaceContainer, typed as FrameLayout; a view with
      // that id of another class fails at this assignment.
      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.svSubtitleView;
      SubtitleView svSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (svSubtitleView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCancelViewNow;
      TextView tvCancelViewNow = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelViewNow == null) {
        break missingId;
      }

      id = R.id.tvFastForward;
      TextView tvFastForward = ViewBindings.findChildViewById(rootView, id);
      if (tvFastForward == null) {
        break missingId;
      }

      id = R.id.tvInfoSubTitle;
      TextView tvInfoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoSubTitle == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvReplayBtn;
      TextView tvReplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayBtn == null) {
        break missingId;
      }

      id = R.id.tvReplayBtnText;
      TextView tvReplayBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayBtnText == null) {
        break missingId;
      }

      id = R.id.tvReplayText;
      TextView tvReplayText = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayText == null) {
        break missingId;
      }

      // Snake-case ids such as tv_select_parts and tv_speed appear alongside camel-case ones like
      // tvReplayText; each local is still named after its field.
      id = R.id.tv_select_parts;
      TextView tvSelectParts = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectParts == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvViewNowTextView;
      TextView tvViewNowTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvViewNowTextView == null) {
        break missingId;
      }

      id = R.id.v_holder;
      View vHolder = ViewBindings.findChildViewById(rootView, id);
      if (vHolder == null) {
        break missingId;
      }

      id = R.id.vPlayerControllersBg;
      View vPlayerControllersBg = ViewBindings.findChildViewById(rootView, id);
      if (vPlayerControllersBg == null) {
        break missingId;
      }

      // Checked like the other ids. If the stub has already been inflated and removed, calling
      // bind again on the same root fails here, unless the inflated view carries the same id.
      id = R.id.vsCastScreen;
      ViewStub vsCastScreen = ViewBindings.findChildViewById(rootView, id);
      if (vsCastScreen == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null. The cast to
      // ConstraintLayout is the last check: a root of any other class that still contains all the
      // ids throws ClassCastException here.
      return new LayoutDetailPlayerBinding((ConstraintLayout) rootView, back, bottomProgress,
          clControllerBtns, clReplay, clarity, dvDanmakuView, etEditPopups, fpbViewNowProgress,
          fullscreen, fvvBrandsVideoView, binditPlayerToast, ivBarStart, ivBottomLockIcon,
          ivPlayNext, ivPlayerExpand, ivPlayerMute, ivPlayerShare, ivPopupsBtn, ivReplayBtn,
          layoutBottom, layoutBottomFullScreen, layoutBottomNormalScreen, layoutTop,
          llCenterInfoLayout, llPlayerRecommendView, llTopFunctionButtons, llViewNowOrCancel,
          loading, poster, rlBottomLockView, rlViewNow, rvPlayerRecommend, screen, start,
          surfaceContainer, svSubtitleView, title, tvCancelViewNow, tvFastForward, tvInfoSubTitle,
          tvInfoTitle, tvReplayBtn, tvReplayBtnText, tvReplayText, tvSelectParts, tvSpeed,
          tvViewNowTextView, vHolder, vPlayerControllersBg, vsCastScreen);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message ends in
    // something like id/tv_speed rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that resource name, which tells a maintainer
    // which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
