/*
 * Binds the alivc_editor_roll_caption_view layout, a FrameLayout root holding one required
 * RecyclerView, and exposes both as fields. Either inflate overload inflates without attaching,
 * attaches on request and then calls bind. bind finds the list by id and throws
 * NullPointerException naming the id when it is absent.
 */
package com.aliyun.svideo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.svideo.editor.R;

public final class AlivcEditorRollCaptionViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rollCaptionColorRecyclerview;

  private AlivcEditorRollCaptionViewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rollCaptionColorRecyclerview) {
    this.rootView = rootView;
    this.rollCaptionColorRecyclerview = rollCaptionColorRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcEditorRollCaptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcEditorRollCaptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root instead of the parent, which is what bind
    // needs to search.
    View root = inflater.inflate(R.layout.alivc_editor_roll_caption_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcEditorRollCaptionViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out of this block with id still set, and the code after it builds the
    // error from that id.
    missingId: {
      id = R.id.roll_caption_color_recyclerview;
      // The lookup is generic, so the found view is cast to RecyclerView; a view of another type
      // with this id throws ClassCastException.
      RecyclerView rollCaptionColorRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rollCaptionColorRecyclerview == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast fails.
      return new AlivcEditorRollCaptionViewBinding((FrameLayout) rootView,
          rollCaptionColorRecyclerview);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
