/*
 * Gives typed field access to one episode cell of the item_episode layout: two download
 * indicators, a selection animation, the episode number text and the cell background. inflate
 * creates the layout and hands its root to bind, which looks children up by id and builds a holder
 * with final fields. The background field is the root view itself, so this binding has two fields
 * for one view, and only the four looked-up children can be missing.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.DINMittelschriftStdTextView;

public final class ItemEpisodeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgDownloadDinish;

    @NonNull
    public final LottieAnimationView imgDownloadPre;

    @NonNull
    public final LottieAnimationView lavEpisodeSelected;

    /**
     * Same object as rootView; it is not looked up, so it is never null once bind returns.
     */
    @NonNull
    public final RelativeLayout rlEpisodeItemBg;

    @NonNull
    public final DINMittelschriftStdTextView tvEpisodeNum;

    private ItemEpisodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDownloadDinish,
            @NonNull LottieAnimationView imgDownloadPre, @NonNull LottieAnimationView lavEpisodeSelected,
            @NonNull RelativeLayout rlEpisodeItemBg, @NonNull DINMittelschriftStdTextView tvEpisodeNum) {
        this.rootView = rootView;
        this.imgDownloadDinish = imgDownloadDinish;
        this.imgDownloadPre = imgDownloadPre;
        this.lavEpisodeSelected = lavEpisodeSelected;
        this.rlEpisodeItemBg = rlEpisodeItemBg;
        this.tvEpisodeNum = tvEpisodeNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent false makes inflate return the item root instead of parent, which bind
        // requires; parent still sets layout params, and attaching manually means a true flag
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_episode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEpisodeBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.img_download_dinish;
            ImageView imgDownloadDinish = ViewBindings.findChildViewById(rootView, id);
            if (imgDownloadDinish == null) {
                break missingId;
            }

            id = R.id.img_download_pre;
            LottieAnimationView imgDownloadPre = ViewBindings.findChildViewById(rootView, id);
            if (imgDownloadPre == null) {
                break missingId;
            }

            id = R.id.lavEpisodeSelected;
            LottieAnimationView lavEpisodeSelected = ViewBindings.findChildViewById(rootView, id);
            if (lavEpisodeSelected == null) {
                break missingId;
            }

            // The root doubles as the background layout, so no lookup happens here, and a root
            // that is not a RelativeLayout fails with ClassCastException at this cast, before
            // tvEpisodeNum is searched.
            RelativeLayout rlEpisodeItemBg = (RelativeLayout) rootView;

            id = R.id.tvEpisodeNum;
            DINMittelschriftStdTextView tvEpisodeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvEpisodeNum == null) {
                break missingId;
            }

            return new ItemEpisodeBinding((RelativeLayout) rootView, imgDownloadDinish, imgDownloadPre,
                    lavEpisodeSelected, rlEpisodeItemBg, tvEpisodeNum);
        }
        // id holds the last id tried, e.g. R.id.img_download_pre if the first download indicator
        // was found but the second was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
