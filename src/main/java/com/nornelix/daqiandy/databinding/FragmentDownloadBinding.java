/*
 * Holds references to the downloads screen's ConstraintLayout root and eight children: a list,
 * edit and name labels, a change container, and the empty-state image, tip, go-home label and the
 * Group covering them. inflate creates the views and gives the root to bind. bind looks each child
 * up once in field order and throws on the first one missing. The result exposes all eight as
 * final fields, so a screen can toggle between list and empty state without further lookups.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so setting this
   * one view's visibility shows or hides the whole set at once.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final LinearLayout llChange;

  @NonNull
  public final RecyclerView rlvDownload;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEmptyTip2;

  @NonNull
  public final TextView tvGoHome;

  @NonNull
  public final TextView tvName;

  private FragmentDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupEmpty,
      @NonNull ImageView imgEmpty, @NonNull LinearLayout llChange,
      @NonNull RecyclerView rlvDownload, @NonNull TextView tvEdit, @NonNull TextView tvEmptyTip2,
      @NonNull TextView tvGoHome, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.groupEmpty = groupEmpty;
    this.imgEmpty = imgEmpty;
    this.llChange = llChange;
    this.rlvDownload = rlvDownload;
    this.tvEdit = tvEdit;
    this.tvEmptyTip2 = tvEmptyTip2;
    this.tvGoHome = tvGoHome;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout root, and parent contributes
    // layout params only. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup writes id first, so a break at any of the eight checks leaves id naming that
      // view. For example, a missing tv_edit makes the exception name tv_edit even if tv_name is
      // also absent.
      id = R.id.group_empty;
      // The found view is cast to the declared type, so an id that matches a view of another class
      // throws ClassCastException rather than breaking out.
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.ll_change;
      LinearLayout llChange = ViewBindings.findChildViewById(rootView, id);
      if (llChange == null) {
        break missingId;
      }

      id = R.id.rlv_download;
      RecyclerView rlvDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlvDownload == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip2;
      TextView tvEmptyTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip2 == null) {
        break missingId;
      }

      id = R.id.tv_go_home;
      TextView tvGoHome = ViewBindings.findChildViewById(rootView, id);
      if (tvGoHome == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost element to be a ConstraintLayout. All eight
      // children are non-null by this point.
      return new FragmentDownloadBinding((ConstraintLayout) rootView, groupEmpty, imgEmpty,
          llChange, rlvDownload, tvEdit, tvEmptyTip2, tvGoHome, tvName);
    }
    // getResourceName converts the stored int id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
