/*
 * Holds typed references to the views of the activity_film_rank layout: a LinearLayout root, a
 * RecyclerView and an included title section wrapped in its own LayoutTitleBinding. The inflate
 * overloads create the view tree and then hand it to bind, while a caller that already has the
 * tree can call bind directly. bind looks up each required child under the root and throws an
 * exception naming the first one it cannot find. If all are found, it builds a holder whose final
 * fields keep those references fixed for the life of the object.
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

public final class ActivityFilmRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvRank;

  @NonNull
  public final LayoutTitleBinding title;

  private ActivityFilmRankBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rlvRank,
      @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.rlvRank = rlvRank;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilmRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilmRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params from it. The explicit
    // addView that follows does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_film_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilmRankBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.rlv_rank;
      RecyclerView rlvRank = ViewBindings.findChildViewById(rootView, id);
      if (rlvRank == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      // The root is cast to LinearLayout, so bind must receive the top view of this layout; any
      // other root type fails here with ClassCastException.
      return new ActivityFilmRankBinding((LinearLayout) rootView, rlvRank, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
