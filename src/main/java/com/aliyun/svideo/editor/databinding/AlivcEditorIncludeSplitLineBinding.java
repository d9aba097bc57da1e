/*
 * Wraps the split-line layout, whose root is the only view it holds, so callers can inflate it or
 * adopt an existing view and read that root through getRoot. Both inflate overloads end in bind.
 */
package com.aliyun.svideo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aliyun.svideo.editor.R;

@SuppressWarnings("all")
public final class AlivcEditorIncludeSplitLineBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private AlivcEditorIncludeSplitLineBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static AlivcEditorIncludeSplitLineBinding bind(@NonNull View rootView) {
        // The non-null annotation is not enforced at run time, so a null root is rejected here
        // rather than stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new AlivcEditorIncludeSplitLineBinding(rootView);
    }

    @NonNull
    public static AlivcEditorIncludeSplitLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlivcEditorIncludeSplitLineBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the call return the layout's own root rather than the
        // parent, while parent still supplies layout parameters. When attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.alivc_editor_include_split_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
