/*
 * Gives typed access to fragment_input: a LinearLayout root holding the EditText etContent and the
 * TextView tvSend. inflate builds the layout without attaching, adds it to a parent when asked,
 * and passes the root to bind, which finds both children or throws an exception naming the first
 * id not found.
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

/**
 * Holds the views of fragment_input.
 */
public final class FragmentInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvSend;

  /**
   * Private: bind is the caller, and it passes only views it found.
   */
  private FragmentInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return and reaches the throw with id still set.
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The root cast expects fragment_input's top element to be a LinearLayout.
      return new FragmentInputBinding((LinearLayout) rootView, etContent, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
