/*
 * Gives typed field access to the avatar, comment text, reply time and user name views of the
 * item_detail_reply layout. Both inflate overloads create the layout and pass its root to bind,
 * which looks each child up by id and builds a holder with final fields; bind can also wrap a root
 * inflated elsewhere. A missing child aborts construction with an exception naming its id.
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

public final class ItemDetailReplyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivUserAvatar;

    @NonNull
    public final TextView tvCommentContent;

    @NonNull
    public final TextView tvReplyTime;

    @NonNull
    public final TextView tvUserName;

    private ItemDetailReplyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivUserAvatar,
            @NonNull TextView tvCommentContent, @NonNull TextView tvReplyTime,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivUserAvatar = ivUserAvatar;
        this.tvCommentContent = tvCommentContent;
        this.tvReplyTime = tvReplyTime;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailReplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which is what bind needs; parent still supplies layout params, and attaching is
        // done by hand below, so a true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.item_detail_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailReplyBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ivUserAvatar;
            ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivUserAvatar == null) {
                break missingId;
            }

            id = R.id.tvCommentContent;
            TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentContent == null) {
                break missingId;
            }

            id = R.id.tvReplyTime;
            TextView tvReplyTime = ViewBindings.findChildViewById(rootView, id);
            if (tvReplyTime == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, so only roots of
            // this layout fit.
            return new ItemDetailReplyBinding((ConstraintLayout) rootView, ivUserAvatar,
                    tvCommentContent, tvReplyTime, tvUserName);
        }
        // Because id was set just before each lookup, it names the failing view, e.g. the resource
        // name of R.id.tvReplyTime when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
