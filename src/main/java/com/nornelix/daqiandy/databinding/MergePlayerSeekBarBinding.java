/*
 * Binds a merge-style seek bar layout whose children are inflated straight into a parent the
 * caller supplies, so the parent itself becomes the binding root. inflate adds the layout to the
 * parent and then hands the parent to bind. bind looks up the seek bar and three text views in a
 * fixed order and stops at the first one missing. Every field is set once and never reassigned.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

import java.util.Objects;

public final class MergePlayerSeekBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final TextView current;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvCurrentTip;

  private MergePlayerSeekBarBinding(@NonNull View rootView, @NonNull SeekBar bottomSeekProgress,
      @NonNull TextView current, @NonNull TextView total, @NonNull TextView tvCurrentTip) {
    this.rootView = rootView;
    this.bottomSeekProgress = bottomSeekProgress;
    this.current = current;
    this.total = total;
    this.tvCurrentTip = tvCurrentTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergePlayerSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so a parent is mandatory. A null parent fails here
    // with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument inflate attaches the children directly inside parent,
    // so the return value is not needed.
    inflater.inflate(R.layout.merge_player_seek_bar, parent);
    // Binding starts at the parent, so getRoot later returns that same parent rather than any
    // inflated view.
    return bind(parent);
  }

  @NonNull
  public static MergePlayerSeekBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order: bottom_seek_progress, current, total, tvCurrentTip. If both
      // total and tvCurrentTip are absent, the chain breaks at total and the exception names only
      // total.
      id = R.id.bottom_seek_progress;
      SeekBar bottomSeekProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tvCurrentTip;
      TextView tvCurrentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTip == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View subtype is accepted.
      return new MergePlayerSeekBarBinding(rootView, bottomSeekProgress, current, total,
          tvCurrentTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
