/*
 * Binds the fragment_privacy_policy layout, whose root is a LinearLayout, to four required
 * TextViews. The inflate overloads produce the root and hand it to bind. bind looks up the views
 * in the order tv_cancel, tv_confirm, tv_content, tv_title, and throws at the first one that is
 * absent. A binding that is returned therefore gives non-null access to all four TextViews, and
 * getRoot gives access to the root.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class FragmentPrivacyPolicyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so only bind creates instances. The four TextViews arrive already checked for null.
     */
    private FragmentPrivacyPolicyBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached. Without a parent, layout params
        // declared on the root are not applied from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so inflate returns the layout root that bind needs, not the parent.
        // addView below attaches the root only when requested, and that path requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with its id to report it.
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, the code below knows which view
            // was missing.
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All four TextViews were found. The cast requires the root to be a LinearLayout,
            // otherwise ClassCastException is thrown.
            return new FragmentPrivacyPolicyBinding((LinearLayout) rootView, tvCancel, tvConfirm,
                    tvContent, tvTitle);
        }
        // Only the first missing id is reported. A layout lacking both tv_confirm and tv_title
        // names tv_confirm, because the lookup stops there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
