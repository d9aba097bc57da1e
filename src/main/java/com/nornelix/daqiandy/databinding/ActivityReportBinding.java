/*
 * Binds the report layout, rooted in a FrameLayout, to a text input, an image with its container,
 * two RecyclerViews, two text views and a nested header binding. The inflate overloads build the
 * tree detached and delegate to bind. bind resolves eight IDs in a fixed order and throws naming
 * the first one not found, so no field of a returned instance is null.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final ImageView imgBig;

  @NonNull
  public final LinearLayout llImgBig;

  /**
   * rlvImg and rlvReport are both exposed as bare RecyclerViews. The binding sets no adapter or
   * layout manager on them, so the caller must set these.
   */
  @NonNull
  public final RecyclerView rlvImg;

  @NonNull
  public final RecyclerView rlvReport;

  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvNum;

  /**
   * rlvImg and rlvReport share a type and sit next to each other in the parameters. Swapping them
   * in bind would compile and silently cross the two lists.
   */
  private ActivityReportBinding(@NonNull FrameLayout rootView, @NonNull EditText etQuestion,
      @NonNull ImageView imgBig, @NonNull LinearLayout llImgBig, @NonNull RecyclerView rlvImg,
      @NonNull RecyclerView rlvReport, @NonNull LayoutTitleBinding title,
      @NonNull TextView tvCommit, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.etQuestion = etQuestion;
    this.imgBig = imgBig;
    this.llImgBig = llImgBig;
    this.rlvImg = rlvImg;
    this.rlvReport = rlvReport;
    this.title = title;
    this.tvCommit = tvCommit;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which gives a root view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. If attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.et_question;
      EditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.img_big;
      ImageView imgBig = ViewBindings.findChildViewById(rootView, id);
      if (imgBig == null) {
        break missingId;
      }

      id = R.id.ll_img_big;
      LinearLayout llImgBig = ViewBindings.findChildViewById(rootView, id);
      if (llImgBig == null) {
        break missingId;
      }

      id = R.id.rlv_img;
      RecyclerView rlvImg = ViewBindings.findChildViewById(rootView, id);
      if (rlvImg == null) {
        break missingId;
      }

      // Checked after rlv_img, so if both lists are missing the exception names rlv_img.
      id = R.id.rlv_report;
      RecyclerView rlvReport = ViewBindings.findChildViewById(rootView, id);
      if (rlvReport == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast demands a FrameLayout root. It runs only once every lookup has succeeded and the
      // title view has been wrapped in its nested binding.
      return new ActivityReportBinding((FrameLayout) rootView, etQuestion, imgBig, llImgBig, rlvImg,
          rlvReport, binding_title, tvCommit, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
