/*
 * Binds the fragment_share layout, locating eight LinearLayout rows and one plain View by id once
 * and keeping them in final public fields for the caller to attach listeners to or change. Both
 * inflate overloads inflate the layout and hand the result to bind. bind checks the children in a
 * fixed order and stops at the first absent one, and it builds an instance only when all nine are
 * found. getRoot returns the top-level LinearLayout, which the caller adds to its container.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LinearLayout llWeiChat;

  @NonNull
  public final LinearLayout llWeibo;

  @NonNull
  public final LinearLayout llWeibo1;

  @NonNull
  public final LinearLayout llWeibo2;

  @NonNull
  public final View view;

  private FragmentShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCopy,
      @NonNull LinearLayout llFriend, @NonNull LinearLayout llQq, @NonNull LinearLayout llReport,
      @NonNull LinearLayout llWeiChat, @NonNull LinearLayout llWeibo,
      @NonNull LinearLayout llWeibo1, @NonNull LinearLayout llWeibo2, @NonNull View view) {
    this.rootView = rootView;
    this.llCopy = llCopy;
    this.llFriend = llFriend;
    this.llQq = llQq;
    this.llReport = llReport;
    this.llWeiChat = llWeiChat;
    this.llWeibo = llWeibo;
    this.llWeibo1 = llWeibo1;
    this.llWeibo2 = llWeibo2;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, and the third argument stays false so that
    // attaching happens once, through addView, and only when asked. For example, inflate(inflater)
    // gives a null parent and false, which leaves the view detached.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order of the constructor's arguments. If ll_qq and ll_report are both
    // missing, id still holds ll_qq when the block is left, so only that first gap is reported.
    missingId: {
      id = R.id.ll_copy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.ll_friend;
      LinearLayout llFriend = ViewBindings.findChildViewById(rootView, id);
      if (llFriend == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.ll_wei_chat;
      LinearLayout llWeiChat = ViewBindings.findChildViewById(rootView, id);
      if (llWeiChat == null) {
        break missingId;
      }

      id = R.id.ll_weibo;
      LinearLayout llWeibo = ViewBindings.findChildViewById(rootView, id);
      if (llWeibo == null) {
        break missingId;
      }

      id = R.id.ll_weibo1;
      LinearLayout llWeibo1 = ViewBindings.findChildViewById(rootView, id);
      if (llWeibo1 == null) {
        break missingId;
      }

      id = R.id.ll_weibo2;
      LinearLayout llWeibo2 = ViewBindings.findChildViewById(rootView, id);
      if (llWeibo2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentShareBinding((LinearLayout) rootView, llCopy, llFriend, llQq, llReport,
          llWeiChat, llWeibo, llWeibo1, llWeibo2, view);
    }
    // getResourceName maps the numeric id back to its resource name so the message names the view.
    // It throws Resources.NotFoundException itself if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
