/*
 * Binds the activity_local_play layout, whose ConstraintLayout root holds a single LocalPlayer
 * view. inflate creates the tree and passes it to bind. bind looks up the player by id and either
 * returns a holder exposing it or throws an exception naming the missing id.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.player.LocalPlayer;

public final class ActivityLocalPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocalPlayer lpPlayer;

  private ActivityLocalPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocalPlayer lpPlayer) {
    this.rootView = rootView;
    this.lpPlayer = lpPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true the tree is added by
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_local_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalPlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // With only one required view, the id reported on failure is always R.id.lpPlayer.
    missingId: {
      id = R.id.lpPlayer;
      LocalPlayer lpPlayer = ViewBindings.findChildViewById(rootView, id);
      if (lpPlayer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException before any holder exists.
      return new ActivityLocalPlayBinding((ConstraintLayout) rootView, lpPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
