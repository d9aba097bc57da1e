/*
 * Binds the activity_teenager layout, a LinearLayout root with an image, a back row, a title and
 * two other TextViews. inflate creates the tree and passes its root to bind. bind finds the five
 * views beneath that root in a fixed order and builds the binding only when all five are present.
 * Otherwise it throws NullPointerException naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ActivityTeenagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTurnOn;

  private ActivityTeenagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout llBack, @NonNull TextView tvStart, @NonNull TextView tvTitle,
      @NonNull TextView tvTurnOn) {
    this.rootView = rootView;
    this.img = img;
    this.llBack = llBack;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.tvTurnOn = tvTurnOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container for resolving the root's layout attributes and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand so bind gets the inflated root; with attachToParent true
    // the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_teenager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break leaves the block with id set to the failing ID; reaching the return means every
    // lookup succeeded.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_turn_on;
      TextView tvTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOn == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityTeenagerBinding((LinearLayout) rootView, img, llBack, tvStart, tvTitle,
          tvTurnOn);
    }
    // getResourceName resolves the integer ID against the root's resources, so R.id.tv_turn_on,
    // for example, appears in the message as its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
