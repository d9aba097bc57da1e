/*
 * Wraps a layout whose root is a lone EditText: bind only rejects a null view, casts it, and
 * stores it, so getRoot returns exactly the inflated EditText and there are no child fields.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornelix.daqiandy.R;

/**
 * A view binding class for the layout layout/layout_comment_edit_text.xml.
 */
public final class LayoutCommentEditTextBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  private LayoutCommentEditTextBinding(@NonNull EditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_comment_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentEditTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an EditText fails here with ClassCastException.
    return new LayoutCommentEditTextBinding((EditText) rootView);
  }
}
