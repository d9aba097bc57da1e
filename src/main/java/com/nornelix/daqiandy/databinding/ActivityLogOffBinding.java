/*
 * Binds the activity_log_off layout: a LinearLayout root with an included title section and two
 * TextViews. inflate builds the tree and delegates to bind. bind resolves title, tv_next and
 * tv_protocol in that order and returns a holder only when all three are present. Otherwise it
 * throws an exception that names the first id it could not find.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ActivityLogOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvProtocol;

  private ActivityLogOffBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleBinding title,
      @NonNull TextView tvNext, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.title = title;
    this.tvNext = tvNext;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params; a true
    // attachToParent then adds the root, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_log_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOffBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Order matters for the error: with title present but tv_next missing, id equals R.id.tv_next
    // when the block exits, and tv_protocol is never searched.
    missingId: {
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The included title is bound as soon as it is found, before the remaining lookups. If a
      // later view is missing, this nested binding is simply dropped as the exception is thrown.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new ActivityLogOffBinding((LinearLayout) rootView, binding_title, tvNext, tvProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
