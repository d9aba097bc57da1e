/*
 * Binds the views of the activity_character_topic_detail layout to typed final fields: header
 * images, a scroll container, birthday, birthplace and family rows with their text views, names
 * and a description. inflate builds the tree from the layout and passes it to bind. bind finds
 * each required child by id in a fixed order and wraps the included title sub-layout in a
 * LayoutTitleBinding. It calls the private constructor only after all lookups succeed, so an
 * absent child makes it throw rather than return a partial binding.
 */
package com.nornelix.daqiandy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornelix.daqiandy.R;
import com.nornelix.daqiandy.widgets.HeadZoomScrollView;

public final class ActivityCharacterTopicDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is a different view from the root field,
   * which is a child found by the id root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgHeadMask;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llBirthplace;

  @NonNull
  public final LinearLayout llFamily;

  @NonNull
  public final LinearLayout llTitleBg;

  @NonNull
  public final HeadZoomScrollView nestSV;

  /**
   * A LinearLayout child looked up by R.id.root, not the tree's root; getRoot returns the
   * FrameLayout in rootView instead.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Binding object for the included title sub-layout, so that sub-layout's children are reached
   * through this binding's fields rather than through this class.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTxt;

  @NonNull
  public final TextView tvBirthplace;

  @NonNull
  public final TextView tvBirthplaceTxt;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvEnName;

  @NonNull
  public final TextView tvFamily;

  @NonNull
  public final TextView tvFamilyMember;

  @NonNull
  public final TextView tvZhName;

  private ActivityCharacterTopicDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgHead, @NonNull ImageView imgHeadMask,
      @NonNull LinearLayout llBirthday, @NonNull LinearLayout llBirthplace,
      @NonNull LinearLayout llFamily, @NonNull LinearLayout llTitleBg,
      @NonNull HeadZoomScrollView nestSV, @NonNull LinearLayout root,
      @NonNull LayoutTitleBinding title, @NonNull TextView tvBirthday,
      @NonNull TextView tvBirthdayTxt, @NonNull TextView tvBirthplace,
      @NonNull TextView tvBirthplaceTxt, @NonNull TextView tvDes, @NonNull TextView tvEnName,
      @NonNull TextView tvFamily, @NonNull TextView tvFamilyMember, @NonNull TextView tvZhName) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.imgHeadMask = imgHeadMask;
    this.llBirthday = llBirthday;
    this.llBirthplace = llBirthplace;
    this.llFamily = llFamily;
    this.llTitleBg = llTitleBg;
    this.nestSV = nestSV;
    this.root = root;
    this.title = title;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTxt = tvBirthdayTxt;
    this.tvBirthplace = tvBirthplace;
    this.tvBirthplaceTxt = tvBirthplaceTxt;
    this.tvDes = tvDes;
    this.tvEnName = tvEnName;
    this.tvFamily = tvFamily;
    this.tvFamilyMember = tvFamilyMember;
    this.tvZhName = tvZhName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCharacterTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCharacterTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params during inflation.
    // Attaching is done afterwards by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_character_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCharacterTopicDetailBinding bind(@NonNull View rootView) {
    // Always set to the id being looked up, so after a break it identifies the absent child for
    // the error message.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and falling through to
    // the throw. With several children absent, only the first one in this order is reported.
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_head_mask;
      ImageView imgHeadMask = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadMask == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.ll_birthplace;
      LinearLayout llBirthplace = ViewBindings.findChildViewById(rootView, id);
      if (llBirthplace == null) {
        break missingId;
      }

      id = R.id.ll_family;
      LinearLayout llFamily = ViewBindings.findChildViewById(rootView, id);
      if (llFamily == null) {
        break missingId;
      }

      id = R.id.ll_title_bg;
      LinearLayout llTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBg == null) {
        break missingId;
      }

      id = R.id.nestSV;
      HeadZoomScrollView nestSV = ViewBindings.findChildViewById(rootView, id);
      if (nestSV == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The found title view is passed to LayoutTitleBinding.bind, so the field stores a binding
      // rather than the raw view.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday_txt;
      TextView tvBirthdayTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayTxt == null) {
        break missingId;
      }

      id = R.id.tv_birthplace;
      TextView tvBirthplace = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthplace == null) {
        break missingId;
      }

      id = R.id.tv_birthplace_txt;
      TextView tvBirthplaceTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthplaceTxt == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_en_name;
      TextView tvEnName = ViewBindings.findChildViewById(rootView, id);
      if (tvEnName == null) {
        break missingId;
      }

      id = R.id.tv_family;
      TextView tvFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvFamily == null) {
        break missingId;
      }

      id = R.id.tv_family_member;
      TextView tvFamilyMember = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMember == null) {
        break missingId;
      }

      id = R.id.tv_zh_name;
      TextView tvZhName = ViewBindings.findChildViewById(rootView, id);
      if (tvZhName == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast throws ClassCastException if
      // the layout's root is not a FrameLayout.
      return new ActivityCharacterTopicDetailBinding((FrameLayout) rootView, imgHead, imgHeadMask,
          llBirthday, llBirthplace, llFamily, llTitleBg, nestSV, root, binding_title, tvBirthday,
          tvBirthdayTxt, tvBirthplace, tvBirthplaceTxt, tvDes, tvEnName, tvFamily, tvFamilyMember,
          tvZhName);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_family_member is reported
    // as "Missing required view with ID: com.nornelix.daqiandy:id/tv_family_member". The thrown
    // type is NullPointerException, the same type a null dereference would raise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
