/*
 * Inflates or wraps the reply-message layout and exposes its refresh container, list and header as
 * typed fields. Either inflate overload ends in bind. bind resolves each view by ID in a fixed
 * order and fails on the first one it cannot find, so a constructed instance never holds a null
 * field.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMessageReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvMessage;

  @NonNull
  public final LayoutTitleBinding title;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private ActivityMessageReplyBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlvMessage,
      @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rlvMessage = rlvMessage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from the container, while false keeps
    // the returned view the layout root. Attaching happens below only on request, and then parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_message_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageReplyBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_message;
      RecyclerView rlvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlvMessage == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The view found under title is wrapped in its own nested binding rather than stored as a
      // raw view.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, and only after all lookups pass.
      return new ActivityMessageReplyBinding((LinearLayout) rootView, refreshLayout, rlvMessage,
          binding_title);
    }
    // For example, if rlv_message is absent, id still holds that ID, so the message ends with the
    // full resource name, id/rlv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
