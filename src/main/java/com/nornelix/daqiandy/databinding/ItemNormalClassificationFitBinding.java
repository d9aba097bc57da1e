/*
 * Gives typed field access to the score text, cover image, update text and shadow view of the
 * item_normal_classification_fit layout. It looks up the same four ids, in the same order, as
 * ItemNormalClassificationBinding but inflates a different layout, so each binding must be used
 * only with roots of its own layout. inflate passes the new root to bind, which builds a holder
 * with final fields or throws naming the first absent id.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.DINMittelschriftStdTextView;

public final class ItemNormalClassificationFitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DINMittelschriftStdTextView dstvItemScore;

    @NonNull
    public final ImageView sdvItemCover;

    @NonNull
    public final TextView tvItemUpdate;

    /**
     * Plain View type, so callers get only View members on it.
     */
    @NonNull
    public final View vClassificationShadow;

    private ItemNormalClassificationFitBinding(@NonNull ConstraintLayout rootView,
            @NonNull DINMittelschriftStdTextView dstvItemScore, @NonNull ImageView sdvItemCover,
            @NonNull TextView tvItemUpdate, @NonNull View vClassificationShadow) {
        this.rootView = rootView;
        this.dstvItemScore = dstvItemScore;
        this.sdvItemCover = sdvItemCover;
        this.tvItemUpdate = tvItemUpdate;
        this.vClassificationShadow = vClassificationShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNormalClassificationFitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNormalClassificationFitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false yields the item root, not parent, as bind requires;
        // parent lends layout params, and a true flag then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_normal_classification_fit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNormalClassificationFitBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.dstvItemScore;
            DINMittelschriftStdTextView dstvItemScore = ViewBindings.findChildViewById(rootView, id);
            if (dstvItemScore == null) {
                break missingId;
            }

            id = R.id.sdvItemCover;
            ImageView sdvItemCover = ViewBindings.findChildViewById(rootView, id);
            if (sdvItemCover == null) {
                break missingId;
            }

            id = R.id.tvItemUpdate;
            TextView tvItemUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvItemUpdate == null) {
                break missingId;
            }

            id = R.id.vClassificationShadow;
            // Last lookup; passing it means every field can be filled.
            View vClassificationShadow = ViewBindings.findChildViewById(rootView, id);
            if (vClassificationShadow == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
            return new ItemNormalClassificationFitBinding((ConstraintLayout) rootView, dstvItemScore,
                    sdvItemCover, tvItemUpdate, vClassificationShadow);
        }
        // id still holds the failed id, e.g. R.id.dstvItemScore when the score view is absent,
        // even if the other three exist.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
