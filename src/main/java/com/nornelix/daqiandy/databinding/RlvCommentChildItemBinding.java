/*
 * Holds typed references to the head image and four text views of the rlv_comment_child_item
 * layout, whose root must be a ConstraintLayout. The inflate overloads inflate that layout, attach
 * it only on request, and pass the root to bind. bind looks up the children one by one and either
 * returns a fully populated holder or throws on the first id it cannot find. Nothing in the holder
 * changes once it is built.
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

public final class RlvCommentChildItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgChileHead;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private RlvCommentChildItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgChileHead, @NonNull TextView tvAuthor, @NonNull TextView tvContent,
      @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgChileHead = imgChileHead;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvCommentChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvCommentChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, but the view is attached only by the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rlv_comment_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvCommentChildItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order sets which id is reported when several are absent. If tv_author and tv_date
    // are both missing, the message names tv_author, because the search stops there.
    missingId: {
      id = R.id.img_chile_head;
      ImageView imgChileHead = ViewBindings.findChildViewById(rootView, id);
      if (imgChileHead == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only here, after all five children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      return new RlvCommentChildItemBinding((ConstraintLayout) rootView, imgChileHead, tvAuthor,
          tvContent, tvDate, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
