/*
 * Gives typed field access to the views of one video entry in the item_detail_video layout: a
 * Lottie animation, a cover image, time, title and subtitle texts and a frame view. inflate
 * creates the layout and hands its root to bind, which looks the six children up by id in
 * declaration order and stores them in a holder with final fields. bind can also wrap an already
 * inflated root; the first child it cannot find aborts construction with an exception.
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

import com.airbnb.lottie.LottieAnimationView;
import com.nornelix.daqiandy.R;

public final class ItemDetailVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView lavVideoSelected;

    @NonNull
    public final ImageView sdvVideoCover;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvVideoSubTitle;

    @NonNull
    public final TextView tvVideoTitle;

    /**
     * Typed as plain View, so callers get only View methods on it without a cast.
     */
    @NonNull
    public final View vVideoFrameSelected;

    private ItemDetailVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView lavVideoSelected, @NonNull ImageView sdvVideoCover,
            @NonNull TextView tvTime, @NonNull TextView tvVideoSubTitle,
            @NonNull TextView tvVideoTitle, @NonNull View vVideoFrameSelected) {
        this.rootView = rootView;
        this.lavVideoSelected = lavVideoSelected;
        this.sdvVideoCover = sdvVideoCover;
        this.tvTime = tvTime;
        this.tvVideoSubTitle = tvVideoSubTitle;
        this.tvVideoTitle = tvVideoTitle;
        this.vVideoFrameSelected = vVideoFrameSelected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout's root rather than parent, which is what
        // bind must receive; parent only lends layout params, and a true attachToParent then needs
        // a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.item_detail_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailVideoBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.lavVideoSelected;
            LottieAnimationView lavVideoSelected = ViewBindings.findChildViewById(rootView, id);
            if (lavVideoSelected == null) {
                break missingId;
            }

            id = R.id.sdvVideoCover;
            ImageView sdvVideoCover = ViewBindings.findChildViewById(rootView, id);
            if (sdvVideoCover == null) {
                break missingId;
            }

            // The id is spelled tv_time in the layout, unlike the camel-case field it fills.
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvVideoSubTitle;
            TextView tvVideoSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoSubTitle == null) {
                break missingId;
            }

            id = R.id.tvVideoTitle;
            TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTitle == null) {
                break missingId;
            }

            id = R.id.vVideoFrameSelected;
            View vVideoFrameSelected = ViewBindings.findChildViewById(rootView, id);
            if (vVideoFrameSelected == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast fails with ClassCastException
            // for a root that is not a ConstraintLayout.
            return new ItemDetailVideoBinding((ConstraintLayout) rootView, lavVideoSelected,
                    sdvVideoCover, tvTime, tvVideoSubTitle, tvVideoTitle, vVideoFrameSelected);
        }
        // For example, if only tvVideoTitle is absent, id still holds R.id.tvVideoTitle, and
        // getResourceName turns it into a package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
