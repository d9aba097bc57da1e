/*
 * Binds the activity_log_off_confirm layout: a LinearLayout root holding an EditText, an included
 * title section and three TextViews. inflate creates the tree and calls bind. bind looks up the
 * five children one by one, wrapping the title view in LayoutTitleBinding as it goes. It either
 * returns a holder with every reference set or throws an exception naming the first id that was
 * not found.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ActivityLogOffConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvLogOff;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Arguments arrive in the same order bind resolves them and are stored without checks, because
   * bind has already rejected any null before calling this.
   */
  private ActivityLogOffConfirmBinding(@NonNull LinearLayout rootView, @NonNull EditText edCode,
      @NonNull LayoutTitleBinding title, @NonNull TextView tvCode, @NonNull TextView tvLogOff,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.edCode = edCode;
    this.title = title;
    this.tvCode = tvCode;
    this.tvLogOff = tvLogOff;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOffConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOffConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; when attachToParent is true the root is added
    // below, which fails if parent is null.
    View root = inflater.inflate(R.layout.activity_log_off_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOffConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Five lookups run in order. For example, with ed_code and title present but tv_code absent,
    // the block exits with id equal to R.id.tv_code, and tv_log_off and tv_phone_number are never
    // searched.
    missingId: {
      id = R.id.ed_code;
      EditText edCode = ViewBindings.findChildViewById(rootView, id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Binding the included title happens mid-sequence, so it is already done when a later lookup
      // fails; that result is then discarded along with the exception.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_log_off;
      TextView tvLogOff = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOff == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The cast means bind accepts only a LinearLayout root.
      return new ActivityLogOffConfirmBinding((LinearLayout) rootView, edCode, binding_title,
          tvCode, tvLogOff, tvPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
