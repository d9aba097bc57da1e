/*
 * Binds the fragment_recommend layout, whose root is a RefreshSlideLayout, to a SmartRefreshLayout
 * and a VerticalScrollPriorityRecyclerView. Both are required. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up refreshLayout, then rlv_recommend, and throws at
 * the first one that is absent, so a returned binding has both fields set.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.RefreshSlideLayout;
import com.nornelix.daqiandy.widgets.VerticalScrollPriorityRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRecommendBinding implements ViewBinding {
    @NonNull
    private final RefreshSlideLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final VerticalScrollPriorityRecyclerView rlvRecommend;

    /**
     * Private, so instances are built only by bind, once both views have been found.
     */
    private FragmentRecommendBinding(@NonNull RefreshSlideLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull VerticalScrollPriorityRecyclerView rlvRecommend) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rlvRecommend = rlvRecommend;
    }

    @Override
    @NonNull
    public RefreshSlideLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the layout root, not parent, is what bind receives. Attaching
        // happens afterwards through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecommendBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with its id to report it.
        int id;
        missingId: {
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rlv_recommend;
            // The result is typed as VerticalScrollPriorityRecyclerView. A plain RecyclerView
            // under rlv_recommend would fail with ClassCastException instead of returning null.
            VerticalScrollPriorityRecyclerView rlvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (rlvRecommend == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RefreshSlideLayout. Any other root class
            // throws ClassCastException.
            return new FragmentRecommendBinding((RefreshSlideLayout) rootView, refreshLayout,
                    rlvRecommend);
        }
        // Names the first missing id. If refreshLayout is absent, rlv_recommend is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
