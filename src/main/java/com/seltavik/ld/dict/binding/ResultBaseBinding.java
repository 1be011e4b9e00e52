/*
 * Gathers the score card screen's sixty-nine views into final fields so callers read them as plain
 * fields. A subclass finds the views and calls the one protected constructor. That constructor
 * forwards the component, root and local field count to ViewDataBinding, then stores each view
 * argument in its matching field. Nothing is bound or observed here; the class is a set of
 * references fixed for the binding's life.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

/**
 * Holds the views of the score card layout. Each field is final and set once by the constructor.
 * Fields carry the names ScoreCardActivity uses; the others take the camelCase of their view id.
 */
public abstract class ResultBaseBinding extends ViewDataBinding {
  /**
   * NonNull here is only an annotation: the constructor stores each argument without a null check,
   * so a null passed in stays null in the field.
   */
  @NonNull
  public final LinearLayout thisdAttemptlayout;

  /**
   * An AdView from the Google Mobile Ads library, held like any other view; this class neither
   * loads nor configures it.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout adLayout;

  /**
   * The attempted series starts at 2 and runs to 5, each a separate TextView.
   */
  @NonNull
  public final TextView attempted2;

  @NonNull
  public final TextView attempted3;

  @NonNull
  public final TextView attempted4;

  @NonNull
  public final TextView attempted5;

  @NonNull
  public final TextView tvMomentum;

  @NonNull
  public final TextView growthArrow;

  @NonNull
  public final ImageView averageBar;

  @NonNull
  public final RelativeLayout btnMoreGames;

  @NonNull
  public final ImageView btnPremium;

  /**
   * The five bar name texts are separate fields, not an array, so code that handles every bar must
   * name each one.
   */
  @NonNull
  public final TextView tvBarName1;

  @NonNull
  public final TextView tvBarName2;

  @NonNull
  public final TextView tvBarName3;

  @NonNull
  public final TextView tvBarName4;

  @NonNull
  public final TextView tvBarName5;

  @NonNull
  public final TextView tvQuizTitle;

  @NonNull
  public final LinearLayout favoriteLl;

  @NonNull
  public final Button btnAddToEduBank;

  @NonNull
  public final RelativeLayout fblayout;

  @NonNull
  public final Button btnShare;

  /**
   * The barLayout fields are declared and passed in the order 5, 1, 4, 2, 3, so their constructor
   * positions do not follow their numbers.
   */
  @NonNull
  public final LinearLayout barLayout5;

  /**
   * The first legend is a TextView, while legendSecond and legendThird are LinearLayouts, so the
   * three cannot be handled as one type.
   */
  @NonNull
  public final TextView tvLegendFirst;

  @NonNull
  public final TextView tvFirstCount;

  @NonNull
  public final LinearLayout barLayout1;

  @NonNull
  public final LinearLayout barLayout4;

  @NonNull
  public final ImageView gainBar;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView moreGameText;

  @NonNull
  public final RelativeLayout moreGamesRL;

  /**
   * playAgain and btnPlayAgain are two distinct Button fields, each set from its own parameter.
   */
  @NonNull
  public final Button playAgain;

  @NonNull
  public final Button btnPlayAgain;

  /**
   * premiummsg is a TextView, but premiummsg1 and premiummsg2 are RelativeLayouts despite the
   * shared name.
   */
  @NonNull
  public final TextView premiummsg;

  @NonNull
  public final RelativeLayout premiummsg1;

  @NonNull
  public final RelativeLayout premiummsg2;

  @NonNull
  public final RelativeLayout premiumLayout;

  @NonNull
  public final ImageView lossBar;

  /**
   * bar1First to bar5Wrong form five groups of four TextViews (First, Second, Third, Wrong),
   * declared and passed bar by bar in that order.
   */
  @NonNull
  public final TextView bar1First;

  @NonNull
  public final TextView bar1Second;

  @NonNull
  public final TextView bar1Third;

  @NonNull
  public final TextView bar1Wrong;

  @NonNull
  public final TextView bar2First;

  @NonNull
  public final TextView bar2Second;

  @NonNull
  public final TextView bar2Third;

  @NonNull
  public final TextView bar2Wrong;

  @NonNull
  public final TextView bar3First;

  @NonNull
  public final TextView bar3Second;

  @NonNull
  public final TextView bar3Third;

  @NonNull
  public final TextView bar3Wrong;

  @NonNull
  public final TextView bar4First;

  @NonNull
  public final TextView bar4Second;

  @NonNull
  public final TextView bar4Third;

  @NonNull
  public final TextView bar4Wrong;

  @NonNull
  public final TextView bar5First;

  @NonNull
  public final TextView bar5Second;

  @NonNull
  public final TextView bar5Third;

  @NonNull
  public final TextView bar5Wrong;

  @NonNull
  public final LinearLayout scoreCard1;

  /**
   * The count texts sit at scattered positions: tvFirstCount early, then tvSecondCount,
   * tvThirdCount and tvWrongCount near the end.
   */
  @NonNull
  public final TextView tvSecondCount;

  @NonNull
  public final LinearLayout secondAttemptlayout;

  @NonNull
  public final LinearLayout barLayout2;

  /**
   * textmsg and textmsgBtnMoreGame are separate TextViews set from adjacent parameters.
   */
  @NonNull
  public final TextView textmsg;

  @NonNull
  public final TextView textmsgBtnMoreGame;

  @NonNull
  public final TextView tvThirdCount;

  @NonNull
  public final LinearLayout barLayout3;

  @NonNull
  public final LinearLayout legendSecond;

