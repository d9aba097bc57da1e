/*
 * Holds typed references to each child view of the activity_search layout that carries an id,
 * under a ConstraintLayout root. Callers get an instance through inflate, which inflates the
 * layout and hands its root to bind, or they call bind directly on an existing view tree. bind
 * searches for each id in turn and returns a binding only when all of them are found. Otherwise it
 * throws a NullPointerException naming the first missing id. The fields are final and set once by
 * the private constructor, so a binding never changes which views it points to.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.DINMittelschriftStdTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the layout [activity_search.xml]
 *
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. It holds the same ConstraintLayout object as the public
   * rootView field, because bind passes one cast root into both constructor slots.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout ctTop1;

  @NonNull
  public final ConstraintLayout ctTop2;

  @NonNull
  public final ConstraintLayout ctTop3;

  @NonNull
  public final EditText etSearch;

  /**
   * Like the other two Group fields, this is looked up by id like any child. A ConstraintLayout
   * Group changes the visibility of the views it references rather than showing content of its
   * own.
   */
  @NonNull
  public final Group groupHistory;

  @NonNull
  public final Group groupRank;

  @NonNull
  public final Group groupSearchResult;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgTop1;

  @NonNull
  public final ImageView imgTop2;

  @NonNull
  public final ImageView imgTop3;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final CoordinatorLayout nts;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvHistory;

  @NonNull
  public final RecyclerView rlvRanking;

  @NonNull
  public final RecyclerView rlvSearch;

  @NonNull
  public final RecyclerView rlvSearchResult;

  /**
   * This field refers to the root view bind was given, not to a descendant. bind fills it by
   * casting that root rather than by an id search.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvRanking;

  /**
   * The score fields use the app's own DINMittelschriftStdTextView type. findChildViewById's
   * generic result is inferred as that type, so a view of another class under this id would fail
   * with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final DINMittelschriftStdTextView tvScore;

  @NonNull
  public final DINMittelschriftStdTextView tvScore2;

  @NonNull
  public final DINMittelschriftStdTextView tvScore3;

  @NonNull
  public final TextView tvSearch;

  /**
   * The constructor takes the root twice, as rootView and rootView2, because it fills both the
   * private root field and the public rootView field. Its parameters arrive in the same order as
   * bind checks them.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctTop1, @NonNull ConstraintLayout ctTop2,
      @NonNull ConstraintLayout ctTop3, @NonNull EditText etSearch, @NonNull Group groupHistory,
      @NonNull Group groupRank, @NonNull Group groupSearchResult, @NonNull ImageView imgClear,
      @NonNull ImageView imgTop1, @NonNull ImageView imgTop2, @NonNull ImageView imgTop3,
      @NonNull LinearLayout llSearch, @NonNull CoordinatorLayout nts,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlvHistory,
      @NonNull RecyclerView rlvRanking, @NonNull RecyclerView rlvSearch,
      @NonNull RecyclerView rlvSearchResult, @NonNull ConstraintLayout rootView2,
      @NonNull TextView tvCancel, @NonNull TextView tvHistory, @NonNull TextView tvName1,
      @NonNull TextView tvName2, @NonNull TextView tvName3, @NonNull TextView tvRanking,
      @NonNull DINMittelschriftStdTextView tvScore, @NonNull DINMittelschriftStdTextView tvScore2,
      @NonNull DINMittelschriftStdTextView tvScore3, @NonNull TextView tvSearch) {
    this.rootView_ = rootView;
    this.ctTop1 = ctTop1;
    this.ctTop2 = ctTop2;
    this.ctTop3 = ctTop3;
    this.etSearch = etSearch;
    this.groupHistory = groupHistory;
    this.groupRank = groupRank;
    this.groupSearchResult = groupSearchResult;
    this.imgClear = imgClear;
    this.imgTop1 = imgTop1;
    this.imgTop2 = imgTop2;
    this.imgTop3 = imgTop3;
    this.llSearch = llSearch;
    this.nts = nts;
    this.refreshLayout = refreshLayout;
    this.rlvHistory = rlvHistory;
    this.rlvRanking = rlvRanking;
    this.rlvSearch = rlvSearch;
    this.rlvSearchResult = rlvSearchResult;
    this.rootView = rootView2;
    this.tvCancel = tvCancel;
    this.tvHistory = tvHistory;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvRanking = tvRanking;
    this.tvScore = tvScore;
    this.tvScore2 = tvScore2;
    this.tvScore3 = tvScore3;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * bind checks ids in a fixed order, mostly alphabetical by resource name, and stops at the first
   * one that is absent. The exception therefore names only that id, even if later ones are missing
   * too.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress. After a break it is the id that was not found,
    // which the code below the block turns into a name.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, so a view with the same id outside this
      // tree is not seen.
      id = R.id.ct_top1;
      ConstraintLayout ctTop1 = ViewBindings.findChildViewById(rootView, id);
      if (ctTop1 == null) {
        break missingId;
      }

      id = R.id.ct_top2;
      ConstraintLayout ctTop2 = ViewBindings.findChildViewById(rootView, id);
      if (ctTop2 == null) {
        break missingId;
      }

      id = R.id.ct_top3;
      ConstraintLayout ctTop3 = ViewBindings.findChildViewById(rootView, id);
      if (ctTop3 == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.group_history;
      Group groupHistory = ViewBindings.findChildViewById(rootView, id);
      if (groupHistory == null) {
        break missingId;
      }

      id = R.id.group_rank;
      Group groupRank = ViewBindings.findChildViewById(rootView, id);
      if (groupRank == null) {
        break missingId;
      }

      id = R.id.group_search_result;
      Group groupSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchResult == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.img_top1;
      ImageView imgTop1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTop1 == null) {
        break missingId;
      }

      id = R.id.img_top2;
      ImageView imgTop2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTop2 == null) {
        break missingId;
      }

      id = R.id.img_top3;
      ImageView imgTop3 = ViewBindings.findChildViewById(rootView, id);
      if (imgTop3 == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.nts;
      CoordinatorLayout nts = ViewBindings.findChildViewById(rootView, id);
      if (nts == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_history;
      RecyclerView rlvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlvHistory == null) {
        break missingId;
      }

      id = R.id.rlv_ranking;
      RecyclerView rlvRanking = ViewBindings.findChildViewById(rootView, id);
      if (rlvRanking == null) {
        break missingId;
      }

      id = R.id.rlv_search;
      RecyclerView rlvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlvSearch == null) {
        break missingId;
      }

      id = R.id.rlv_search_result;
      RecyclerView rlvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rlvSearchResult == null) {
        break missingId;
      }

      // The root is cast here, between the rlvSearchResult and tvCancel lookups. If the root is
      // not a ConstraintLayout, this throws ClassCastException before the remaining ids are
      // checked, and a wrong root type shows up as that exception rather than as a missing-id
      // error.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name3;
      TextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_score;
      DINMittelschriftStdTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score2;
      DINMittelschriftStdTextView tvScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore2 == null) {
        break missingId;
      }

      id = R.id.tv_score3;
      DINMittelschriftStdTextView tvScore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore3 == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The root is cast again for the private
      // root field, giving the same object as rootView2.
      return new ActivitySearchBinding((ConstraintLayout) rootView, ctTop1, ctTop2, ctTop3, etSearch,
          groupHistory, groupRank, groupSearchResult, imgClear, imgTop1, imgTop2, imgTop3,
          llSearch, nts, refreshLayout, rlvHistory, rlvRanking, rlvSearch, rlvSearchResult,
          rootView2, tvCancel, tvHistory, tvName1, tvName2, tvName3, tvRanking, tvScore, tvScore2,
          tvScore3, tvSearch);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message. If
    // the id has no resource name, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. The parent, when given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {

      // Attaching after inflation keeps root pointing at the layout's root, which bind needs for
      // its lookups and casts.
      parent.addView(root);
    }
    return bind(root);
  }
}
