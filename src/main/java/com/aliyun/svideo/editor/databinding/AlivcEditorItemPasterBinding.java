/*
 * Binds the paster item layout, pairing its LinearLayout root with a FrameLayout and a
 * CircularImageView found inside it. The inflate overloads produce the view tree and route it
 * through bind. bind checks both children in turn and throws, naming the first one it cannot find.
 */
package com.aliyun.svideo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.svideo.base.widget.CircularImageView;
import com.aliyun.svideo.editor.R;

@SuppressWarnings("all")
public final class AlivcEditorItemPasterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout resourceImage;

    @NonNull
    public final CircularImageView resourceImageView;

    private AlivcEditorItemPasterBinding(@NonNull LinearLayout rootView,
                                         @NonNull FrameLayout resourceImage,
                                         @NonNull CircularImageView resourceImageView) {
        this.rootView = rootView;
        this.resourceImage = resourceImage;
        this.resourceImageView = resourceImageView;
    }

    @NonNull
    public static AlivcEditorItemPasterBinding bind(@NonNull View rootView) {

        int id;
        missingId : {
        // If resource_image is missing, the break happens while id is still set to it.
        // resource_image_view is then never looked up, and the message names resource_image.
        id = R.id.resource_image;
        FrameLayout resourceImage = ViewBindings.findChildViewById(rootView, id);
        if (resourceImage == null) {
            break missingId;
        }
        id = R.id.resource_image_view;
        CircularImageView resourceImageView = ViewBindings.findChildViewById(rootView, id);
        if (resourceImageView == null) {
            break missingId;
        }
        // Both children were found, so the one remaining failure is a root that is not a
        // LinearLayout, which throws ClassCastException.
        return new AlivcEditorItemPasterBinding((LinearLayout) rootView, resourceImage,
                resourceImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @NonNull
    public static AlivcEditorItemPasterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
  }

    @NonNull
    public static AlivcEditorItemPasterBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the item root. Attaching is then done
        // explicitly, so a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.alivc_editor_item_paster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
  }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
  }
}
