/*
 * Binds the comment detail screen, R.layout.activity_comment_detail, to typed fields. The inflate
 * methods build the view tree and pass its root to bind, which looks up fourteen child views by id
 * and hands them, with the root, to the private constructor. bind throws on the first id it cannot
 * find, so a binding either has every view or is never made. Callers then reach views through the
 * public final fields and use getRoot() to display the tree.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Each field is final and set once by the constructor, so a binding points at the same views for
 * its whole lifetime.
 */
public final class ActivityCommentDetailBinding implements ViewBinding {
  /**
   * Top of the inflated layout, kept private and exposed only through getRoot(). It is typed
   * RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is non-null in any binding that exists, because bind throws an
   * exception rather than pass a null view to the constructor.
   */
  @NonNull
  public final EditText etEditReply;

  @NonNull
  public final ImageView imgReport;

  @NonNull
  public final ImageView ivPraiseBtn;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llCommentContent;

  @NonNull
  public final LinearLayout llEditBar;

  @NonNull
  public final NestedScrollView nsvNestedScrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvReplyRecyclerView;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvPraiseNum;

  @NonNull
  public final TextView tvReplayTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is the only way to build an instance, which keeps the all-views-found rule;
   * the constructor itself only stores its arguments.
   */
  private ActivityCommentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etEditReply, @NonNull ImageView imgReport, @NonNull ImageView ivPraiseBtn,
      @NonNull ImageView ivUserAvatar, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llCommentContent, @NonNull LinearLayout llEditBar,
      @NonNull NestedScrollView nsvNestedScrollView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvReplyRecyclerView, @NonNull TextView tvCommentTitle,
      @NonNull TextView tvPraiseNum, @NonNull TextView tvReplayTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.etEditReply = etEditReply;
    this.imgReport = imgReport;
    this.ivPraiseBtn = ivPraiseBtn;
    this.ivUserAvatar = ivUserAvatar;
    this.llBack = llBack;
    this.llCommentContent = llCommentContent;
    this.llEditBar = llEditBar;
    this.nsvNestedScrollView = nsvNestedScrollView;
    this.refreshLayout = refreshLayout;
    this.rvReplyRecyclerView = rvReplyRecyclerView;
    this.tvCommentTitle = tvCommentTitle;
    this.tvPraiseNum = tvPraiseNum;
    this.tvReplayTime = tvReplayTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, even when the caller asked to attach. With true,
    // LayoutInflater returns the parent instead of the layout root, and bind needs the root.
    // Passing parent still lets the root receive layout parameters that suit that parent.
    View root = inflater.inflate(R.layout.activity_comment_detail, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.etEditReply;
      EditText etEditReply = ViewBindings.findChildViewById(rootView, id);
      if (etEditReply == null) {
        break missingId;
      }

      // The id need not match the field name: imgReport is found through R.id.img_report, and
      // llBack below through R.id.ll_back.
      id = R.id.img_report;
      ImageView imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      id = R.id.ivPraiseBtn;
      ImageView ivPraiseBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivPraiseBtn == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llCommentContent;
      LinearLayout llCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (llCommentContent == null) {
        break missingId;
      }

      id = R.id.llEditBar;
      LinearLayout llEditBar = ViewBindings.findChildViewById(rootView, id);
      if (llEditBar == null) {
        break missingId;
      }

      id = R.id.nsvNestedScrollView;
      NestedScrollView nsvNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nsvNestedScrollView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvReplyRecyclerView;
      RecyclerView rvReplyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rvReplyRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvCommentTitle;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tvPraiseNum;
      TextView tvPraiseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      id = R.id.tvReplayTime;
      TextView tvReplayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast throws ClassCastException if the
      // view passed in is not a RelativeLayout, so bind must be given this layout's own root.
      return new ActivityCommentDetailBinding((RelativeLayout) rootView, etEditReply, imgReport,
          ivPraiseBtn, ivUserAvatar, llBack, llCommentContent, llEditBar, nsvNestedScrollView,
          refreshLayout, rvReplyRecyclerView, tvCommentTitle, tvPraiseNum, tvReplayTime,
          tvUserName);
    }
    // Turns the numeric id into its resource name so the message is readable. id always holds the
    // lookup that failed, because each check assigns it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
