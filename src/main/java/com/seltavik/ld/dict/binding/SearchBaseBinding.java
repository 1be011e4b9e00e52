/*
 * Holds the nine views of a search screen as public final fields: an EditText, a RecyclerView, a
 * RelativeLayout and TextView for the no-result state, a contribute TextView, a plain View, a root
 * RelativeLayout and an ad banner. A subclass passes each view to the constructor once, and
 * nothing here changes afterward.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

public abstract class SearchBaseBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout adViewLayout;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView contributeButton;

  @NonNull
  public final RelativeLayout quicksearchTabs;

  @NonNull
  public final TextView noResultFound;

  @NonNull
  public final RelativeLayout noResultLayout;

  @NonNull
  public final RecyclerView searched;

  @NonNull
  public final EditText searching;

  /**
   * bg is typed as plain View, so any view class in the layout fits it. The other arguments are
   * stored by position and must keep this order.
   */
  protected SearchBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AdView adView, LinearLayout adViewLayout, View bg, TextView contributeButton,
      RelativeLayout quicksearchTabs, TextView noResultFound,
      RelativeLayout noResultLayout, RecyclerView searched, EditText searching) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.adViewLayout = adViewLayout;
    this.bg = bg;
    this.contributeButton = contributeButton;
    this.quicksearchTabs = quicksearchTabs;
    this.noResultFound = noResultFound;
    this.noResultLayout = noResultLayout;
    this.searched = searched;
    this.searching = searching;
  }
}
