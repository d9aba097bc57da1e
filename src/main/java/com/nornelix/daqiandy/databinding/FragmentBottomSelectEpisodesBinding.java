/*
 * Binds the episode picker sheet, rooted in a CoordinatorLayout, to typed fields. inflate builds
 * R.layout.fragment_bottom_select_episodes and forwards the root to bind, which looks up five
 * required children in a fixed order. A missing child stops the lookups and throws a
 * NullPointerException naming it; otherwise the private constructor stores all of them, so the
 * fields are non-null and never reassigned.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentBottomSelectEpisodesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout ctTitle;

  @NonNull
  public final RecyclerView rlvEpisodes;

  @NonNull
  public final RecyclerView rlvNum;

  /**
   * title and tvUpdateTime are both TextViews; text meant for one compiles fine when set on the
   * other, so only the ids separate them.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvUpdateTime;

  private FragmentBottomSelectEpisodesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout ctTitle, @NonNull RecyclerView rlvEpisodes,
      @NonNull RecyclerView rlvNum, @NonNull TextView title, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.ctTitle = ctTitle;
    this.rlvEpisodes = rlvEpisodes;
    this.rlvNum = rlvNum;
    this.title = title;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSelectEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSelectEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches below when asked; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_bottom_select_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSelectEpisodesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The order ct_title, rlv_episodes, rlv_num, title, tv_update_time decides what is reported.
    // Example: if rlv_episodes and tv_update_time are both missing, the break happens at
    // rlv_episodes and only that name appears.
    missingId: {
      id = R.id.ct_title;
      ConstraintLayout ctTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctTitle == null) {
        break missingId;
      }

      id = R.id.rlv_episodes;
      RecyclerView rlvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rlvEpisodes == null) {
        break missingId;
      }

      id = R.id.rlv_num;
      RecyclerView rlvNum = ViewBindings.findChildViewById(rootView, id);
      if (rlvNum == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // Runs only after all five lookups pass; a root that is not a CoordinatorLayout throws a
      // ClassCastException.
      return new FragmentBottomSelectEpisodesBinding((CoordinatorLayout) rootView, ctTitle,
          rlvEpisodes, rlvNum, title, tvUpdateTime);
    }
    // id still holds the value set before the failed lookup, and getResourceName gives it a
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
