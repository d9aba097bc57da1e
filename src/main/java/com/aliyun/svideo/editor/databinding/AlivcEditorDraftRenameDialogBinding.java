/*
 * Wraps the draft rename dialog layout, a LinearLayout root holding one EditText, and hands out
 * typed references to both. Either inflate overload ends in bind, which looks up the EditText by
 * id and then either builds the binding or throws a NullPointerException naming the missing id.
 * The constructor is private, so bind is the only way to get an instance.
 */
package com.aliyun.svideo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.svideo.editor.R;

public final class AlivcEditorDraftRenameDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText alivcDraftRenameEdit;

  private AlivcEditorDraftRenameDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText alivcDraftRenameEdit) {
    this.rootView = rootView;
    this.alivcDraftRenameEdit = alivcDraftRenameEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcEditorDraftRenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcEditorDraftRenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attach forced to false lets the inflater build layout params from
    // it without adding the view; attaching happens just below, so bind always receives the layout
    // root itself.
    View root = inflater.inflate(R.layout.alivc_editor_draft_rename_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcEditorDraftRenameDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alivc_draft_rename_edit;
      EditText alivcDraftRenameEdit = ViewBindings.findChildViewById(rootView, id);
      if (alivcDraftRenameEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not the LinearLayout root.
      return new AlivcEditorDraftRenameDialogBinding((LinearLayout) rootView, alivcDraftRenameEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
