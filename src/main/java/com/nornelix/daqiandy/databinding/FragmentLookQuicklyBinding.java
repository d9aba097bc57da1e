/*
 * Gives typed access to fragment_look_quickly: a LinearLayout root holding the TabLayout
 * tlLookTabs and the ViewPager2 vpLookPager. inflate builds the layout unattached, optionally adds
 * it to a parent, and hands the root to bind. bind nests the two lookups instead of using a
 * labelled block, returning only when both succeed.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.nornelix.daqiandy.R;

/** Binds fragment_look_quickly: the page tabs over their pager. */
public final class FragmentLookQuicklyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TabLayout tlLookTabs;
    @NonNull
    public final ViewPager2 vpLookPager;

    private FragmentLookQuicklyBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tlLookTabs,
            @NonNull ViewPager2 vpLookPager) {
        this.rootView = rootView;
        this.tlLookTabs = tlLookTabs;
        this.vpLookPager = vpLookPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLookQuicklyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLookQuicklyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the return value while still using the parent
        // for layout params.
        View root = inflater.inflate(R.layout.fragment_look_quickly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLookQuicklyBinding bind(@NonNull View rootView) {
        // id is reassigned before the second lookup, so after a failure it names the missing view:
        // tlLookTabs if the first failed, vpLookPager if only the second did.
        int id = R.id.tlLookTabs;
        TabLayout tlLookTabs = ViewBindings.findChildViewById(rootView, id);
        if (tlLookTabs != null) {
            id = R.id.vpLookPager;
            ViewPager2 vpLookPager = ViewBindings.findChildViewById(rootView, id);
            if (vpLookPager != null) {
                return new FragmentLookQuicklyBinding((LinearLayout) rootView, tlLookTabs, vpLookPager);
            }
        }
        // Reached when either lookup returns null; the resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
