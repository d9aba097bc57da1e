/*
 * Binds the fragment_personal_home layout, whose root is a LinearLayout, to its two required
 * children: a SmartRefreshLayout and a RecyclerView. Both inflate overloads inflate the layout and
 * hand its root to bind. bind looks up refreshLayout and then rlv_video, throwing at the first one
 * that is absent, so a returned binding never holds null.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPersonalHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rlvVideo;

    /**
     * Private, so the only way to build an instance is through bind, after both views have been
     * found.
     */
    private FragmentPersonalHomeBinding(@NonNull LinearLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlvVideo) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rlvVideo = rlvVideo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPersonalHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPersonalHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the returned view is the layout root rather than parent. Any
        // attaching is done by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_personal_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPersonalHomeBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with its id to report it.
        int id;
        missingId: {
            // The id constant keeps the layout's camel-case spelling, refreshLayout. Renaming the
            // id in the layout breaks this lookup.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rlv_video;
            RecyclerView rlvVideo = ViewBindings.findChildViewById(rootView, id);
            if (rlvVideo == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout. Any other root class throws
            // ClassCastException.
            return new FragmentPersonalHomeBinding((LinearLayout) rootView, refreshLayout, rlvVideo);
        }
        // Reports the first missing id by name. If refreshLayout is absent, rlv_video is never
        // looked up, so only refreshLayout appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
