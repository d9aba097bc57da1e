/*
 * Binds one item of the list player, built from layout_list_player_recyclerview_item, to typed
 * fields: a thumbnail and play icon, a player container, author avatar and head images, a follow
 * icon, like, comment and share counters, name and movie labels, a tip, and an expandable
 * description. Inflation goes through bind, which checks fifteen child IDs in a fixed order and
 * throws at the first one missing. The root FrameLayout is held twice, privately as root for
 * getRoot and publicly as rootView. Both refer to the same object.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.nornelix.daqiandy.R;

public final class LayoutListPlayerRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ConstraintLayout ctlBottom;

  /**
   * Typed as a plain View, so any kind of view with this ID satisfies the lookup.
   */
  @NonNull
  public final View headBg;

  @NonNull
  public final ImageView imgAttention;

  @NonNull
  public final ImageView imgAvt;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgThumb;

  /**
   * A child container, separate from the root, found by its own ID in bind.
   */
  @NonNull
  public final FrameLayout listPlayerRoot;

  /**
   * The root FrameLayout again, not a child lookup. It lets callers reach the root through a
   * public field as well as through getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMovieName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShare;

  /**
   * Uses the library's ExpandableTextView type, so the view with this ID in the layout must be
   * that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ExpandableTextView tvSubjectDes;

  @NonNull
  public final TextView tvTip;

  private LayoutListPlayerRecyclerviewItemBinding(@NonNull FrameLayout root,
      @NonNull ConstraintLayout ctlBottom, @NonNull View headBg, @NonNull ImageView imgAttention,
      @NonNull ImageView imgAvt, @NonNull ImageView imgHead, @NonNull ImageView imgPlay,
      @NonNull ImageView imgThumb, @NonNull FrameLayout listPlayerRoot,
      @NonNull FrameLayout rootView, @NonNull TextView tvComment, @NonNull TextView tvLike,
      @NonNull TextView tvMovieName, @NonNull TextView tvName, @NonNull TextView tvShare,
      @NonNull ExpandableTextView tvSubjectDes, @NonNull TextView tvTip) {
    this.root = root;
    this.ctlBottom = ctlBottom;
    this.headBg = headBg;
    this.imgAttention = imgAttention;
    this.imgAvt = imgAvt;
    this.imgHead = imgHead;
    this.imgPlay = imgPlay;
    this.imgThumb = imgThumb;
    this.listPlayerRoot = listPlayerRoot;
    this.rootView = rootView;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
    this.tvMovieName = tvMovieName;
    this.tvName = tvName;
    this.tvShare = tvShare;
    this.tvSubjectDes = tvSubjectDes;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutListPlayerRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached item view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListPlayerRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here. Attaching is done by hand below, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_list_player_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so a missing view fails the same way however the item was created.
    return bind(root);
  }

  @NonNull
  public static LayoutListPlayerRecyclerviewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // Order matters for the error: the first ID that is not found is the one reported. For
      // example, if img_play and tv_tip are both missing, the message names img_play.
      id = R.id.ctl_bottom;
      ConstraintLayout ctlBottom = ViewBindings.findChildViewById(rootView, id);
      if (ctlBottom == null) {
        break missingId;
      }

      id = R.id.head_bg;
      View headBg = ViewBindings.findChildViewById(rootView, id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.img_attention;
      ImageView imgAttention = ViewBindings.findChildViewById(rootView, id);
      if (imgAttention == null) {
        break missingId;
      }

      id = R.id.img_avt;
      ImageView imgAvt = ViewBindings.findChildViewById(rootView, id);
      if (imgAvt == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_thumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.list_player_root;
      FrameLayout listPlayerRoot = ViewBindings.findChildViewById(rootView, id);
      if (listPlayerRoot == null) {
        break missingId;
      }

      // The root is not a descendant of itself, so findChildViewById cannot return it and it is
      // cast instead. Because the cast sits after the first eight lookups, a root that is not a
      // FrameLayout only throws ClassCastException once those eight views have all been found.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_movie_name;
      TextView tvMovieName = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_subject_des;
      // The generic return type of findChildViewById is inferred from this variable, so a view of
      // another class under this ID fails on assignment rather than at lookup.
      ExpandableTextView tvSubjectDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectDes == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView is cast again for the private root, so root and rootView_ both end up holding the
      // same object.
      return new LayoutListPlayerRecyclerviewItemBinding((FrameLayout) rootView, ctlBottom, headBg,
          imgAttention, imgAvt, imgHead, imgPlay, imgThumb, listPlayerRoot, rootView_, tvComment,
          tvLike, tvMovieName, tvName, tvShare, tvSubjectDes, tvTip);
    }
    // id holds the ID that just failed, since each step sets it before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
