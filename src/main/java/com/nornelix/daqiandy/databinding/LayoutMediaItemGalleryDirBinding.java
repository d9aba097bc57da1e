/*
 * Gives typed access to the six child views of the layout_media_item_gallery_dir layout, whose
 * root is a LinearLayout. inflate creates the view tree and hands it to bind. bind finds each
 * child by id in declaration order and throws NullPointerException naming the first id that is
 * absent. The private constructor runs only after all six have been found.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class LayoutMediaItemGalleryDirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout separate from the root, even though both have the same type.
   */
  @NonNull
  public final LinearLayout sortVideoLayout;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView videoDirName;

  @NonNull
  public final TextView videoFileCount;

  @NonNull
  public final TextView videoLeftBrachet;

  @NonNull
  public final TextView videoRightBrachet;

  /**
   * Private; bind calls it only with six non-null views.
   */
  private LayoutMediaItemGalleryDirBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sortVideoLayout, @NonNull ImageView thumbImage,
      @NonNull TextView videoDirName, @NonNull TextView videoFileCount,
      @NonNull TextView videoLeftBrachet, @NonNull TextView videoRightBrachet) {
    this.rootView = rootView;
    this.sortVideoLayout = sortVideoLayout;
    this.thumbImage = thumbImage;
    this.videoDirName = videoDirName;
    this.videoFileCount = videoFileCount;
    this.videoLeftBrachet = videoLeftBrachet;
    this.videoRightBrachet = videoRightBrachet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout attributes get no LayoutParams, and the caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static LayoutMediaItemGalleryDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaItemGalleryDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root. Attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_media_item_gallery_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaItemGalleryDirBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Leaving this block by break carries the missing view's id to the throw below. For example,
    // if thumb_image is absent, id stays R.id.thumb_image and the later lookups never run.
    missingId: {
      id = R.id.sort_video_layout;
      LinearLayout sortVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortVideoLayout == null) {
        break missingId;
      }

      id = R.id.thumb_image;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.video_dir_name;
      TextView videoDirName = ViewBindings.findChildViewById(rootView, id);
      if (videoDirName == null) {
        break missingId;
      }

      id = R.id.video_file_count;
      TextView videoFileCount = ViewBindings.findChildViewById(rootView, id);
      if (videoFileCount == null) {
        break missingId;
      }

      id = R.id.video_left_brachet;
      TextView videoLeftBrachet = ViewBindings.findChildViewById(rootView, id);
      if (videoLeftBrachet == null) {
        break missingId;
      }

      id = R.id.video_right_brachet;
      TextView videoRightBrachet = ViewBindings.findChildViewById(rootView, id);
      if (videoRightBrachet == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new LayoutMediaItemGalleryDirBinding((LinearLayout) rootView, sortVideoLayout,
          thumbImage, videoDirName, videoFileCount, videoLeftBrachet, videoRightBrachet);
    }
    // The message uses the full resource name of the id at which the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
