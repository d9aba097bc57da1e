/*
 * Binds the web view layout to fields for a back icon, progress bar, title text and WebView. It
 * uses the same ids as ActivityWebBinding minus imgShare. inflate builds the tree from
 * activity_web_view and hands it to bind. bind looks up the four ids in order and constructs the
 * binding only if all exist, otherwise throwing a NullPointerException naming the first absent id.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ActivityWebViewBinding implements ViewBinding {
  /**
   * Set from the cast in bind; a root that is not a LinearLayout fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbSubTitleProgressBar;

  @NonNull
  public final TextView tvWebTitle;

  @NonNull
  public final WebView wvWebView;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ProgressBar pbSubTitleProgressBar, @NonNull TextView tvWebTitle,
      @NonNull WebView wvWebView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pbSubTitleProgressBar = pbSubTitleProgressBar;
    this.tvWebTitle = tvWebTitle;
    this.wvWebView = wvWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; addView attaches separately so the returned view is the layout
    // root that bind needs.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order ivBack, pbSubTitleProgressBar, tvWebTitle, wvWebView decides the reported id;
      // missing both the progress bar and the WebView reports pbSubTitleProgressBar.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pbSubTitleProgressBar;
      ProgressBar pbSubTitleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pbSubTitleProgressBar == null) {
        break missingId;
      }

      id = R.id.tvWebTitle;
      TextView tvWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebTitle == null) {
        break missingId;
      }

      id = R.id.wvWebView;
      WebView wvWebView = ViewBindings.findChildViewById(rootView, id);
      if (wvWebView == null) {
        break missingId;
      }

      // Extra children are not checked, so a tree from activity_web, which ActivityWebBinding
      // shows has these four ids under a LinearLayout root, also binds here.
      return new ActivityWebViewBinding((LinearLayout) rootView, ivBack, pbSubTitleProgressBar,
          tvWebTitle, wvWebView);
    }
    // Gives the resource name, for example "com.nornelix.daqiandy:id/ivBack", instead of the numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
