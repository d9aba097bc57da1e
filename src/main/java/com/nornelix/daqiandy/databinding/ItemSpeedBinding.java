/*
 * Gives typed access to the speed option cell of the item_speed layout: its background, which is
 * the root itself, and its text. inflate creates the layout and passes its root to bind, which
 * casts the root and finds the single text child by id.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ItemSpeedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView; it comes from a cast, not a lookup.
     */
    @NonNull
    public final RelativeLayout rlSpeedItemBg;

    @NonNull
    public final TextView tvSpeedText;

    private ItemSpeedBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlSpeedItemBg,
            @NonNull TextView tvSpeedText) {
        this.rootView = rootView;
        this.rlSpeedItemBg = rlSpeedItemBg;
        this.tvSpeedText = tvSpeedText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent false returns the item root rather than parent, which bind needs; a true
        // flag then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_speed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpeedBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            // Casting first means a root that is not a RelativeLayout throws ClassCastException
            // before the text lookup.
            RelativeLayout rlSpeedItemBg = (RelativeLayout) rootView;

            id = R.id.tvSpeedText;
            TextView tvSpeedText = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedText == null) {
                break missingId;
            }

            return new ItemSpeedBinding((RelativeLayout) rootView, rlSpeedItemBg, tvSpeedText);
        }
        // Only tvSpeedText can be reported here, since it is the only lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
