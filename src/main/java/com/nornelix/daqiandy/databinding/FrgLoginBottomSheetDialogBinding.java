/*
 * Binds the frg_login_bottom_sheet_dialog layout and holds its LinearLayout root, one LinearLayout
 * child and four TextViews in final public fields. Both inflate overloads inflate the tree and
 * call bind. bind resolves the five children in a fixed order and throws, naming the first absent
 * id, so callers only ever receive fully populated instances.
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

public final class FrgLoginBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvProtocol;

  private FrgLoginBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llClose, @NonNull TextView tvLogin, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.llClose = llClose;
    this.tvLogin = tvLogin;
    this.tvPhone = tvPhone;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgLoginBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgLoginBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, and attaching is left to addView so that it happens once and
    // only on request. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frg_login_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgLoginBottomSheetDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The id constant keeps its mixed-case name tv_phone_Number while the field is
      // tvPhoneNumber, so renaming the id in the layout must be matched here.
      id = R.id.tv_phone_Number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FrgLoginBottomSheetDialogBinding((LinearLayout) rootView, llClose, tvLogin,
          tvPhone, tvPhoneNumber, tvProtocol);
    }
    // getResourceName turns the int id into its full resource name, so the message names the
    // layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
