/*
 * Binds the web page layout, rooted in a LinearLayout, to fields for share and back icons, a
 * progress bar, a title text and a WebView. inflate builds the tree and passes it to bind. bind
 * looks up five ids in a fixed order and constructs the binding only when all exist. Otherwise it
 * throws a NullPointerException naming the first absent id.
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

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbSubTitleProgressBar;

  @NonNull
  public final TextView tvWebTitle;

  /**
   * bind only locates this WebView; configuring and loading it is left to the caller.
   */
  @NonNull
  public final WebView wvWebView;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgShare,
      @NonNull ImageView ivBack, @NonNull ProgressBar pbSubTitleProgressBar,
      @NonNull TextView tvWebTitle, @NonNull WebView wvWebView) {
    this.rootView = rootView;
    this.imgShare = imgShare;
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
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout parameters are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and addView attaches afterwards, so the returned view is the
    // layout root whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a tree holding only the four views that ActivityWebViewBinding looks up
      // fails right here, naming imgShare.
      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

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

      // Reached only after all five lookups returned non-null views.
      return new ActivityWebBinding((LinearLayout) rootView, imgShare, ivBack,
          pbSubTitleProgressBar, tvWebTitle, wvWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a tree lacking only the progress bar passes imgShare and ivBack, then reports
    // pbSubTitleProgressBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
