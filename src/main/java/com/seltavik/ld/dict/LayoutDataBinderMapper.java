/*
 * Maps a layout key and the tag on an inflated root view to the ViewDataBinding subclass that
 * should wrap that view. A static table turns each registered layout key into a local id from 1 to
 * 52. getDataBinder looks up that id and reads the view's tag, then sends ids 1 to 50 to
 * bindLayoutGroupOne and ids 51 and 52 to bindLayoutGroupTwo. Those methods match the tag exactly
 * against each layout's variant strings to choose the class to construct. An unregistered layout
 * key yields null, while a registered key with a missing or unknown tag throws;
 * collectDependencies supplies one further mapper from the baseAdapters package.
 */
package com.seltavik.ld.dict;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltavik.ld.dict.binding.ZoomImageBindingImpl;
import com.seltavik.ld.dict.binding.ActionPanelBindingImpl;
import com.seltavik.ld.dict.binding.ActionPanelTabletBindingImpl;
import com.seltavik.ld.dict.binding.HelpScreenBindingImpl;
import com.seltavik.ld.dict.binding.CalculatorBindingImpl;
import com.seltavik.ld.dict.binding.CalculatorTabletBindingImpl;
import com.seltavik.ld.dict.binding.HorsePowerWattCalBinding;
import com.seltavik.ld.dict.binding.HorsePowerWattCalTabletBinding;
import com.seltavik.ld.dict.binding.ListOfTermsBinding;
import com.seltavik.ld.dict.binding.DictSearchBinding;
import com.seltavik.ld.dict.binding.SpeedCalcBinding;
import com.seltavik.ld.dict.binding.SpeedCalcTabletBinding;
import com.seltavik.ld.dict.binding.ListBinding;
import com.seltavik.ld.dict.binding.VoltageCalcBinding;
import com.seltavik.ld.dict.binding.VoltageCalcTabletBinding;
import com.seltavik.ld.dict.binding.PowerFactorCalBinding;
import com.seltavik.ld.dict.binding.PowerFactorCalTabletBinding;
import com.seltavik.ld.dict.binding.PremiumBinding;
import com.seltavik.ld.dict.binding.PuzzleGameBinding;
import com.seltavik.ld.dict.binding.PuzzleGameTabletBinding;
import com.seltavik.ld.dict.binding.PuzzleImageListBindingImpl;
import com.seltavik.ld.dict.binding.QuizBinding;
import com.seltavik.ld.dict.binding.QuotesListBindingImpl;
import com.seltavik.ld.dict.binding.ResistorColorCodeCalBinding;
import com.seltavik.ld.dict.binding.ResultBinding;
import com.seltavik.ld.dict.binding.SearchBinding;
import com.seltavik.ld.dict.binding.QuizCategoryBinding;
import com.seltavik.ld.dict.binding.QuizSettingsBinding;
import com.seltavik.ld.dict.binding.CategoryListBinding;
import com.seltavik.ld.dict.binding.SimpleCalculatorsBindingImpl;
import com.seltavik.ld.dict.binding.SimpleCalculatorsTabletBinding;
import com.seltavik.ld.dict.binding.SplashBinding;
import com.seltavik.ld.dict.binding.SpotMeQuizBinding;
import com.seltavik.ld.dict.binding.TermsDetailBinding;
import com.seltavik.ld.dict.binding.TermsDetailLargeImgViewBinding;
import com.seltavik.ld.dict.binding.CalcListItemBinding;
import com.seltavik.ld.dict.binding.CardMoreGamesBinding;
import com.seltavik.ld.dict.binding.DialogEditBindingImpl;
import com.seltavik.ld.dict.binding.DialogEeaConsentBinding;
import com.seltavik.ld.dict.binding.FragmentFlyerBindingImpl;
import com.seltavik.ld.dict.binding.FullscreenLayoutBinding;
import com.seltavik.ld.dict.binding.ListItemVmBinding;
import com.seltavik.ld.dict.binding.ListOfTermItemsBinding;
import com.seltavik.ld.dict.binding.NavigationLayoutBindingImpl;
import com.seltavik.ld.dict.binding.QuizListItemBinding;
import com.seltavik.ld.dict.binding.SmallTermListItemBinding;
import com.seltavik.ld.dict.binding.TechadLayoutBinding;
import com.seltavik.ld.dict.binding.TermDetailChildViewBinding;
import com.seltavik.ld.dict.binding.TermDetailGroupViewBinding;
import com.seltavik.ld.dict.binding.CalculatorsListTabletBinding;
import com.seltavik.ld.dict.binding.CatlistBinding;
import com.seltavik.ld.dict.binding.CatlistIdiomsBinding;
import com.seltavik.ld.dict.binding.ContactUsOptionsBindingImpl;
import com.seltavik.ld.dict.binding.ContributeBindingImpl;
import com.seltavik.ld.dict.binding.DifferentialPressureCalBindingImpl;
import com.seltavik.ld.dict.binding.DifferentialPressureCalTabletBinding;
import com.seltavik.ld.dict.binding.EventsCommonBinding;
import com.seltavik.ld.dict.binding.FavoritesBindingImpl;
import com.seltavik.ld.dict.binding.TermDetailBindingImpl;
import com.seltavik.ld.dict.binding.FrequencyWavelengthCalBindingImpl;
import com.seltavik.ld.dict.binding.FrequencyWavelengthCalTabletBindingImpl;
import com.seltavik.ld.dict.binding.CalculatorsListBinding;
import com.seltavik.ld.dict.binding.CableSizeCalBinding;
import com.seltavik.ld.dict.binding.CableSizeCalTabletBinding;
import com.ma.ld.dict.animal.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: the table is static and filled once in the static initializer, so every
 * instance resolves the same layout keys to the same bindings.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {
    /**
     * The key is a constant from R.layout and the value is a dense local id that picks a switch
     * case below. SparseIntArray.get returns 0 for a missing key, which is why local ids start at
     * 1: zero means this mapper does not handle the layout. A new layout needs a unique id here
     * and a matching case in the group method its id falls into.
     */
    private static final SparseIntArray layoutIds;

    static {
        // The initial capacity of 52 equals the number of put calls below, so filling the table
        // needs no resize; more entries would still work, with a resize.
        layoutIds = new SparseIntArray(52);

        // Local ids follow the alphabetical order of the layout names and run from 1 to 52 with no
        // gaps. Each id must equal a case label in a group method, or that layout's views come
        // back as null instead of a binding.
        layoutIds.put(R.layout.activity_cable_size_cal, 1);

        layoutIds.put(R.layout.activity_calculators_list, 2);

        layoutIds.put(R.layout.activity_catlist, 3);

        layoutIds.put(R.layout.activity_catlist_idioms, 4);

        layoutIds.put(R.layout.activity_contact_us_options, 5);

        layoutIds.put(R.layout.activity_contribute, 6);

        layoutIds.put(R.layout.activity_differential_pressure_cal, 7);

        layoutIds.put(R.layout.activity_events_common, 8);

        layoutIds.put(R.layout.activity_favorites, 9);

        layoutIds.put(R.layout.activity_feature_detail_view, 10);

        layoutIds.put(R.layout.activity_frequency_wavelength_cal, 11);

        layoutIds.put(R.layout.activity_fullscreen_view, 12);

        layoutIds.put(R.layout.activity_getquilles, 13);

        layoutIds.put(R.layout.activity_help, 14);

        layoutIds.put(R.layout.activity_horse_power_cal, 15);

        layoutIds.put(R.layout.activity_horse_power_watt_cal, 16);

        layoutIds.put(R.layout.activity_list_of_terms, 17);

        layoutIds.put(R.layout.activity_marvel_grid_list, 18);

        layoutIds.put(R.layout.activity_milling_speed_cal, 19);

        layoutIds.put(R.layout.activity_more_game, 20);

        layoutIds.put(R.layout.activity_ohm_law_cal, 21);

        layoutIds.put(R.layout.activity_power_factor_cal, 22);

        layoutIds.put(R.layout.activity_premium, 23);

        layoutIds.put(R.layout.activity_puzzle_game, 24);

        layoutIds.put(R.layout.activity_puzzle_image_list, 25);

        layoutIds.put(R.layout.activity_quiz, 26);

        layoutIds.put(R.layout.activity_quotes_list, 27);

        layoutIds.put(R.layout.activity_resistor_color_code_cal, 28);

        layoutIds.put(R.layout.activity_score_card_changed, 29);

        layoutIds.put(R.layout.activity_search, 30);

        layoutIds.put(R.layout.activity_select_category, 31);

        layoutIds.put(R.layout.activity_select_category_for_quiz, 32);

        layoutIds.put(R.layout.activity_select_catlist, 33);

        layoutIds.put(R.layout.activity_simple_calculators, 34);

        layoutIds.put(R.layout.activity_splash, 35);

        layoutIds.put(R.layout.activity_spot_me_quiz, 36);

        layoutIds.put(R.layout.activity_termsdetail, 37);

        layoutIds.put(R.layout.activity_termsdetail_large_img_view, 38);

        layoutIds.put(R.layout.calc_list_item, 39);

        layoutIds.put(R.layout.card_more_games, 40);

        layoutIds.put(R.layout.dialog_edit, 41);

        layoutIds.put(R.layout.dialog_eea_consent, 42);

        layoutIds.put(R.layout.fragment_flyer, 43);

        layoutIds.put(R.layout.fullscreen_layout, 44);

        layoutIds.put(R.layout.list_item_vm, 45);

        layoutIds.put(R.layout.list_of_term_items, 46);

        layoutIds.put(R.layout.navigation_layout, 47);

        layoutIds.put(R.layout.quiz_list_item, 48);

        layoutIds.put(R.layout.small_term_list_item, 49);

        layoutIds.put(R.layout.techad_layout, 50);

        // Ids 51 and 52 are the first past the group size of 50, so they resolve through
        // bindLayoutGroupTwo rather than bindLayoutGroupOne. An id of 101 or more would have no
        // group branch in getDataBinder and would yield null.
        layoutIds.put(R.layout.term_detail_child_view, 51);

        layoutIds.put(R.layout.term_detail_group_view, 52);
    }

    /**
     * Builds the binding for local ids 1 to 50. Each case accepts only the tags of its layout's
     * variants and otherwise throws IllegalArgumentException with the received tag. A binding
     * class name need not match its layout name, as activity_marvel_grid_list uses
     * DictSearchBinding, so look the class up in this switch rather than guessing it
     * from the layout name.
     */
    private final ViewDataBinding bindLayoutGroupOne(DataBindingComponent bindingComponent, View view,
                                                     int localizedLayoutId, Object tag) {
        // From getDataBinder only ids 1 to 50 reach this switch, one for each put in the table.
        // Every case either returns a binding or throws, so no case falls through into the next.
        switch (localizedLayoutId) {
            // Checks the sw600dp tag first and returns the tablet binding. Any other tag is then
            // tested against the plain layout tag with a negated check, so a foreign tag such as
            // "layout/activity_calculators_list_0" throws before anything is built. The result is
            // the same as the positive-check style used by the other cases.
            case  1 :
            {
                // The literal is the receiver of equals, so a non-String tag (View.getTag returns
                // any Object) fails the comparison and reaches the exception instead of causing a
                // ClassCastException. Matching is exact, so letter case and the trailing _0 must
                // both agree.
                if ("layout-sw600dp/activity_cable_size_cal_0".equals(tag)) {
                    return new CableSizeCalTabletBinding(bindingComponent, view);
                }
                if (!"layout/activity_cable_size_cal_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_cable_size_cal is invalid. Received: " + tag);
                }
                return new CableSizeCalBinding(bindingComponent, view);
            }
            // A two-variant case: the plain tag builds the phone binding and the sw600dp tag
            // builds the tablet binding. The tags are distinct strings, so the order of the two
            // checks does not change which binding is chosen. Cases 7, 11, 13, 15, 16, 19, 21, 22,
            // 24 and 34 follow the same pattern, with the checks in either order.
            case  2 :
            {
                if ("layout/activity_calculators_list_0".equals(tag)) {
                    return new CalculatorsListBinding(bindingComponent, view);
                }
                if ("layout-sw600dp/activity_calculators_list_0".equals(tag)) {
                    return new CalculatorsListTabletBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_calculators_list is invalid. Received: " + tag);
            }
            // A single-variant case that accepts only the plain layout tag, so a view tagged with
            // an sw600dp variant of this layout throws here. Most cases from 3 onward have this
            // shape.
            case  3 :
            {
                if ("layout/activity_catlist_0".equals(tag)) {
                    return new CatlistBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_catlist is invalid. Received: " + tag);
            }
            case  4 :
            {
                if ("layout/activity_catlist_idioms_0".equals(tag)) {
                    return new CatlistIdiomsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_catlist_idioms is invalid. Received: " + tag);
            }
            case  5 :
            {
                if ("layout/activity_contact_us_options_0".equals(tag)) {
                    return new ContactUsOptionsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_contact_us_options is invalid. Received: " + tag);
            }
            case  6 :
            {
                if ("layout/activity_contribute_0".equals(tag)) {
                    return new ContributeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_contribute is invalid. Received: " + tag);
            }
            case  7 :
            {
                if ("layout/activity_differential_pressure_cal_0".equals(tag)) {
                    return new DifferentialPressureCalBindingImpl(bindingComponent, view);
                }
                if ("layout-sw600dp/activity_differential_pressure_cal_0".equals(tag)) {
                    return new DifferentialPressureCalTabletBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_differential_pressure_cal is invalid. Received: " + tag);
            }
            case  8 :
            {
                if ("layout/activity_events_common_0".equals(tag)) {
                    return new EventsCommonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_events_common is invalid. Received: " + tag);
            }
            case  9 :
            {
                if ("layout/activity_favorites_0".equals(tag)) {
                    return new FavoritesBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_favorites is invalid. Received: " + tag);
            }
            // activity_feature_detail_view is bound by TermDetailBindingImpl. Class and layout
            // names differ here as in several other cases, so find a case by its layout string
            // before renaming either side.
            case  10 :
            {
                if ("layout/activity_feature_detail_view_0".equals(tag)) {
                    return new TermDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_feature_detail_view is invalid. Received: " + tag);
            }
            case  11 :
            {
                if ("layout-sw600dp/activity_frequency_wavelength_cal_0".equals(tag)) {
                    return new FrequencyWavelengthCalTabletBindingImpl(bindingComponent, view);
                }
                if ("layout/activity_frequency_wavelength_cal_0".equals(tag)) {
                    return new FrequencyWavelengthCalBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_frequency_wavelength_cal is invalid. Received: " + tag);
            }
            // activity_fullscreen_view builds ZoomImageBindingImpl, one of the cases whose class
            // name shares no word with the layout name.
            case  12 :
            {
                if ("layout/activity_fullscreen_view_0".equals(tag)) {
                    return new ZoomImageBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_fullscreen_view is invalid. Received: " + tag);
            }
            // activity_getquilles maps to ActionPanelBindingImpl for the plain tag and to
            // ActionPanelTabletBindingImpl for sw600dp. Here both variants carry the Impl suffix,
            // while in case 16 neither does.
            case  13 :
            {
                if ("layout/activity_getquilles_0".equals(tag)) {
                    return new ActionPanelBindingImpl(bindingComponent, view);
                }
                if ("layout-sw600dp/activity_getquilles_0".equals(tag)) {
                    return new ActionPanelTabletBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_getquilles is invalid. Received: " + tag);
            }
            case  14 :
            {
                if ("layout/activity_help_0".equals(tag)) {
                    return new HelpScreenBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
            }
            // activity_horse_power_cal is bound by CalculatorBindingImpl and
            // CalculatorTabletBindingImpl. The separate layout activity_horse_power_watt_cal in
            // case 16 uses the HorsePowerWattCal bindings, so keep the two apart when editing
            // either one.
            case  15 :
            {
                if ("layout-sw600dp/activity_horse_power_cal_0".equals(tag)) {
                    return new CalculatorTabletBindingImpl(bindingComponent, view);
                }
                if ("layout/activity_horse_power_cal_0".equals(tag)) {
                    return new CalculatorBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_horse_power_cal is invalid. Received: " + tag);
            }
            case  16 :
            {
                if ("layout/activity_horse_power_watt_cal_0".equals(tag)) {
                    return new HorsePowerWattCalBinding(bindingComponent, view);
                }
                if ("layout-sw600dp/activity_horse_power_watt_cal_0".equals(tag)) {
                    return new HorsePowerWattCalTabletBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_horse_power_watt_cal is invalid. Received: " + tag);
            }
            case  17 :
            {
                if ("layout/activity_list_of_terms_0".equals(tag)) {
                    return new ListOfTermsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_list_of_terms is invalid. Received: " + tag);
            }
            case  18 :
            {
                if ("layout/activity_marvel_grid_list_0".equals(tag)) {
                    return new DictSearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_marvel_grid_list is invalid. Received: " + tag);
            }
            // activity_milling_speed_cal uses SpeedCalcBinding and SpeedCalcTabletBinding, whose
            // names leave out "milling".
            case  19 :
            {
                if ("layout-sw600dp/activity_milling_speed_cal_0".equals(tag)) {
                    return new SpeedCalcTabletBinding(bindingComponent, view);
                }
                if ("layout/activity_milling_speed_cal_0".equals(tag)) {
                    return new SpeedCalcBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_milling_speed_cal is invalid. Received: " + tag);
            }
            // activity_more_game is bound by the generically named ListBinding.
            case  20 :
            {
                if ("layout/activity_more_game_0".equals(tag)) {
                    return new ListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_more_game is invalid. Received: " + tag);
            }
            // activity_ohm_law_cal builds VoltageCalcBinding or its tablet form, and neither class
            // name mentions the layout name.
            case  21 :
            {
                if ("layout-sw600dp/activity_ohm_law_cal_0".equals(tag)) {
                    return new VoltageCalcTabletBinding(bindingComponent, view);
                }
                if ("layout/activity_ohm_law_cal_0".equals(tag)) {
                    return new VoltageCalcBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ohm_law_cal is invalid. Received: " + tag);
            }
            case  22 :
            {
                if ("layout-sw600dp/activity_power_factor_cal_0".equals(tag)) {
                    return new PowerFactorCalTabletBinding(bindingComponent, view);
                }
                if ("layout/activity_power_factor_cal_0".equals(tag)) {
                    return new PowerFactorCalBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_power_factor_cal is invalid. Received: " + tag);
            }
            case  23 :
            {
                if ("layout/activity_premium_0".equals(tag)) {
                    return new PremiumBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
            }
            case  24 :
            {
                if ("layout-sw600dp/activity_puzzle_game_0".equals(tag)) {
                    return new PuzzleGameTabletBinding(bindingComponent, view);
                }
                if ("layout/activity_puzzle_game_0".equals(tag)) {
                    return new PuzzleGameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_puzzle_game is invalid. Received: " + tag);
            }
            case  25 :
            {
                if ("layout/activity_puzzle_image_list_0".equals(tag)) {
                    return new PuzzleImageListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_puzzle_image_list is invalid. Received: " + tag);
            }
            case  26 :
            {
                if ("layout/activity_quiz_0".equals(tag)) {
                    return new QuizBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_quiz is invalid. Received: " + tag);
            }
            case  27 :
            {
                if ("layout/activity_quotes_list_0".equals(tag)) {
                    return new QuotesListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_quotes_list is invalid. Received: " + tag);
            }
            case  28 :
            {
                if ("layout/activity_resistor_color_code_cal_0".equals(tag)) {
                    return new ResistorColorCodeCalBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_resistor_color_code_cal is invalid. Received: " + tag);
            }
            // activity_score_card_changed is bound by ResultBinding.
            case  29 :
            {
                if ("layout/activity_score_card_changed_0".equals(tag)) {
                    return new ResultBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_score_card_changed is invalid. Received: " + tag);
            }
            case  30 :
            {
                if ("layout/activity_search_0".equals(tag)) {
                    return new SearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            }
            // Cases 31 to 33 have names that look crossed: activity_select_category builds
            // QuizCategoryBinding, activity_select_category_for_quiz builds QuizSettingsBinding,
            // and activity_select_catlist builds CategoryListBinding.
            case  31 :
            {
                if ("layout/activity_select_category_0".equals(tag)) {
                    return new QuizCategoryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_select_category is invalid. Received: " + tag);
            }
            case  32 :
            {
                if ("layout/activity_select_category_for_quiz_0".equals(tag)) {
                    return new QuizSettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_select_category_for_quiz is invalid. Received: " + tag);
            }
            case  33 :
            {
                if ("layout/activity_select_catlist_0".equals(tag)) {
                    return new CategoryListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_select_catlist is invalid. Received: " + tag);
            }
            case  34 :
            {
                if ("layout/activity_simple_calculators_0".equals(tag)) {
                    return new SimpleCalculatorsBindingImpl(bindingComponent, view);
                }
                if ("layout-sw600dp/activity_simple_calculators_0".equals(tag)) {
                    return new SimpleCalculatorsTabletBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_simple_calculators is invalid. Received: " + tag);
            }
            case  35 :
            {
                if ("layout/activity_splash_0".equals(tag)) {
                    return new SplashBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            }
            case  36 :
            {
                if ("layout/activity_spot_me_quiz_0".equals(tag)) {
                    return new SpotMeQuizBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_spot_me_quiz is invalid. Received: " + tag);
            }
            case  37 :
            {
                if ("layout/activity_termsdetail_0".equals(tag)) {
                    return new TermsDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_termsdetail is invalid. Received: " + tag);
            }
            case  38 :
            {
                if ("layout/activity_termsdetail_large_img_view_0".equals(tag)) {
                    return new TermsDetailLargeImgViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_termsdetail_large_img_view is invalid. Received: " + tag);
            }
            case  39 :
            {
                if ("layout/calc_list_item_0".equals(tag)) {
                    return new CalcListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for calc_list_item is invalid. Received: " + tag);
            }
            case  40 :
            {
                if ("layout/card_more_games_0".equals(tag)) {
                    return new CardMoreGamesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for card_more_games is invalid. Received: " + tag);
            }
            case  41 :
            {
                if ("layout/dialog_edit_0".equals(tag)) {
                    return new DialogEditBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_edit is invalid. Received: " + tag);
            }
            case  42 :
            {
                if ("layout/dialog_eea_consent_0".equals(tag)) {
                    return new DialogEeaConsentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_eea_consent is invalid. Received: " + tag);
            }
            case  43 :
            {
                if ("layout/fragment_flyer_0".equals(tag)) {
                    return new FragmentFlyerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_flyer is invalid. Received: " + tag);
            }
            case  44 :
            {
                if ("layout/fullscreen_layout_0".equals(tag)) {
                    return new FullscreenLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fullscreen_layout is invalid. Received: " + tag);
            }
            case  45 :
            {
                if ("layout/list_item_vm_0".equals(tag)) {
                    return new ListItemVmBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_vm is invalid. Received: " + tag);
            }
            case  46 :
            {
                if ("layout/list_of_term_items_0".equals(tag)) {
                    return new ListOfTermItemsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_of_term_items is invalid. Received: " + tag);
            }
            case  47 :
            {
                if ("layout/navigation_layout_0".equals(tag)) {
                    return new NavigationLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for navigation_layout is invalid. Received: " + tag);
            }
            case  48 :
            {
                if ("layout/quiz_list_item_0".equals(tag)) {
                    return new QuizListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quiz_list_item is invalid. Received: " + tag);
            }
            case  49 :
            {
                if ("layout/small_term_list_item_0".equals(tag)) {
                    return new SmallTermListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for small_term_list_item is invalid. Received: " + tag);
            }
            case  50 :
            {
                if ("layout/techad_layout_0".equals(tag)) {
                    return new TechadLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for techad_layout is invalid. Received: " + tag);
            }
        }
        // Reached only for an id that has no case from 1 to 50. getDataBinder never routes such an
        // id here, so the shown caller never hits this line; another id passed in would get null
        // rather than an exception.
        return null;
    }

    /**
     * Follows the same contract as bindLayoutGroupOne for ids 51 and 52. An exact tag match builds
     * the binding, a mismatched tag throws IllegalArgumentException naming the received tag, and
     * any other id returns null. Both layouts here accept only the plain variant.
     */
    private final ViewDataBinding bindLayoutGroupTwo(DataBindingComponent bindingComponent, View view,
                                                     int localizedLayoutId, Object tag) {
        // getDataBinder routes here when (id - 1) / 50 is 1, which covers ids 51 to 100. Only 51
        // and 52 have cases, so ids 53 to 100 would fall through to null.
        switch (localizedLayoutId) {
            case  51 :
            {
                if ("layout/term_detail_child_view_0".equals(tag)) {
                    return new TermDetailChildViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for term_detail_child_view is invalid. Received: " + tag);
            }
            case  52 :
            {
                if ("layout/term_detail_group_view_0".equals(tag)) {
                    return new TermDetailGroupViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for term_detail_group_view is invalid. Received: " + tag);
            }
        }
        return null;
    }

    /**
     * Lookup for a single root view: table lookup, then tag check, then group dispatch. The tag is
     * read only after the id proves to be registered, so an untagged view of a layout this mapper
     * does not handle returns null instead of throwing.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: for R.layout.activity_ohm_law_cal the table yields 21, while a key that was
        // never put yields the SparseIntArray default of 0.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Every stored id is 1 or more, so the only non-positive value that can come back is the
        // missing-key 0, and it skips straight to the null return.
        if(localizedLayoutId > 0) {
            // The tag is the only thing that tells layout variants apart, such as layout/ versus
            // layout-sw600dp/, so it must be read before a binding is chosen.
            final Object tag = view.getTag();
            // A registered layout whose root has no tag cannot be matched to any variant, so it
            // fails with a RuntimeException. An unregistered layout returns null instead.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in groups of 50.
            switch((localizedLayoutId - 1) / 50) {
                // Example: id 21 gives (21 - 1) / 50 = 0 and goes to group one. Id 50 gives 49 /
                // 50 = 0, so 50 is the last id in group one, and id 51 gives 50 / 50 = 1.
                case 0: {
                    return bindLayoutGroupOne(bindingComponent, view, localizedLayoutId, tag);
                }
                // Covers ids 51 to 100, because integer division truncates and the quotient
                // changes only at 50k + 1.
                case 1: {
                    return bindLayoutGroupTwo(bindingComponent, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for unregistered layout keys, which never read the tag, and for local ids above
        // 100, which have no group branch.
        return null;
    }

    /**
     * Lookup for several root views. It checks the first view's tag the same way as the
     * single-view overload, but builds no binding afterwards, so every call that does not throw
     * returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the table is consulted, which ensures that
        // views[0] below exists.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as in the single-view overload: 0 for an unregistered layout, 1 to 52
        // otherwise.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the other views in the array are never touched.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, including a registered layout with a tagged
        // first view.
        return null;
    }

    /**
     * Builds a new list on each call, holding one newly created mapper, so nothing is cached
     * between calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added on the next line.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The dependency comes from androidx.databinding.library.baseAdapters, the same package as
        // the R class above that holds the dataBinding, textWatcher, onDateChanged and
        // onAttachStateChangeListener ids.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
