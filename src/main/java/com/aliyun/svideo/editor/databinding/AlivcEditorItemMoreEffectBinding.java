/*
 * Binds the downloadable effect item layout, whose RelativeLayout root holds a progress bar, two
 * images and three text views. bind looks up the six children in a fixed order and stops at the
 * first one that is missing, throwing with its resource name. Only when all six are found does it
 * build the binding. The inflate overloads create the layout, optionally add it to a parent, and
 * pass the root to bind, so callers get the same checks either way.
 */
package com.aliyun.svideo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.svideo.editor.R;

@SuppressWarnings("all")
public final class AlivcEditorItemMoreEffectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar downloadProgress;

    @NonNull
    public final ImageView ivDownloadFinish;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRightButton;

    /**
     * Private, so instances come only from bind, which passes views it has already found.
     */
    private AlivcEditorItemMoreEffectBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ProgressBar downloadProgress,
            @NonNull ImageView ivDownloadFinish,
            @NonNull ImageView ivIcon,
            @NonNull TextView tvDesc,
            @NonNull TextView tvName,
            @NonNull TextView tvRightButton) {
        this.rootView = rootView;
        this.downloadProgress = downloadProgress;
        this.ivDownloadFinish = ivDownloadFinish;
        this.ivIcon = ivIcon;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvRightButton = tvRightButton;
    }

    @NonNull
    public static AlivcEditorItemMoreEffectBinding bind(@NonNull View rootView) {

        int id;
        // Each id is stored before its lookup, so after a break, id names the view that was not
        // found. For example, if iv_icon is absent, the first two lookups succeed, id is
        // R.id.iv_icon when the break happens, and the message ends with that entry's resource
        // name.
        missingId : {
        id = R.id.download_progress;
        ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
        if (downloadProgress == null) {
            break missingId;
        }
        id = R.id.iv_download_finish;
        ImageView ivDownloadFinish = ViewBindings.findChildViewById(rootView, id);
        if (ivDownloadFinish == null) {
            break missingId;
        }
        id = R.id.iv_icon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon == null) {
            break missingId;
        }
        id = R.id.tv_desc;
        TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvDesc == null) {
            break missingId;
        }
        id = R.id.tv_name;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            break missingId;
        }
        id = R.id.tv_right_button;
        TextView tvRightButton = ViewBindings.findChildViewById(rootView, id);
        if (tvRightButton == null) {
            break missingId;
        }
        // Reached only after all six lookups return non-null. The cast fails with
        // ClassCastException if the root is not a RelativeLayout.
        return new AlivcEditorItemMoreEffectBinding((RelativeLayout) rootView, downloadProgress,
                ivDownloadFinish, ivIcon, tvDesc, tvName, tvRightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @NonNull
    public static AlivcEditorItemMoreEffectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
  }

    @NonNull
    public static AlivcEditorItemMoreEffectBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation keeps the returned view as this layout's root. Adding it to parent
        // afterwards requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.alivc_editor_item_more_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
  }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
  }
}
