/*
 * Binds the personal home page layout, whose root is a ConstraintLayout, to sixteen typed fields:
 * image views, text views, linear layouts, a plain view, an indicator, a ViewPager2 and a nested
 * header binding. inflate builds the view tree without attaching it, then calls bind. bind looks
 * up each ID in declaration order. It either returns a fully populated instance or throws, naming
 * the first ID it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.nornelix.daqiandy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityPersonalHomePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgGender;

  @NonNull
  public final ImageView imgHead;

  /**
   * line is kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAttention;

  @NonNull
  public final LinearLayout llFens;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Holds a nested binding, not a view; its own fields reach the views inside the view with ID
   * title.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvAttentionNum;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvFensNum;

  @NonNull
  public final TextView tvLikesNum;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Parameters are positional, and several share the type TextView, ImageView or LinearLayout.
   * Swapping two of them in the bind call would still compile but would wire the wrong views to
   * the fields.
   */
  private ActivityPersonalHomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgGender, @NonNull ImageView imgHead, @NonNull View line,
      @NonNull LinearLayout llAttention, @NonNull LinearLayout llFens,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llSetting,
      @NonNull MagicIndicator magicIndicator, @NonNull LayoutTitleBinding title,
      @NonNull TextView tvAttention, @NonNull TextView tvAttentionNum, @NonNull TextView tvDay,
      @NonNull TextView tvFensNum, @NonNull TextView tvLikesNum, @NonNull TextView tvUserName,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.imgGender = imgGender;
    this.imgHead = imgHead;
    this.line = line;
    this.llAttention = llAttention;
    this.llFens = llFens;
    this.llLike = llLike;
    this.llSetting = llSetting;
    this.magicIndicator = magicIndicator;
    this.title = title;
    this.tvAttention = tvAttention;
    this.tvAttentionNum = tvAttentionNum;
    this.tvDay = tvDay;
    this.tvFensNum = tvFensNum;
    this.tvLikesNum = tvLikesNum;
    this.tvUserName = tvUserName;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, and the root
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root itself rather than the parent,
    // which is the view bind expects. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalHomePageBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception below.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing only the first is
      // reported, starting with img_gender.
      id = R.id.img_gender;
      ImageView imgGender = ViewBindings.findChildViewById(rootView, id);
      if (imgGender == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_attention;
      LinearLayout llAttention = ViewBindings.findChildViewById(rootView, id);
      if (llAttention == null) {
        break missingId;
      }

      id = R.id.ll_fens;
      LinearLayout llFens = ViewBindings.findChildViewById(rootView, id);
      if (llFens == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The header is wrapped as soon as it is found. A later missing view such as tv_attention
      // still makes the whole call throw, and this nested binding is discarded.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_attention_num;
      TextView tvAttentionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionNum == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_fens_num;
      TextView tvFensNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFensNum == null) {
        break missingId;
      }

      id = R.id.tv_likes_num;
      TextView tvLikesNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikesNum == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. It runs only after all sixteen
      // lookups have returned non-null views.
      return new ActivityPersonalHomePageBinding((ConstraintLayout) rootView, imgGender, imgHead,
          line, llAttention, llFens, llLike, llSetting, magicIndicator, binding_title, tvAttention,
          tvAttentionNum, tvDay, tvFensNum, tvLikesNum, tvUserName, vp);
    }
    // getResourceName turns the integer id back into its full resource name. For example, a
    // missing vp yields a message ending in id/vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
