/*
 * Gives typed field access to the avatar image and name text of the
 * item_home_film_star_classification layout. inflate creates the layout and passes its root to
 * bind, which finds both children by id, avatar first, and wraps them in a holder with final
 * fields; an absent child aborts with an exception naming its id.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ItemHomeFilmStarClassificationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView sdvItemFilmStarAvatar;

    @NonNull
    public final TextView tvItemFilmStarName;

    private ItemHomeFilmStarClassificationBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView sdvItemFilmStarAvatar, @NonNull TextView tvItemFilmStarName) {
        this.rootView = rootView;
        this.sdvItemFilmStarAvatar = sdvItemFilmStarAvatar;
        this.tvItemFilmStarName = tvItemFilmStarName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeFilmStarClassificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeFilmStarClassificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the item root, not parent, so bind gets the right
        // view; with attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_home_film_star_classification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeFilmStarClassificationBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.sdvItemFilmStarAvatar;
            ImageView sdvItemFilmStarAvatar = ViewBindings.findChildViewById(rootView, id);
            if (sdvItemFilmStarAvatar == null) {
                break missingId;
            }

            id = R.id.tvItemFilmStarName;
            TextView tvItemFilmStarName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemFilmStarName == null) {
                break missingId;
            }

            // Casting fails with ClassCastException when the root is not a RelativeLayout, so bind
            // only fits roots of this layout.
            return new ItemHomeFilmStarClassificationBinding((RelativeLayout) rootView,
                    sdvItemFilmStarAvatar, tvItemFilmStarName);
        }
        // If both children are absent, only the avatar id is reported, since the lookups stop at
        // the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
