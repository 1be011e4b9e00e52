/*
 * Holds the views of a category list screen as public final fields, plus a protected ListViewModel
 * slot. A subclass looks up each view and passes it to the constructor once, and after that the
 * fields never change. mViewModel starts null until a subclass assigns it.
 */
package com.seltavik.ld.dict.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.ld.dict.archit.viewmodel.ListViewModel;
import com.google.android.gms.ads.AdView;

public abstract class CategoryListBaseBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout adViewLayout;

  @NonNull
  public final ImageView chkboximg;

  @NonNull
  public final LinearLayout dividerLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final RelativeLayout quizCategoryListHeader;

  @NonNull
  public final RecyclerView quizcategorylistview;

  @NonNull
  public final TextView quizme;

  @NonNull
  public final RelativeLayout selectAll;

  protected ListViewModel mViewModel;

  /**
   * Each view is stored in the field of the same name purely by position. Two arguments of one
   * type, such as label and quizme, could be swapped without any compile error. The first three
   * arguments go straight to ViewDataBinding.
   */
  protected CategoryListBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AdView adView, LinearLayout adViewLayout, ImageView chkboximg, LinearLayout dividerLayout,
      TextView label, RelativeLayout quizCategoryListHeader, RecyclerView quizcategorylistview,
      TextView quizme, RelativeLayout selectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.adViewLayout = adViewLayout;
    this.chkboximg = chkboximg;
    this.dividerLayout = dividerLayout;
    this.label = label;
    this.quizCategoryListHeader = quizCategoryListHeader;
    this.quizcategorylistview = quizcategorylistview;
    this.quizme = quizme;
    this.selectAll = selectAll;
  }
}
