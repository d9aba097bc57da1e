/*
 * Binds the progress layout, a ConstraintLayout root with a text label and a progress bar. Callers
 * inflate through either overload or call bind on an existing view. bind finds both children in
 * order, throwing with the first missing id, and returns a binding whose fields are all non-null.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentDownloadDraftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView progressText;

  /**
   * Exposed as a plain ProgressBar, so callers set its value through the standard ProgressBar
   * methods on this field.
   */
  @NonNull
  public final ProgressBar uploadProgress;

  private FragmentDownloadDraftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView progressText, @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.progressText = progressText;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout root as the value passed to
    // bind. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_download_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadDraftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // progress_text is checked before upload_progress. If both are absent, the exception names
      // progress_text, because id is overwritten only when a lookup succeeds.
      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type in the layout throws
      // ClassCastException here.
      return new FragmentDownloadDraftBinding((ConstraintLayout) rootView, progressText,
          uploadProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
