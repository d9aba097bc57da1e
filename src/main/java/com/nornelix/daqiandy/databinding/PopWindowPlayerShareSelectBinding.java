/*
 * Binds the share popup: the ConstraintLayout root, exposed again as clPopWindowBg, holds an inner
 * ConstraintLayout and six LinearLayout children. bind casts the root first, then checks the seven
 * children in a fixed order and throws at the first one missing, naming its resource. All nine
 * fields are set once in the private constructor and are non-null afterwards.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class PopWindowPlayerShareSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPopWindowBg;

  /**
   * Found by id as a child, so it is a different view from the root even though both are
   * ConstraintLayouts. clPopWindowBg is the root one.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final LinearLayout llLink;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llWeiChat;

  @NonNull
  public final LinearLayout llWeibo;

  private PopWindowPlayerShareSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPopWindowBg, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout llFriend, @NonNull LinearLayout llLink, @NonNull LinearLayout llQq,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llWeiChat, @NonNull LinearLayout llWeibo) {
    this.rootView = rootView;
    this.clPopWindowBg = clPopWindowBg;
    this.constraintLayout = constraintLayout;
    this.llFriend = llFriend;
    this.llLink = llLink;
    this.llQq = llQq;
    this.llTitle = llTitle;
    this.llWeiChat = llWeiChat;
    this.llWeibo = llWeibo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowPlayerShareSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowPlayerShareSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the share panel root comes back. The addView that may follow
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_window_player_share_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowPlayerShareSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout clPopWindowBg = (ConstraintLayout) rootView;

    // The root cast above has already run, so a root that is not a ConstraintLayout throws
    // ClassCastException before any child lookup. This differs from bindings that cast only at the
    // end.
    int id;
    missingId: {
      // The check order is constraintLayout, ll_friend, ll_link, ll_qq, ll_title, ll_wei_chat,
      // ll_weibo. If ll_qq and ll_weibo are both missing, id is ll_qq at the break, and only ll_qq
      // is reported.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ll_friend;
      LinearLayout llFriend = ViewBindings.findChildViewById(rootView, id);
      if (llFriend == null) {
        break missingId;
      }

      id = R.id.ll_link;
      LinearLayout llLink = ViewBindings.findChildViewById(rootView, id);
      if (llLink == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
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

      // clPopWindowBg and the cast root are the same object, so changes made through either field
      // affect the one view.
      return new PopWindowPlayerShareSelectBinding((ConstraintLayout) rootView, clPopWindowBg,
          constraintLayout, llFriend, llLink, llQq, llTitle, llWeiChat, llWeibo);
    }
    // The resource name lookup runs only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
