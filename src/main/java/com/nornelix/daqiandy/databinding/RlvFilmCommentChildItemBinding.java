/*
 * Binds the five child views of the rlv_film_comment_child_item layout, an ImageView and four
 * TextViews, to final fields under a ConstraintLayout root. Both inflate overloads end in bind,
 * which looks up each id and builds the binding only when every view is found, so an instance
 * never holds a null field.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class RlvFilmCommentChildItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReplyUserAvatar;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvReplyTime;

  @NonNull
  public final TextView tvReplyUser;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private RlvFilmCommentChildItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivReplyUserAvatar, @NonNull TextView tvCommentContent,
      @NonNull TextView tvReplyTime, @NonNull TextView tvReplyUser, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivReplyUserAvatar = ivReplyUserAvatar;
    this.tvCommentContent = tvCommentContent;
    this.tvReplyTime = tvReplyTime;
    this.tvReplyUser = tvReplyUser;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvFilmCommentChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attachToRoot false so the root still gets layout params suited to
   * that parent, and addView attaches it only on request. When attachToParent is true, parent must
   * be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static RlvFilmCommentChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rlv_film_comment_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvFilmCommentChildItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in this order and stop at the first miss. For example, if tvReplyTime and
    // tvUserName are both absent, only tvReplyTime's id is reported.
    missingId: {
      id = R.id.ivReplyUserAvatar;
      ImageView ivReplyUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvCommentContent;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tvReplyTime;
      TextView tvReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTime == null) {
        break missingId;
      }

      // This field reads the snake_case id tv_reply_user, while its neighbours use camelCase ids,
      // so search the layout for that exact id.
      id = R.id.tv_reply_user;
      TextView tvReplyUser = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyUser == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RlvFilmCommentChildItemBinding((ConstraintLayout) rootView, ivReplyUserAvatar,
          tvCommentContent, tvReplyTime, tvReplyUser, tvUserName);
    }
    // getResourceName gives the full resource name of the int id, so the exception names the view
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
