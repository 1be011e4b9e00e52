/*
 * Holds the eleven views of a quiz category screen as public final fields, including a ListView,
 * two Buttons and an ad banner. A subclass finds each view and hands it to the constructor once;
 * no view model or other mutable state is kept here.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

public abstract class QuizCategoryBaseBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout adViewLayout;

  @NonNull
  public final ImageView chkboximg;

  @NonNull
  public final Button disableOptions;

  @NonNull
  public final LinearLayout dividerLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final RelativeLayout quizCategoryListHeader;

  @NonNull
  public final ListView quizCategoryListView;

  @NonNull
  public final TextView quizme;

  @NonNull
  public final Button seekbarbutton;

  @NonNull
  public final RelativeLayout select_all;

  /**
   * Arguments are stored by position in the order listed, which is not the order of the slots the
   * subclass reads them from. Each call site must therefore keep this parameter order:
   * disableOptions comes before dividerLayout, for example, even though their slots are 6 and 4.
   */
  protected QuizCategoryBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AdView adView, LinearLayout adViewLayout, ImageView chkboximg, Button disableOptions,
      LinearLayout dividerLayout, TextView label, RelativeLayout quizCategoryListHeader,
      ListView quizCategoryListView, TextView quizme, Button seekbarbutton,
      RelativeLayout select_all) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.adViewLayout = adViewLayout;
    this.chkboximg = chkboximg;
    this.disableOptions = disableOptions;
    this.dividerLayout = dividerLayout;
    this.label = label;
    this.quizCategoryListHeader = quizCategoryListHeader;
    this.quizCategoryListView = quizCategoryListView;
    this.quizme = quizme;
    this.seekbarbutton = seekbarbutton;
    this.select_all = select_all;
  }
}
