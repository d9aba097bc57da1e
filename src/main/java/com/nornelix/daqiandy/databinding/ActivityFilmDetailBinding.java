/*
 * Holds typed references to the views of the activity_film_detail screen: app bar and toolbar,
 * cover images, a container holding the project's DetailPlayer, action buttons, a tab indicator,
 * scroll content and two lists. bind resolves 33 required ids in a fixed order and casts the root
 * to CoordinatorLayout. Only when every id is found does it pass the views to the private
 * constructor. The two inflate overloads feed a freshly inflated tree into bind. The root is
 * stored twice, privately for getRoot and publicly as rootView, and both come from the same cast
 * of one view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.player.DetailPlayer;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityFilmDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is filled from the same cast as the public rootView field, so the two
   * always refer to one CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backCover;

  @NonNull
  public final ConstraintLayout clFunctions;

  @NonNull
  public final DetailPlayer dpPlayer;

  @NonNull
  public final FrameLayout flDetailPager;

  @NonNull
  public final ImageView ivEditCommentBtn;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llPlayAuthBtn;

  @NonNull
  public final LinearLayout llSelectMore;

  @NonNull
  public final LinearLayout llStarPlayBtn;

  @NonNull
  public final MagicIndicator miDetailTitleTabs;

  @NonNull
  public final NestedScrollView nsvScrollView;

  @NonNull
  public final Placeholder phDetailHonorTagHolder;

  @NonNull
  public final LinearLayout playerContainer;

  /**
   * Not looked up as a child: bind takes it from the cast of the root view itself, so it is the
   * same object as the private root field.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvDetailActors;

  @NonNull
  public final RecyclerView rvDetailDramas;

  @NonNull
  public final ImageView sdvDetailCover;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvComingSoonText;

  @NonNull
  public final TextView tvDetailDownload;

  @NonNull
  public final TextView tvDetailFilmList;

  @NonNull
  public final TextView tvDetailHonorTag;

  @NonNull
  public final TextView tvDetailIntroduction;

  @NonNull
  public final TextView tvDetailLike;

  @NonNull
  public final TextView tvDetailSelectLabel;

  @NonNull
  public final TextView tvDetailSelectSubLabel;

  @NonNull
  public final TextView tvDetailShare;

  @NonNull
  public final TextView tvDetailTags;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvStartPlayText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDetailCoverShadows;

  @NonNull
  public final View vStatusBar;

  /**
   * Only bind calls this, after all lookups have succeeded, so no field is ever null. The first
   * argument fills the private root and rootView_ fills the public rootView. Many parameters share
   * a type, so a swapped argument in bind's call would still compile; keep both lists in the same
   * order.
   */
  private ActivityFilmDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView backCover,
      @NonNull ConstraintLayout clFunctions, @NonNull DetailPlayer dpPlayer,
      @NonNull FrameLayout flDetailPager, @NonNull ImageView ivEditCommentBtn,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llPlayAuthBtn,
      @NonNull LinearLayout llSelectMore, @NonNull LinearLayout llStarPlayBtn,
      @NonNull MagicIndicator miDetailTitleTabs, @NonNull NestedScrollView nsvScrollView,
      @NonNull Placeholder phDetailHonorTagHolder, @NonNull LinearLayout playerContainer,
      @NonNull CoordinatorLayout rootView_, @NonNull RecyclerView rvDetailActors,
      @NonNull RecyclerView rvDetailDramas, @NonNull ImageView sdvDetailCover,
      @NonNull Toolbar toolbar, @NonNull TextView tvComingSoonText,
      @NonNull TextView tvDetailDownload, @NonNull TextView tvDetailFilmList,
      @NonNull TextView tvDetailHonorTag, @NonNull TextView tvDetailIntroduction,
      @NonNull TextView tvDetailLike, @NonNull TextView tvDetailSelectLabel,
      @NonNull TextView tvDetailSelectSubLabel, @NonNull TextView tvDetailShare,
      @NonNull TextView tvDetailTags, @NonNull TextView tvDetailTitle,
      @NonNull TextView tvStartPlayText, @NonNull TextView tvTitle, @NonNull View vDetailCoverShadows,
      @NonNull View vStatusBar) {
    this.rootLayout = rootView;
    this.appBarLayout = appBarLayout;
    this.backCover = backCover;
    this.clFunctions = clFunctions;
    this.dpPlayer = dpPlayer;
    this.flDetailPager = flDetailPager;
    this.ivEditCommentBtn = ivEditCommentBtn;
    this.llBack = llBack;
    this.llPlayAuthBtn = llPlayAuthBtn;
    this.llSelectMore = llSelectMore;
    this.llStarPlayBtn = llStarPlayBtn;
    this.miDetailTitleTabs = miDetailTitleTabs;
    this.nsvScrollView = nsvScrollView;
    this.phDetailHonorTagHolder = phDetailHonorTagHolder;
    this.playerContainer = playerContainer;
    this.rootView = rootView_;
    this.rvDetailActors = rvDetailActors;
    this.rvDetailDramas = rvDetailDramas;
    this.sdvDetailCover = sdvDetailCover;
    this.toolbar = toolbar;
    this.tvComingSoonText = tvComingSoonText;
    this.tvDetailDownload = tvDetailDownload;
    this.tvDetailFilmList = tvDetailFilmList;
    this.tvDetailHonorTag = tvDetailHonorTag;
    this.tvDetailIntroduction = tvDetailIntroduction;
    this.tvDetailLike = tvDetailLike;
    this.tvDetailSelectLabel = tvDetailSelectLabel;
    this.tvDetailSelectSubLabel = tvDetailSelectSubLabel;
    this.tvDetailShare = tvDetailShare;
    this.tvDetailTags = tvDetailTags;
    this.tvDetailTitle = tvDetailTitle;
    this.tvStartPlayText = tvStartPlayText;
    this.tvTitle = tvTitle;
    this.vDetailCoverShadows = vDetailCoverShadows;
    this.vStatusBar = vStatusBar;
  }

  /**
   * Returns the private root, the same object bind cast from the view it was given.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityFilmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for the root,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attaching is left to the
    // explicit addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_film_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as it is a CoordinatorLayout and all 33 ids
   * resolve among its descendants.
   */
  @NonNull
  public static ActivityFilmDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break skips the constructor and falls through to the error path, with id still holding
    // the id that was not found. For example, if ll_back is missing, the six lookups before it
    // succeed, the exception names ll_back, and later ids are never looked up.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById is generic, so its result is cast to the variable's type at assignment.
      // A view with the right id but the wrong class throws ClassCastException here rather than
      // the missing-view error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_cover;
      ImageView backCover = ViewBindings.findChildViewById(rootView, id);
      if (backCover == null) {
        break missingId;
      }

      id = R.id.clFunctions;
      ConstraintLayout clFunctions = ViewBindings.findChildViewById(rootView, id);
      if (clFunctions == null) {
        break missingId;
      }

      id = R.id.dpPlayer;
      // DetailPlayer is a project widget; the layout must declare that class under this id, or the
      // assignment cast fails.
      DetailPlayer dpPlayer = ViewBindings.findChildViewById(rootView, id);
      if (dpPlayer == null) {
        break missingId;
      }

      id = R.id.flDetailPager;
      FrameLayout flDetailPager = ViewBindings.findChildViewById(rootView, id);
      if (flDetailPager == null) {
        break missingId;
      }

      id = R.id.ivEditCommentBtn;
      ImageView ivEditCommentBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivEditCommentBtn == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llPlayAuthBtn;
      LinearLayout llPlayAuthBtn = ViewBindings.findChildViewById(rootView, id);
      if (llPlayAuthBtn == null) {
        break missingId;
      }

      id = R.id.ll_select_more;
      LinearLayout llSelectMore = ViewBindings.findChildViewById(rootView, id);
      if (llSelectMore == null) {
        break missingId;
      }

      id = R.id.llStarPlayBtn;
      LinearLayout llStarPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (llStarPlayBtn == null) {
        break missingId;
      }

      id = R.id.miDetailTitleTabs;
      MagicIndicator miDetailTitleTabs = ViewBindings.findChildViewById(rootView, id);
      if (miDetailTitleTabs == null) {
        break missingId;
      }

      id = R.id.nsvScrollView;
      NestedScrollView nsvScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nsvScrollView == null) {
        break missingId;
      }

      id = R.id.phDetailHonorTagHolder;
      // The ConstraintLayout Placeholder is required like any other view, so removing it from the
      // layout makes bind throw.
      Placeholder phDetailHonorTagHolder = ViewBindings.findChildViewById(rootView, id);
      if (phDetailHonorTagHolder == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      LinearLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      // This cast sits mid-sequence, after the first 14 lookups, so a root that is not a
      // CoordinatorLayout throws ClassCastException here instead of a missing-view exception.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.rvDetailActors;
      RecyclerView rvDetailActors = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailActors == null) {
        break missingId;
      }

      id = R.id.rvDetailDramas;
      RecyclerView rvDetailDramas = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailDramas == null) {
        break missingId;
      }

      id = R.id.sdvDetailCover;
      ImageView sdvDetailCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvDetailCover == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the androidx.appcompat Toolbar, so the layout must use that widget and not the
      // platform android.widget.Toolbar, or the assignment cast fails.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvComingSoonText;
      TextView tvComingSoonText = ViewBindings.findChildViewById(rootView, id);
      if (tvComingSoonText == null) {
        break missingId;
      }

      id = R.id.tvDetailDownload;
      TextView tvDetailDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDownload == null) {
        break missingId;
      }

      id = R.id.tvDetailFilmList;
      TextView tvDetailFilmList = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailFilmList == null) {
        break missingId;
      }

      id = R.id.tvDetailHonorTag;
      TextView tvDetailHonorTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailHonorTag == null) {
        break missingId;
      }

      id = R.id.tvDetailIntroduction;
      TextView tvDetailIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailIntroduction == null) {
        break missingId;
      }

      id = R.id.tvDetailLike;
      TextView tvDetailLike = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailLike == null) {
        break missingId;
      }

      id = R.id.tvDetailSelectLabel;
      TextView tvDetailSelectLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSelectLabel == null) {
        break missingId;
      }

      id = R.id.tvDetailSelectSubLabel;
      TextView tvDetailSelectSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSelectSubLabel == null) {
        break missingId;
      }

      id = R.id.tvDetailShare;
      TextView tvDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailShare == null) {
        break missingId;
      }

      id = R.id.tvDetailTags;
      TextView tvDetailTags = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTags == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvStartPlayText;
      TextView tvStartPlayText = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPlayText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Ids mix snake_case and camelCase, but field names are always camelCase; for example,
      // tv_title becomes tvTitle.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDetailCoverShadows;
      View vDetailCoverShadows = ViewBindings.findChildViewById(rootView, id);
      if (vDetailCoverShadows == null) {
        break missingId;
      }

      id = R.id.vStatusBar;
      // Last required id: reaching the constructor below means all 33 lookups returned non-null.
      View vStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      // The root is cast again for the private field. This cannot fail, because the same cast
      // already succeeded for rootView_.
      return new ActivityFilmDetailBinding((CoordinatorLayout) rootView, appBarLayout, backCover,
          clFunctions, dpPlayer, flDetailPager, ivEditCommentBtn, llBack, llPlayAuthBtn,
          llSelectMore, llStarPlayBtn, miDetailTitleTabs, nsvScrollView, phDetailHonorTagHolder,
          playerContainer, rootView_, rvDetailActors, rvDetailDramas, sdvDetailCover, toolbar,
          tvComingSoonText, tvDetailDownload, tvDetailFilmList, tvDetailHonorTag,
          tvDetailIntroduction, tvDetailLike, tvDetailSelectLabel, tvDetailSelectSubLabel,
          tvDetailShare, tvDetailTags, tvDetailTitle, tvStartPlayText, tvTitle, vDetailCoverShadows,
          vStatusBar);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message points at
    // the exact layout id. It throws Resources.NotFoundException instead if the id cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time with the resource name attached, so a binding with a null
    // field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
