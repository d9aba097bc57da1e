/*
 * Gives typed access to the views of the fragment_filter layout. inflate builds the layout without
 * attaching it, adds it to a parent when asked, and hands the root to bind, which looks up each
 * required child by id and stops with an exception naming the first one absent. The constructor
 * only stores the views found; getRoot returns the root layout, which is also exposed as the
 * public field rootView.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of fragment_filter.
 */
public final class FragmentFilterBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; the same object is held again in the public
   * rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivFilterSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTeenager;

  @NonNull
  public final RecyclerView rlvFilter;

  /**
   * Same ConstraintLayout as rootView_, the layout root itself rather than a child found by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSelectTxt;

  /**
   * Private, so within this class bind is the caller, and it passes only views it has found.
   */
  private FragmentFilterBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView ivFilterSearch,
      @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llTitle,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlTeenager,
      @NonNull RecyclerView rlvFilter,
      @NonNull ConstraintLayout rootView,
      @NonNull TextView tvQuit,
      @NonNull TextView tvSearch,
      @NonNull TextView tvSelectTxt) {
    this.rootView_ = rootView_;
    this.ivFilterSearch = ivFilterSearch;
    this.llSearch = llSearch;
    this.llTitle = llTitle;
    this.refreshLayout = refreshLayout;
    this.rlTeenager = rlTeenager;
    this.rlvFilter = rlvFilter;
    this.rootView = rootView;
    this.tvQuit = tvQuit;
    this.tvSearch = tvSearch;
    this.tvSelectTxt = tvSelectTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach; the caller then adds getRoot() where it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the inflater returns the layout's own root rather than the
    // parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    // Adding by hand keeps the returned view the layout root; a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the code after the block can name whichever view was
    // missing.
    int id;
    // Labelled block: any failed lookup breaks out to the throw below, so reaching the return
    // means all nine children exist.
    missingId: {
      id = R.id.ivFilterSearch;
      // Lookups run one after another and the first null stops the rest, leaving id on that view.
      ImageView ivFilterSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterSearch == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlTeenager;
      RelativeLayout rlTeenager = ViewBindings.findChildViewById(rootView, id);
      if (rlTeenager == null) {
        break missingId;
      }

      id = R.id.rlvFilter;
      RecyclerView rlvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlvFilter == null) {
        break missingId;
      }

      id = R.id.tvQuit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvSelectTxt;
      TextView tvSelectTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTxt == null) {
        break missingId;
      }

      // The root needs no lookup: it is the view passed in, cast once more for the rootView field.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      // Both root arguments are the same view, once for getRoot and once for the public field.
      return new FragmentFilterBinding((ConstraintLayout) rootView, ivFilterSearch, llSearch,
          llTitle, refreshLayout, rlTeenager, rlvFilter, rootView2, tvQuit, tvSearch,
          tvSelectTxt);
    }
    // Turns the numeric id into its resource name, for example com.nornelix.daqiandy:id/tvQuit,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout lacking any of these views is caught at bind time rather than at
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
