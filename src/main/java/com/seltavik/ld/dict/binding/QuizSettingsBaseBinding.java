/*
 * Holds the eighteen views of a quiz settings screen as public final fields: a category ListView,
 * a RadioGroup with two RadioButtons, a SeekBar, several TextViews and Buttons, and an ad banner.
 * A subclass finds each view and passes it to the constructor once, and the fields never change
 * afterward. No view model is kept.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

public abstract class QuizSettingsBaseBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout adViewLayout;

  @NonNull
  public final TextView bartext;

  @NonNull
  public final ImageView chkboximg;

  @NonNull
  public final LinearLayout dividerLayout;

  @NonNull
  public final TextView gamemodetext;

  @NonNull
  public final TextView label;

  @NonNull
  public final RelativeLayout quizCategoryListHeader;

  @NonNull
  public final TextView quesNumbers;

  /**
   * Filled from the layout id quizcategorylistview.
   */
  @NonNull
  public final ListView quizCategoryList;

  @NonNull
  public final TextView quizme;

  @NonNull
  public final SeekBar quizseekbar;

  /**
   * Filled from the layout id radioGroup1 in QuizSettingsBinding.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioKnockout;

  @NonNull
  public final RadioButton radioMultiple;

  @NonNull
  public final RelativeLayout seekbarLayout;

  @NonNull
  public final Button seekbarbutton;

  @NonNull
  public final RelativeLayout select_all;

  /**
   * Each argument lands in the field of the same name by position only. radioKnockout is listed
   * before radioMultiple, and QuizSettingsBinding passes slots 9 then 8 to match, so reordering
   * these same-typed parameters would silently swap the buttons. The five TextView parameters
   * carry the same risk.
   */
  protected QuizSettingsBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AdView adView, LinearLayout adViewLayout, TextView bartext, ImageView chkboximg,
      LinearLayout dividerLayout, TextView gamemodetext, TextView label,
      RelativeLayout quizCategoryListHeader, TextView quesNumbers, ListView quizCategoryList,
      TextView quizme, SeekBar quizseekbar, RadioGroup radioGroup, RadioButton radioKnockout,
      RadioButton radioMultiple, RelativeLayout seekbarLayout, Button seekbarbutton,
      RelativeLayout select_all) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.adViewLayout = adViewLayout;
    this.bartext = bartext;
    this.chkboximg = chkboximg;
    this.dividerLayout = dividerLayout;
    this.gamemodetext = gamemodetext;
    this.label = label;
    this.quizCategoryListHeader = quizCategoryListHeader;
    this.quesNumbers = quesNumbers;
    this.quizCategoryList = quizCategoryList;
    this.quizme = quizme;
    this.quizseekbar = quizseekbar;
    this.radioGroup = radioGroup;
    this.radioKnockout = radioKnockout;
    this.radioMultiple = radioMultiple;
    this.seekbarLayout = seekbarLayout;
    this.seekbarbutton = seekbarbutton;
    this.select_all = select_all;
  }
}
