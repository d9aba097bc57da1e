/*
 * Binds the editor's bottom tab strip, a HorizontalScrollView root containing sixteen TextView
 * tabs, each exposed as a non-null public field. inflate builds the layout from the resource and
 * passes the root to bind. bind resolves the tabs one by one in a fixed order and constructs the
 * binding only once all sixteen are found. The first absent tab stops the lookup and is the id
 * reported in the thrown NullPointerException, so a caller holding an instance can use every tab
 * field without null checks.
 */
package com.aliyun.svideo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aliyun.svideo.editor.R;

public final class AlivcEditorIncludeEditBottomBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns the same HorizontalScrollView that
   * bind was given.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * The tab fields are final and assigned once in the constructor, each to a view found under
   * rootView by its matching id.
   */
  @NonNull
  public final TextView tabCover;

  @NonNull
  public final TextView tabEffectAudioMix;

  @NonNull
  public final TextView tabEffectCaption;

  @NonNull
  public final TextView tabEffectCaptionOld;

  @NonNull
  public final TextView tabEffectFilter;

  @NonNull
  public final TextView tabEffectMv;

  @NonNull
  public final TextView tabEffectOverlay;

  @NonNull
  public final TextView tabEffectSound;

  @NonNull
  public final TextView tabEffectTime;

  @NonNull
  public final TextView tabEffectTransition;

  @NonNull
  public final TextView tabFilter;

  @NonNull
  public final TextView tabLut;

  @NonNull
  public final TextView tabPaint;

  @NonNull
  public final TextView tabPip;

  @NonNull
  public final TextView tabRollCaption;

  @NonNull
  public final TextView tabVideoeq;

  /**
   * Private, so instances come only from bind, which ensures none of the sixteen arguments is
   * null. The arguments are positional and all share one type, so swapping two parameters here or
   * in bind's call would silently swap the tab fields.
   */
  private AlivcEditorIncludeEditBottomBinding(@NonNull HorizontalScrollView rootView,
      @NonNull TextView tabCover, @NonNull TextView tabEffectAudioMix,
      @NonNull TextView tabEffectCaption, @NonNull TextView tabEffectCaptionOld,
      @NonNull TextView tabEffectFilter, @NonNull TextView tabEffectMv,
      @NonNull TextView tabEffectOverlay, @NonNull TextView tabEffectSound,
      @NonNull TextView tabEffectTime, @NonNull TextView tabEffectTransition,
      @NonNull TextView tabFilter, @NonNull TextView tabLut, @NonNull TextView tabPaint,
      @NonNull TextView tabPip, @NonNull TextView tabRollCaption, @NonNull TextView tabVideoeq) {
    this.rootView = rootView;
    this.tabCover = tabCover;
    this.tabEffectAudioMix = tabEffectAudioMix;
    this.tabEffectCaption = tabEffectCaption;
    this.tabEffectCaptionOld = tabEffectCaptionOld;
    this.tabEffectFilter = tabEffectFilter;
    this.tabEffectMv = tabEffectMv;
    this.tabEffectOverlay = tabEffectOverlay;
    this.tabEffectSound = tabEffectSound;
    this.tabEffectTime = tabEffectTime;
    this.tabEffectTransition = tabEffectTransition;
    this.tabFilter = tabFilter;
    this.tabLut = tabLut;
    this.tabPaint = tabPaint;
    this.tabPip = tabPip;
    this.tabRollCaption = tabRollCaption;
    this.tabVideoeq = tabVideoeq;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcEditorIncludeEditBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a hierarchy with no parent, so the root gets no layout params from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcEditorIncludeEditBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added with addView afterwards,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.alivc_editor_include_edit_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcEditorIncludeEditBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored in id before its lookup, so when a lookup returns null and the block is
      // left, id still names the view that was not found.
      id = R.id.tab_cover;
      TextView tabCover = ViewBindings.findChildViewById(rootView, id);
      if (tabCover == null) {
        break missingId;
      }

      id = R.id.tab_effect_audio_mix;
      TextView tabEffectAudioMix = ViewBindings.findChildViewById(rootView, id);
      if (tabEffectAudioMix == null) {
        break missingId;
      }

      id = R.id.tab_effect_caption;
      TextView tabEffectCaption = ViewBindings.findChildViewById(rootView, id);
      if (tabEffectCaption == null) {
        break missingId;
      }

      id = R.id.tab_effect_caption_old;
      TextView tabEffectCaptionOld = ViewBindings.findChildViewById(rootView, id);
      if (tabEffectCaptionOld == null) {
        break missingId;
      }

      id = R.id.tab_effect_filter;
      TextView tabEffectFilter = ViewBindings.findChildViewById(rootView, id);
      if (tabEffectFilter == null) {
        break missingId;
      }

      id = R.id.tab_effect_mv;
      TextView tabEffectMv = ViewBindings.findChildViewById(rootView, id);
      if (tabEffectMv == null) {
        break missingId;
      }

      id = R.id.tab_effect_overlay;
      TextView tabEffectOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tabEffectOverlay == null) {
        break missingId;
      }

      id = R.id.tab_effect_sound;
      TextView tabEffectSound = ViewBindings.findChildViewById(rootView, id);
      if (tabEffectSound == null) {
        break missingId;
      }

      id = R.id.tab_effect_time;
      TextView tabEffectTime = ViewBindings.findChildViewById(rootView, id);
      if (tabEffectTime == null) {
        break missingId;
      }

      id = R.id.tab_effect_transition;
      TextView tabEffectTransition = ViewBindings.findChildViewById(rootView, id);
      if (tabEffectTransition == null) {
        break missingId;
      }

      id = R.id.tab_filter;
      TextView tabFilter = ViewBindings.findChildViewById(rootView, id);
      if (tabFilter == null) {
        break missingId;
      }

      // If both tab_lut and tab_pip were absent, the lookup would stop here with id set to
      // R.id.tab_lut, so only tab_lut would be named in the exception.
      id = R.id.tab_lut;
      TextView tabLut = ViewBindings.findChildViewById(rootView, id);
      if (tabLut == null) {
        break missingId;
      }

      id = R.id.tab_paint;
      TextView tabPaint = ViewBindings.findChildViewById(rootView, id);
      if (tabPaint == null) {
        break missingId;
      }

      id = R.id.tab_pip;
      TextView tabPip = ViewBindings.findChildViewById(rootView, id);
      if (tabPip == null) {
        break missingId;
      }

      id = R.id.tab_roll_caption;
      TextView tabRollCaption = ViewBindings.findChildViewById(rootView, id);
      if (tabRollCaption == null) {
        break missingId;
      }

      id = R.id.tab_videoeq;
      TextView tabVideoeq = ViewBindings.findChildViewById(rootView, id);
      if (tabVideoeq == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the view
      // handed to bind is not a HorizontalScrollView.
      return new AlivcEditorIncludeEditBottomBinding((HorizontalScrollView) rootView, tabCover,
          tabEffectAudioMix, tabEffectCaption, tabEffectCaptionOld, tabEffectFilter, tabEffectMv,
          tabEffectOverlay, tabEffectSound, tabEffectTime, tabEffectTransition, tabFilter, tabLut,
          tabPaint, tabPip, tabRollCaption, tabVideoeq);
    }
    // Turns the numeric id into its full resource name, of the form package:id/tab_cover, so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
