/*
 * Wraps the activity_screen_helper layout, whose root is a NestedScrollView, and exposes its one
 * included title layout as a nested LayoutTitleBinding. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up the title child and throws a NullPointerException
 * naming the id when it is absent.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

/**
 * A view binding class for the layout [activity_screen_helper.xml]
 *
 */
public final class ActivityScreenHelperBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LayoutTitleBinding title;

  private ActivityScreenHelperBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenHelperBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup jump past the return. id is set before the search so the code
    // after the block still knows which view was missing.
    missingId: {
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      return new ActivityScreenHelperBinding((NestedScrollView) rootView, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityScreenHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_screen_helper, parent, false);
    if (attachToParent) {

      parent.addView(root);
    }
    return bind(root);
  }
}