  @NonNull
  public final LinearLayout legendThird;

  @NonNull
  public final TextView tvWrongCount;

  /**
   * ResultBinding casts its slots in this parameter order, which follows the view ids
   * alphabetically. Parameters of the same type swapped here would still compile but bind the
   * wrong view.
   */
  protected ResultBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout thisdAttemptlayout, AdView adView, LinearLayout adLayout, TextView attempted2,
      TextView attempted3, TextView attempted4, TextView attempted5, TextView tvMomentum,
      TextView growthArrow, ImageView averageBar, RelativeLayout btnMoreGames, ImageView btnPremium,
      TextView tvBarName1, TextView tvBarName2, TextView tvBarName3, TextView tvBarName4,
      TextView tvBarName5, TextView tvQuizTitle, LinearLayout favoriteLl, Button btnAddToEduBank,
      RelativeLayout fblayout, Button btnShare, LinearLayout barLayout5, TextView tvLegendFirst,
      TextView tvFirstCount, LinearLayout barLayout1, LinearLayout barLayout4, ImageView gainBar,
      RelativeLayout mainLayout, TextView moreGameText, RelativeLayout moreGamesRL,
      Button playAgain, Button btnPlayAgain, TextView premiummsg, RelativeLayout premiummsg1,
      RelativeLayout premiummsg2, RelativeLayout premiumLayout, ImageView lossBar,
      TextView bar1First, TextView bar1Second, TextView bar1Third, TextView bar1Wrong,
      TextView bar2First, TextView bar2Second, TextView bar2Third, TextView bar2Wrong,
      TextView bar3First, TextView bar3Second, TextView bar3Third, TextView bar3Wrong,
      TextView bar4First, TextView bar4Second, TextView bar4Third, TextView bar4Wrong,
      TextView bar5First, TextView bar5Second, TextView bar5Third, TextView bar5Wrong,
      LinearLayout scoreCard1, TextView tvSecondCount, LinearLayout secondAttemptlayout,
      LinearLayout barLayout2, TextView textmsg, TextView textmsgBtnMoreGame, TextView tvThirdCount,
      LinearLayout barLayout3, LinearLayout legendSecond, LinearLayout legendThird,
      TextView tvWrongCount) {
    // ViewDataBinding gets the component, root and local field count first; the views are then
    // only stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field must be assigned exactly once in this constructor or the class will not
    // compile, so adding a view means adding a field, a parameter and an assignment together.
    this.thisdAttemptlayout = thisdAttemptlayout;
    this.adView = adView;
    this.adLayout = adLayout;
    this.attempted2 = attempted2;
    this.attempted3 = attempted3;
    this.attempted4 = attempted4;
    this.attempted5 = attempted5;
    this.tvMomentum = tvMomentum;
    this.growthArrow = growthArrow;
    this.averageBar = averageBar;
    this.btnMoreGames = btnMoreGames;
    this.btnPremium = btnPremium;
    this.tvBarName1 = tvBarName1;
    this.tvBarName2 = tvBarName2;
    this.tvBarName3 = tvBarName3;
    this.tvBarName4 = tvBarName4;
    this.tvBarName5 = tvBarName5;
    this.tvQuizTitle = tvQuizTitle;
    this.favoriteLl = favoriteLl;
    this.btnAddToEduBank = btnAddToEduBank;
    this.fblayout = fblayout;
    this.btnShare = btnShare;
    this.barLayout5 = barLayout5;
    this.tvLegendFirst = tvLegendFirst;
    this.tvFirstCount = tvFirstCount;
    this.barLayout1 = barLayout1;
    this.barLayout4 = barLayout4;
    this.gainBar = gainBar;
    this.mainLayout = mainLayout;
    this.moreGameText = moreGameText;
    this.moreGamesRL = moreGamesRL;
    this.playAgain = playAgain;
    this.btnPlayAgain = btnPlayAgain;
    this.premiummsg = premiummsg;
    this.premiummsg1 = premiummsg1;
    this.premiummsg2 = premiummsg2;
    this.premiumLayout = premiumLayout;
    this.lossBar = lossBar;
    this.bar1First = bar1First;
    this.bar1Second = bar1Second;
    this.bar1Third = bar1Third;
    this.bar1Wrong = bar1Wrong;
    this.bar2First = bar2First;
    this.bar2Second = bar2Second;
    this.bar2Third = bar2Third;
    this.bar2Wrong = bar2Wrong;
    this.bar3First = bar3First;
    this.bar3Second = bar3Second;
    this.bar3Third = bar3Third;
    this.bar3Wrong = bar3Wrong;
    this.bar4First = bar4First;
    this.bar4Second = bar4Second;
    this.bar4Third = bar4Third;
    this.bar4Wrong = bar4Wrong;
    this.bar5First = bar5First;
    this.bar5Second = bar5Second;
    this.bar5Third = bar5Third;
    this.bar5Wrong = bar5Wrong;
    this.scoreCard1 = scoreCard1;
    this.tvSecondCount = tvSecondCount;
    this.secondAttemptlayout = secondAttemptlayout;
    this.barLayout2 = barLayout2;
    this.textmsg = textmsg;
    this.textmsgBtnMoreGame = textmsgBtnMoreGame;
    this.tvThirdCount = tvThirdCount;
    this.barLayout3 = barLayout3;
    this.legendSecond = legendSecond;
    this.legendThird = legendThird;
    // The last assignment completes the object; nothing here reads the views, so their contents
    // are left to the caller.
    this.tvWrongCount = tvWrongCount;
  }
}
