/*
 * Binds the fragment_personal_work layout, whose root is a ConstraintLayout, to four required
 * children: a SmartRefreshLayout, a RecyclerView, a LinearLayout and a TextView. The inflate
 * overloads inflate the layout and pass its root to bind, which is also usable on its own with a
 * root inflated elsewhere. bind resolves the ids in the order refreshLayout, rlv_works,
 * select_type, tv_type_name. It throws at the first one missing, so a returned binding always has
 * all four fields set.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPersonalWorkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rlvWorks;

    @NonNull
    public final LinearLayout selectType;

    @NonNull
    public final TextView tvTypeName;

    /**
     * Private, so instances come only from bind. It stores references to the views bind found and
     * copies none of them.
     */
    private FragmentPersonalWorkBinding(@NonNull ConstraintLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlvWorks,
            @NonNull LinearLayout selectType, @NonNull TextView tvTypeName) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rlvWorks = rlvWorks;
        this.selectType = selectType;
        this.tvTypeName = tvTypeName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPersonalWorkBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and stays detached.
        // The caller attaches getRoot() later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPersonalWorkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root, but attach is false so inflate returns
        // the root itself. The root is attached below only when asked, and attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_personal_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPersonalWorkBinding bind(@NonNull View rootView) {
        // On the first missing view, breaks out with its id to report it.
        int id;
        missingId: {
            // This uses the same refreshLayout id constant as the other layouts that declare it.
            // The lookup only searches below this rootView, so views with the same id in other
            // layouts do not interfere.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rlv_works;
            RecyclerView rlvWorks = ViewBindings.findChildViewById(rootView, id);
            if (rlvWorks == null) {
                break missingId;
            }

            id = R.id.select_type;
            // The result is typed as LinearLayout, so a view of another class under select_type
            // fails with ClassCastException rather than returning null.
            LinearLayout selectType = ViewBindings.findChildViewById(rootView, id);
            if (selectType == null) {
                break missingId;
            }

            id = R.id.tv_type_name;
            TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeName == null) {
                break missingId;
            }

            // All four lookups succeeded. The cast requires the root to be a ConstraintLayout,
            // otherwise ClassCastException is thrown.
            return new FragmentPersonalWorkBinding((ConstraintLayout) rootView, refreshLayout,
                    rlvWorks, selectType, tvTypeName);
        }
        // id holds the first failed lookup. For example, if rlv_works is missing, the message
        // names rlv_works, and select_type and tv_type_name are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
