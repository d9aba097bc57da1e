/*
 * Binds the comment editing screen, R.layout.activity_edit_comment, to typed fields. The inflate
 * methods build the view tree, and bind finds six child views, including one of the app's own
 * DeletableLinearLayout type, then passes them with the RelativeLayout root to the private
 * constructor. bind throws on the first id not found, so a binding exists only when every view
 * does.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.DeletableLinearLayout;

public final class ActivityEditCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the app's own widget type. The lookup in bind assigns to this type directly, so a view
   * under that id of another class would fail with ClassCastException.
   */
  @NonNull
  public final DeletableLinearLayout dllEditContent;

  @NonNull
  public final EditText etEditTitle;

  @NonNull
  public final ImageView ivCloseEdit;

  @NonNull
  public final ImageView ivEditCommentImages;

  @NonNull
  public final LinearLayout llEditToolBar;

  @NonNull
  public final TextView tvPublishBtn;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityEditCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull DeletableLinearLayout dllEditContent, @NonNull EditText etEditTitle,
      @NonNull ImageView ivCloseEdit, @NonNull ImageView ivEditCommentImages,
      @NonNull LinearLayout llEditToolBar, @NonNull TextView tvPublishBtn) {
    this.rootView = rootView;
    this.dllEditContent = dllEditContent;
    this.etEditTitle = etEditTitle;
    this.ivCloseEdit = ivCloseEdit;
    this.ivEditCommentImages = ivEditCommentImages;
    this.llEditToolBar = llEditToolBar;
    this.tvPublishBtn = tvPublishBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the inflater returns the layout root rather than the parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_edit_comment, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCommentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.dllEditContent;
      // findChildViewById is generic, so the cast to DeletableLinearLayout happens at this
      // assignment and not inside the lookup.
      DeletableLinearLayout dllEditContent = ViewBindings.findChildViewById(rootView, id);
      if (dllEditContent == null) {
        break missingId;
      }

      id = R.id.etEditTitle;
      EditText etEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (etEditTitle == null) {
        break missingId;
      }

      id = R.id.ivCloseEdit;
      ImageView ivCloseEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseEdit == null) {
        break missingId;
      }

      id = R.id.ivEditCommentImages;
      ImageView ivEditCommentImages = ViewBindings.findChildViewById(rootView, id);
      if (ivEditCommentImages == null) {
        break missingId;
      }

      id = R.id.llEditToolBar;
      LinearLayout llEditToolBar = ViewBindings.findChildViewById(rootView, id);
      if (llEditToolBar == null) {
        break missingId;
      }

      id = R.id.tvPublishBtn;
      TextView tvPublishBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishBtn == null) {
        break missingId;
      }

      // All six lookups succeeded by this point. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new ActivityEditCommentBinding((RelativeLayout) rootView, dllEditContent, etEditTitle,
          ivCloseEdit, ivEditCommentImages, llEditToolBar, tvPublishBtn);
    }
    // id holds the failed lookup because each check sets it first; the resource name makes the
    // error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
