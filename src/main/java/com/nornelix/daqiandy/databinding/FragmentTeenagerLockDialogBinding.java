/*
 * Binds the fragment_teenager_lock_dialog layout and exposes piv, three TextViews and the root,
 * which also appears under a second public name. The inflate overloads build the tree and call
 * bind. bind resolves each required child in turn and throws on the first one that is absent. The
 * caller then reads or updates these fields while the dialog is shown.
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

import com.nornelix.base.view.PasswordInputView;
import com.nornelix.daqiandy.R;

public final class FragmentTeenagerLockDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PasswordInputView piv;

  /**
   * This is the same object as rootView and getRoot(). bind sets it from the cast root, not from
   * an id lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvSetPwdTip;

  @NonNull
  public final TextView tvTitle;

  private FragmentTeenagerLockDialogBinding(@NonNull LinearLayout rootView,
      @NonNull PasswordInputView piv, @NonNull LinearLayout root, @NonNull TextView tvErrorTip,
      @NonNull TextView tvSetPwdTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.piv = piv;
    this.root = root;
    this.tvErrorTip = tvErrorTip;
    this.tvSetPwdTip = tvSetPwdTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeenagerLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeenagerLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation. Attaching happens only through addView when
    // attachToParent is true, and in that case the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_teenager_lock_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeenagerLockDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.piv;
      PasswordInputView piv = ViewBindings.findChildViewById(rootView, id);
      if (piv == null) {
        break missingId;
      }

      // The root needs no lookup, so it can never be the missing view. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout, and it does so before any
      // later lookup runs.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd_tip;
      TextView tvSetPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPwdTip == null) {
        break missingId;
      }

      // This is the last required child, so reaching the return means all four lookups gave
      // non-null views.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentTeenagerLockDialogBinding((LinearLayout) rootView, piv, root, tvErrorTip,
          tvSetPwdTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
