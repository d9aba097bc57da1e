/*
 * Binds the color item layout. bind finds the one required image child inside a given root and
 * pairs it with the root, cast to LinearLayout. The inflate overloads create the layout first and
 * then call bind. A missing child or a root of another type makes bind throw, so a binding that is
 * created holds non-null views.
 */
package com.aliyun.svideo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.svideo.editor.R;

@SuppressWarnings("all")
public final class AlivcEditorItemColorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView paintColorImage;

    private AlivcEditorItemColorBinding(@NonNull LinearLayout rootView,
                                        @NonNull ImageView paintColorImage) {
        this.rootView = rootView;
        this.paintColorImage = paintColorImage;
    }

    @NonNull
    public static AlivcEditorItemColorBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block lets a failed lookup skip the return and jump to the shared error path
        // below, where id still holds the last id looked up.
        missingId : {
        id = R.id.paint_color_image;
        ImageView paintColorImage = ViewBindings.findChildViewById(rootView, id);
        if (paintColorImage == null) {
            break missingId;
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new AlivcEditorItemColorBinding((LinearLayout) rootView, paintColorImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @NonNull
    public static AlivcEditorItemColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
  }

    @NonNull
    public static AlivcEditorItemColorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the item root itself; attaching is done by hand afterwards
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.alivc_editor_item_color, parent, false);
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
