/*
 * Binds the definition picker, a LinearLayout holding one required list. inflate builds
 * R.layout.fragment_bottom_select_definition and passes the root to bind, which finds rlv_download
 * and stores the root a second time as the field root.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentBottomSelectDefinitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvDownload;

  /**
   * The same object as rootView and getRoot(), kept under a second name.
   */
  @NonNull
  public final LinearLayout root;

  private FragmentBottomSelectDefinitionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlvDownload, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.rlvDownload = rlvDownload;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSelectDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSelectDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_select_definition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSelectDefinitionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // With only one lookup, any failure names rlv_download.
    missingId: {
      id = R.id.rlv_download;
      RecyclerView rlvDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlvDownload == null) {
        break missingId;
      }

      // The root is cast, not found by id, so a root that is not a LinearLayout throws a
      // ClassCastException here instead of the missing-view message.
      LinearLayout root = (LinearLayout) rootView;

      return new FragmentBottomSelectDefinitionBinding((LinearLayout) rootView, rlvDownload, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
