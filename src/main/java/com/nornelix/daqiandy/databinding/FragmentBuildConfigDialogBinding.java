/*
 * Keeps direct references to the root and five child views of the spinner dialog layout, so
 * callers do not look views up again. Both inflate overloads end in bind, and a caller holding an
 * already inflated view can call bind directly. bind resolves every child once and throws if one
 * is absent. getRoot returns the LinearLayout root for use as the dialog's content.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentBuildConfigDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final View middleLayout;

  @NonNull
  public final TextView ok;

  @NonNull
  public final AppCompatSpinner spinnerServer;

  /**
   * Only bind calls this constructor, and only after it has found all five children, so none of
   * these fields is ever null.
   */
  private FragmentBuildConfigDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull LinearLayout llButton, @NonNull View middleLayout,
      @NonNull TextView ok, @NonNull AppCompatSpinner spinnerServer) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.llButton = llButton;
    this.middleLayout = middleLayout;
    this.ok = ok;
    this.spinnerServer = spinnerServer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuildConfigDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuildConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the parent's layout params apply and keeps the
    // return value the layout root. Attaching here would return parent instead. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_build_config_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuildConfigDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so after a break it still holds the id that was
    // not found. The lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      View middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.spinner_server;
      AppCompatSpinner spinnerServer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerServer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentBuildConfigDialogBinding((LinearLayout) rootView, cancel, llButton,
          middleLayout, ok, spinnerServer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
