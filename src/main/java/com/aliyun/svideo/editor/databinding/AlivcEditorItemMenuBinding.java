/*
 * Binds the menu item layout, holding its LinearLayout root and the one TextView the layout must
 * contain. The inflate overloads build the view tree and hand it to bind. bind looks up that
 * TextView and throws if it is absent, so every binding it creates has both references set.
 */
package com.aliyun.svideo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.svideo.editor.R;

@SuppressWarnings("all")
public final class AlivcEditorItemMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvRollCaptionSubtitle;

    private AlivcEditorItemMenuBinding(@NonNull LinearLayout rootView,
                                       @NonNull TextView tvRollCaptionSubtitle) {
        this.rootView = rootView;
        this.tvRollCaptionSubtitle = tvRollCaptionSubtitle;
    }

    @NonNull
    public static AlivcEditorItemMenuBinding bind(@NonNull View rootView) {

        int id;
        // A break leaves this block and skips the return. The code after the block turns id into
        // its resource name for the NullPointerException message.
        missingId : {
        id = R.id.tv_roll_caption_subtitle;
        TextView tvRollCaptionSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (tvRollCaptionSubtitle == null) {
            break missingId;
        }
        // A root that is not a LinearLayout fails here with ClassCastException instead of the
        // missing-view error.
        return new AlivcEditorItemMenuBinding((LinearLayout) rootView, tvRollCaptionSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @NonNull
    public static AlivcEditorItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
  }

    @NonNull
    public static AlivcEditorItemMenuBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so the returned view is this layout's root, not
        // parent. A true flag then adds the root to parent, which must not be null.
        View root = inflater.inflate(R.layout.alivc_editor_item_menu, parent, false);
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
