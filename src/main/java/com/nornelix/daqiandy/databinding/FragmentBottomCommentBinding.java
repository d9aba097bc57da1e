/*
 * Binds the bottom comment panel's view tree to typed fields. inflate builds
 * R.layout.fragment_bottom_comment and hands the root to bind, which finds each required child,
 * stops at the first one absent, and otherwise passes them all to the private constructor. The
 * empty-state and loading sections are wrapped in their own binding objects rather than kept as
 * raw views. Instances come only from bind, so every field is non-null and fixed once the object
 * exists.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBottomCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Reached through RlvCommentEmptyItemBinding, so the views inside the empty-state section are
   * read from that object rather than looked up again.
   */
  @NonNull
  public final RlvCommentEmptyItemBinding layoutEmpty;

  @NonNull
  public final LayoutLoadingBinding layoutLoad;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout mShadowLayout2;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvComment;

  @NonNull
  public final TextView tvTitle;

  private FragmentBottomCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RlvCommentEmptyItemBinding layoutEmpty, @NonNull LayoutLoadingBinding layoutLoad,
      @NonNull LinearLayout llClose, @NonNull LinearLayout llInput,
      @NonNull LinearLayout mShadowLayout2, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlvComment, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoad = layoutLoad;
    this.llClose = llClose;
    this.llInput = llInput;
    this.mShadowLayout2 = mShadowLayout2;
    this.refreshLayout = refreshLayout;
    this.rlvComment = rlvComment;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same LinearLayout that was given to bind; callers that add the panel to a
   * container or remove it should use this view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so whoever attaches it
    // later decides its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the parent still supplies
    // layout params while the attach happens explicitly below; attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_bottom_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomCommentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any lookup that finds nothing breaks out of this block to the throw below, and only when all
    // eight succeed does the return run, so a partial binding is never built. Example: if ll_close
    // is absent, id already holds R.id.ll_close, the two views found before it are dropped, and
    // the exception names ll_close.
    missingId: {
      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // An exception thrown inside RlvCommentEmptyItemBinding.bind leaves this method before the
      // remaining ids are checked.
      RlvCommentEmptyItemBinding binding_layoutEmpty = RlvCommentEmptyItemBinding.bind(layoutEmpty);

      id = R.id.layout_load;
      View layoutLoad = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoad == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoad = LayoutLoadingBinding.bind(layoutLoad);

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.mShadowLayout2;
      LinearLayout mShadowLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (mShadowLayout2 == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_comment;
      RecyclerView rlvComment = ViewBindings.findChildViewById(rootView, id);
      if (rlvComment == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type ends in a
      // ClassCastException instead of the missing-view message.
      return new FragmentBottomCommentBinding((LinearLayout) rootView, binding_layoutEmpty,
          binding_layoutLoad, llClose, llInput, mShadowLayout2, refreshLayout, rlvComment, tvTitle);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
