/*
 * Binds the collection-picker popup: a ConstraintLayout root holding a RecyclerView and a title
 * TextView, both required. bind checks the list before the title and throws at the first one
 * missing, naming its resource. No field exposes the root besides getRoot.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class PopWindowPlayerSelectCollectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSelectCollections;

  @NonNull
  public final TextView tvPopTitle;

  private PopWindowPlayerSelectCollectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSelectCollections, @NonNull TextView tvPopTitle) {
    this.rootView = rootView;
    this.rvSelectCollections = rvSelectCollections;
    this.tvPopTitle = tvPopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowPlayerSelectCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowPlayerSelectCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the popup root is returned. Passing attachToParent true with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.pop_window_player_select_collections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowPlayerSelectCollectionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order matters for the error message. With both views absent, id still holds
      // rvSelectCollections when the break happens, so the title is never reported.
      id = R.id.rvSelectCollections;
      RecyclerView rvSelectCollections = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectCollections == null) {
        break missingId;
      }

      id = R.id.tvPopTitle;
      TextView tvPopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both lookups succeed. A root of the wrong
      // type with missing children therefore reports the missing id rather than a
      // ClassCastException.
      return new PopWindowPlayerSelectCollectionsBinding((ConstraintLayout) rootView,
          rvSelectCollections, tvPopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
