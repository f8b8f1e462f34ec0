/*
 * Binds the language setting screen: a radio group with auto, Chinese and English options, a
 * confirm button and a title bar, all held under a ConstraintLayout root. Both inflate methods
 * load the layout and pass the root to bind, which looks up the six views in order and only builds
 * an instance when every one is present. Nothing here links the radio buttons to the group; each
 * is a separate reference for the caller to wire.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityLanguageSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RadioButton rbAuto;

  @NonNull
  public final RadioButton rbChinese;

  @NonNull
  public final RadioButton rbEnglish;

  @NonNull
  public final RadioGroup rgLanguage;

  @NonNull
  public final TitleBar toolbar;

  /**
   * Private, so each instance comes from bind with all six views confirmed non-null.
   */
  private ActivityLanguageSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull RadioButton rbAuto, @NonNull RadioButton rbChinese,
      @NonNull RadioButton rbEnglish, @NonNull RadioGroup rgLanguage, @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rbAuto = rbAuto;
    this.rbChinese = rbChinese;
    this.rbEnglish = rbEnglish;
    this.rgLanguage = rgLanguage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, layout params follow it, but the root is attached only through addView
    // when the flag is set, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only when the instance is built, so a root of another
   * class fails there after all lookups have succeeded.
   */
  @NonNull
  public static ActivityLanguageSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Lookups search the root's children and everything beneath them, so buttons nested inside
      // the radio group are still found by their own ids.
      id = R.id.rb_auto;
      RadioButton rbAuto = ViewBindings.findChildViewById(rootView, id);
      if (rbAuto == null) {
        break missingId;
      }

      id = R.id.rb_chinese;
      RadioButton rbChinese = ViewBindings.findChildViewById(rootView, id);
      if (rbChinese == null) {
        break missingId;
      }

      id = R.id.rb_english;
      RadioButton rbEnglish = ViewBindings.findChildViewById(rootView, id);
      if (rbEnglish == null) {
        break missingId;
      }

      id = R.id.rg_language;
      RadioGroup rgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rgLanguage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups have returned views.
      return new ActivityLanguageSettingBinding((ConstraintLayout) rootView, btnConfirm, rbAuto,
          rbChinese, rbEnglish, rgLanguage, toolbar);
    }
    // The id still held from the failed step becomes its resource name in the error, e.g.
    // rb_english if that radio button is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
