/*
 * Turns an Android layout resource id plus an inflated root view into the matching generated
 * binding object, and answers the reverse questions of which layout a root tag belongs to and what
 * name a variable id has. A static table first converts the resource id into a dense local number
 * from 1 to 77. That number picks a switch case, and the case compares the root view's tag string
 * to build the binding class for that exact tag, or throws if no literal matches. getDataBinder
 * holds cases 1 to 50 and passes larger numbers, with the tag it has already read, to
 * createBindingPartTwo. Two nested lookup classes hold the tag-to-layout and id-to-name tables,
 * and each fills its table when it is first used.
 */
package com.seltavik.ld.dict;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityHorsePowerCalBinding;
import databinding.ActivityPuzzleImageListBinding;
import databinding.ActivityEventsCommonBinding;
import databinding.ActivityHorsePowerCalLargeBinding;
import databinding.ActivitySpotMeQuizBinding;
import databinding.BgfactdetailBinding;
import databinding.NavigationLayoutBinding;
import databinding.ActivityAnimalFactBinding;
import databinding.ActivityQuizBinding;
import databinding.ActivityAnimalFactLargeBinding;
import databinding.ActivityExperimentTopicsBinding;
import databinding.ActivityHorsePowerWattCalBinding;
import databinding.ActivityTermsdetailBinding;
import databinding.BghomeBinding;
import databinding.QuizListItemBinding;
import databinding.ActivityHorsePowerWattCalLargeBinding;
import databinding.ActivityQuotesListBinding;
import databinding.ActivityAnimalFactsListBinding;
import databinding.ActivityFavoritesBinding;
import databinding.ActivityTermsdetailLargeImgViewBinding;
import databinding.BgpuzzleBinding;
import databinding.SmallTermListItemBinding;
import databinding.ActivityAnimalFactsListLargeBinding;
import databinding.ActivityListOfTermsBinding;
import databinding.ActivityResistorColorCodeCalBinding;
import databinding.ActivityFeatureDetailViewBinding;
import databinding.ActivityResistorColorCodeCalLargeBinding;
import databinding.ActivityTorquePowerCalBinding;
import databinding.CalcListItemBinding;
import databinding.TechadLayoutBinding;
import databinding.ActivityBernoulliTheoremCalBinding;
import databinding.ActivityMarvelGridListBinding;
import databinding.ActivityTorquePowerCalLargeBinding;
import databinding.ActivityBernoulliTheoremCalLargeBinding;
import databinding.ActivityFrequencyWavelengthCalBinding;
import databinding.ActivityScoreCardChangedBinding;
import databinding.CardMoreGamesBinding;
import databinding.TermDetailChildViewBinding;
import databinding.ActivityFrequencyWavelengthCalLargeBinding;
import databinding.ActivityMillingSpeedCalBinding;
import databinding.ActivityVelocityOfSoundCalBinding;
import databinding.ActivityCableSizeCalBinding;
import databinding.ActivityMillingSpeedCalLargeBinding;
import databinding.ActivitySearchBinding;
import databinding.ActivityVelocityOfSoundCalLargeBinding;
import databinding.DialogEditBinding;
import databinding.TermDetailGroupViewBinding;
import databinding.ActivityCableSizeCalLargeBinding;
import databinding.ActivityFullscreenViewBinding;
import databinding.ActivityMoreGameBinding;
import databinding.ActivitySelectCategoryForQuizBinding;
import databinding.ActivityVoltageCurrentResistancePowerCalBinding;
import databinding.DialogEeaConsentBinding;
import databinding.TopicItemsBinding;
import databinding.ActivityCalculatorsListBinding;
import databinding.ActivityFullscreenViewNewBinding;
import databinding.ActivityVoltageCurrentResistancePowerCalLargeBinding;
import databinding.ActivityCalculatorsListLargeBinding;
import databinding.ActivityOhmLawCalBinding;
import databinding.ActivitySelectCatlistBinding;
import databinding.EventRecyclerViewBinding;
import databinding.UspCommonFeaturesBinding;
import databinding.ActivityGetquillesBinding;
import databinding.ActivityOhmLawCalLargeBinding;
import databinding.ActivityYoungModulusCalBinding;
import databinding.ActivityCatlistBinding;
import databinding.ActivityGetquillesLargeBinding;
import databinding.ActivitySelectQuizForBusinessBinding;
import databinding.ActivityYoungModulusCalLargeBinding;
import databinding.FragmentFlyerBinding;
import databinding.UspFeatureItemBinding;
import databinding.ActivityPowerFactorCalBinding;
import databinding.ActivitySelectQuizForBusinessLargeBinding;
import databinding.ActivityCatlistIdiomsBinding;
import databinding.ActivityHelpBinding;
import databinding.ActivityPowerFactorCalLargeBinding;
import databinding.Bg1LayoutBinding;
import databinding.FullscreenLayoutBinding;
import databinding.ZodiacListItemBinding;
import databinding.ActivitySettingBinding;
import databinding.ActivityContactUsOptionsBinding;
import databinding.ActivityHomeLoginBinding;
import databinding.ActivityPremiumBinding;
import databinding.Bg2LayoutBinding;
import databinding.HistoricalCardlayoutBinding;
import databinding.ActivitySimpleCalculatorsBinding;
import databinding.ActivityContributeBinding;
import databinding.ActivityHomeNewBinding;
import databinding.ActivityPuzzleGameBinding;
import databinding.ActivitySimpleCalculatorsLargeBinding;
import databinding.Bg3LayoutBinding;
import databinding.ListItemVmBinding;
import databinding.ActivityHomeNewLargeBinding;
import databinding.ActivityPuzzleGameLargeBinding;
import databinding.ActivityDifferentialPressureCalBinding;
import databinding.ActivitySplashBinding;
import databinding.BgfactBinding;
import databinding.ListOfTermItemsBinding;
import databinding.ActivityDifferentialPressureCalLargeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import res.LayoutIds;

/**
 * Maps this app's layout resource ids to binding classes in two steps. First,
 * INTERNAL_LAYOUT_ID_LOOKUP turns the resource id into a local id from 1 to 77. Then the root
 * view's tag chooses between the default and sw600dp binding class where a layout has both.
 * Because the cases are split across two switch methods at local id 50, a new layout needs a
 * constant, a put and a case in the method that matches its id, and its tags in
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is left free
   * to mean "not one of these layouts"; the greater-than-zero test in getDataBinder depends on
   * that. The numbers follow the alphabetical order of the layout names, from activity_animal_fact
   * here to zodiac_list_item at 77.
   */
  private static final int LAYOUT_ACTIVITYANIMALFACT = 1;

  /**
   * Paired with a second tag in its switch case, like local id 1; both tags resolve to this same
   * number because both share one layout resource id.
   */
  private static final int LAYOUT_ACTIVITYANIMALFACTSLIST = 2;

  private static final int LAYOUT_ACTIVITYBERNOULLITHEOREMCAL = 3;

  private static final int LAYOUT_ACTIVITYCABLESIZECAL = 4;

  private static final int LAYOUT_ACTIVITYCALCULATORSLIST = 5;

  private static final int LAYOUT_ACTIVITYCATLIST = 6;

  private static final int LAYOUT_ACTIVITYCATLISTIDIOMS = 7;

  private static final int LAYOUT_ACTIVITYCONTACTUSOPTIONS = 8;

  private static final int LAYOUT_ACTIVITYCONTRIBUTE = 9;

  private static final int LAYOUT_ACTIVITYDIFFERENTIALPRESSURECAL = 10;

  private static final int LAYOUT_ACTIVITYEVENTSCOMMON = 11;

  private static final int LAYOUT_ACTIVITYEXPERIMENTTOPICS = 12;

  private static final int LAYOUT_ACTIVITYFAVORITES = 13;

  private static final int LAYOUT_ACTIVITYFEATUREDETAILVIEW = 14;

  private static final int LAYOUT_ACTIVITYFREQUENCYWAVELENGTHCAL = 15;

  private static final int LAYOUT_ACTIVITYFULLSCREENVIEW = 16;

  private static final int LAYOUT_ACTIVITYFULLSCREENVIEWNEW = 17;

  /**
   * The layout name is kept as it stands, getquilles, in the constant, the tag strings and the
   * binding class names alike.
   */
  private static final int LAYOUT_ACTIVITYGETQUILLES = 18;

  private static final int LAYOUT_ACTIVITYHELP = 19;

  private static final int LAYOUT_ACTIVITYHOMELOGIN = 20;

  private static final int LAYOUT_ACTIVITYHOMENEW = 21;

  private static final int LAYOUT_ACTIVITYHORSEPOWERCAL = 22;

  private static final int LAYOUT_ACTIVITYHORSEPOWERWATTCAL = 23;

  private static final int LAYOUT_ACTIVITYLISTOFTERMS = 24;

  private static final int LAYOUT_ACTIVITYMARVELGRIDLIST = 25;

  private static final int LAYOUT_ACTIVITYMILLINGSPEEDCAL = 26;

  private static final int LAYOUT_ACTIVITYMOREGAME = 27;

  private static final int LAYOUT_ACTIVITYOHMLAWCAL = 28;

  private static final int LAYOUT_ACTIVITYPOWERFACTORCAL = 29;

  private static final int LAYOUT_ACTIVITYPREMIUM = 30;

  private static final int LAYOUT_ACTIVITYPUZZLEGAME = 31;

  private static final int LAYOUT_ACTIVITYPUZZLEIMAGELIST = 32;

  private static final int LAYOUT_ACTIVITYQUIZ = 33;

  private static final int LAYOUT_ACTIVITYQUOTESLIST = 34;

  private static final int LAYOUT_ACTIVITYRESISTORCOLORCODECAL = 35;

  private static final int LAYOUT_ACTIVITYSCORECARDCHANGED = 36;

  private static final int LAYOUT_ACTIVITYSEARCH = 37;

  private static final int LAYOUT_ACTIVITYSELECTCATEGORYFORQUIZ = 38;

  private static final int LAYOUT_ACTIVITYSELECTCATLIST = 39;

  private static final int LAYOUT_ACTIVITYSELECTQUIZFORBUSINESS = 40;

  private static final int LAYOUT_ACTIVITYSETTING = 41;

  private static final int LAYOUT_ACTIVITYSIMPLECALCULATORS = 42;

  private static final int LAYOUT_ACTIVITYSPLASH = 43;

  private static final int LAYOUT_ACTIVITYSPOTMEQUIZ = 44;

  private static final int LAYOUT_ACTIVITYTERMSDETAIL = 45;

  private static final int LAYOUT_ACTIVITYTERMSDETAILLARGEIMGVIEW = 46;

  private static final int LAYOUT_ACTIVITYTORQUEPOWERCAL = 47;

  private static final int LAYOUT_ACTIVITYVELOCITYOFSOUNDCAL = 48;

  private static final int LAYOUT_ACTIVITYVOLTAGECURRENTRESISTANCEPOWERCAL = 49;

  /**
   * The last local id handled by the first switch. Every layout that has an sw600dp tag sits at or
   * below this number, so the cases in createBindingPartTwo each compare a single default tag.
   */
  private static final int LAYOUT_ACTIVITYYOUNGMODULUSCAL = 50;

  /**
   * First id resolved by createBindingPartTwo: (51 - 1) / 50 gives 1, the value the dispatch test
   * at the end of getDataBinder requires.
   */
  private static final int LAYOUT_BG1LAYOUT = 51;

  private static final int LAYOUT_BG2LAYOUT = 52;

  private static final int LAYOUT_BG3LAYOUT = 53;

  private static final int LAYOUT_BGFACT = 54;

  private static final int LAYOUT_BGFACTDETAIL = 55;

  private static final int LAYOUT_BGHOME = 56;

  private static final int LAYOUT_BGPUZZLE = 57;

  private static final int LAYOUT_CALCLISTITEM = 58;

  private static final int LAYOUT_CARDMOREGAMES = 59;

  private static final int LAYOUT_DIALOGEDIT = 60;

  private static final int LAYOUT_DIALOGEEACONSENT = 61;

  private static final int LAYOUT_EVENTRECYCLERVIEW = 62;

  private static final int LAYOUT_FRAGMENTFLYER = 63;

  private static final int LAYOUT_FULLSCREENLAYOUT = 64;

  private static final int LAYOUT_HISTORICALCARDLAYOUT = 65;

  private static final int LAYOUT_LISTITEMVM = 66;

  private static final int LAYOUT_LISTOFTERMITEMS = 67;

  private static final int LAYOUT_NAVIGATIONLAYOUT = 68;

  private static final int LAYOUT_QUIZLISTITEM = 69;

  private static final int LAYOUT_SMALLTERMLISTITEM = 70;

  private static final int LAYOUT_TECHADLAYOUT = 71;

  private static final int LAYOUT_TERMDETAILCHILDVIEW = 72;

  private static final int LAYOUT_TERMDETAILGROUPVIEW = 73;

  private static final int LAYOUT_TOPICITEMS = 74;

  private static final int LAYOUT_USPCOMMONFEATURES = 75;

  private static final int LAYOUT_USPFEATUREITEM = 76;

  /**
   * Highest local id, equal to the number of layouts in the table; a new layout added at the end
   * would take 78 and still pass the dispatch test, which admits up to 100.
   */
  private static final int LAYOUT_ZODIACLISTITEM = 77;

  /**
   * Keyed by layout resource id and holding the local id; the capacity of 77 matches the number of
   * puts in the static block below, one per constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(77);

  static {
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // puts does not affect lookups; if two LayoutIds constants held the same value, the later put
    // would replace the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_ANIMAL_FACT, LAYOUT_ACTIVITYANIMALFACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_ANIMAL_FACTS_LIST, LAYOUT_ACTIVITYANIMALFACTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_BERNOULLI_THEOREM_CAL, LAYOUT_ACTIVITYBERNOULLITHEOREMCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_CABLE_SIZE_CAL, LAYOUT_ACTIVITYCABLESIZECAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_CALCULATORS_LIST, LAYOUT_ACTIVITYCALCULATORSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_CATLIST, LAYOUT_ACTIVITYCATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_CATLIST_IDIOMS, LAYOUT_ACTIVITYCATLISTIDIOMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_CONTACT_US_OPTIONS, LAYOUT_ACTIVITYCONTACTUSOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_CONTRIBUTE, LAYOUT_ACTIVITYCONTRIBUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_DIFFERENTIAL_PRESSURE_CAL, LAYOUT_ACTIVITYDIFFERENTIALPRESSURECAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_EVENTS_COMMON, LAYOUT_ACTIVITYEVENTSCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_EXPERIMENT_TOPICS, LAYOUT_ACTIVITYEXPERIMENTTOPICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_FAVORITES, LAYOUT_ACTIVITYFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_FEATURE_DETAIL_VIEW, LAYOUT_ACTIVITYFEATUREDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_FREQUENCY_WAVELENGTH_CAL, LAYOUT_ACTIVITYFREQUENCYWAVELENGTHCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_FULLSCREEN_VIEW, LAYOUT_ACTIVITYFULLSCREENVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_FULLSCREEN_VIEW_NEW, LAYOUT_ACTIVITYFULLSCREENVIEWNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_GETQUILLES, LAYOUT_ACTIVITYGETQUILLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_HELP, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_HOME_LOGIN, LAYOUT_ACTIVITYHOMELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_HOME_NEW, LAYOUT_ACTIVITYHOMENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_HORSE_POWER_CAL, LAYOUT_ACTIVITYHORSEPOWERCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_HORSE_POWER_WATT_CAL, LAYOUT_ACTIVITYHORSEPOWERWATTCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_LIST_OF_TERMS, LAYOUT_ACTIVITYLISTOFTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_MARVEL_GRID_LIST, LAYOUT_ACTIVITYMARVELGRIDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_MILLING_SPEED_CAL, LAYOUT_ACTIVITYMILLINGSPEEDCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_MORE_GAME, LAYOUT_ACTIVITYMOREGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_OHM_LAW_CAL, LAYOUT_ACTIVITYOHMLAWCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_POWER_FACTOR_CAL, LAYOUT_ACTIVITYPOWERFACTORCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_PREMIUM, LAYOUT_ACTIVITYPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_PUZZLE_GAME, LAYOUT_ACTIVITYPUZZLEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_PUZZLE_IMAGE_LIST, LAYOUT_ACTIVITYPUZZLEIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_QUIZ, LAYOUT_ACTIVITYQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_QUOTES_LIST, LAYOUT_ACTIVITYQUOTESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_RESISTOR_COLOR_CODE_CAL, LAYOUT_ACTIVITYRESISTORCOLORCODECAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_SCORE_CARD_CHANGED, LAYOUT_ACTIVITYSCORECARDCHANGED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_SEARCH, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_SELECT_CATEGORY_FOR_QUIZ, LAYOUT_ACTIVITYSELECTCATEGORYFORQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_SELECT_CATLIST, LAYOUT_ACTIVITYSELECTCATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_SELECT_QUIZ_FOR_BUSINESS, LAYOUT_ACTIVITYSELECTQUIZFORBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_SETTING, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_SIMPLE_CALCULATORS, LAYOUT_ACTIVITYSIMPLECALCULATORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_SPLASH, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_SPOT_ME_QUIZ, LAYOUT_ACTIVITYSPOTMEQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_TERMSDETAIL, LAYOUT_ACTIVITYTERMSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_TERMSDETAIL_LARGE_IMG_VIEW, LAYOUT_ACTIVITYTERMSDETAILLARGEIMGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_TORQUE_POWER_CAL, LAYOUT_ACTIVITYTORQUEPOWERCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_VELOCITY_OF_SOUND_CAL, LAYOUT_ACTIVITYVELOCITYOFSOUNDCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_VOLTAGE_CURRENT_RESISTANCE_POWER_CAL, LAYOUT_ACTIVITYVOLTAGECURRENTRESISTANCEPOWERCAL);
    // Last mapping that leads to the first switch; every put from the next line on leads to a
    // local id above 50 and therefore to createBindingPartTwo.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_YOUNG_MODULUS_CAL, LAYOUT_ACTIVITYYOUNGMODULUSCAL);
    // The bg layouts and the item, card and dialog layouts that follow each have only a default
    // tag, matching the single-check cases in the second switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.BG1_LAYOUT, LAYOUT_BG1LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.BG2_LAYOUT, LAYOUT_BG2LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.BG3_LAYOUT, LAYOUT_BG3LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.BGFACT, LAYOUT_BGFACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.BGFACTDETAIL, LAYOUT_BGFACTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.BGHOME, LAYOUT_BGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.BGPUZZLE, LAYOUT_BGPUZZLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.CALC_LIST_ITEM, LAYOUT_CALCLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.CARD_MORE_GAMES, LAYOUT_CARDMOREGAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.DIALOG_EDIT, LAYOUT_DIALOGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.DIALOG_EEA_CONSENT, LAYOUT_DIALOGEEACONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.EVENT_RECYCLER_VIEW, LAYOUT_EVENTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FRAGMENT_FLYER, LAYOUT_FRAGMENTFLYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.FULLSCREEN_LAYOUT, LAYOUT_FULLSCREENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.HISTORICAL_CARDLAYOUT, LAYOUT_HISTORICALCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LIST_ITEM_VM, LAYOUT_LISTITEMVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.LIST_OF_TERM_ITEMS, LAYOUT_LISTOFTERMITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.NAVIGATION_LAYOUT, LAYOUT_NAVIGATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.QUIZ_LIST_ITEM, LAYOUT_QUIZLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.SMALL_TERM_LIST_ITEM, LAYOUT_SMALLTERMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.TECHAD_LAYOUT, LAYOUT_TECHADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.TERM_DETAIL_CHILD_VIEW, LAYOUT_TERMDETAILCHILDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.TERM_DETAIL_GROUP_VIEW, LAYOUT_TERMDETAILGROUPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.TOPIC_ITEMS, LAYOUT_TOPICITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.USP_COMMON_FEATURES, LAYOUT_USPCOMMONFEATURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.USP_FEATURE_ITEM, LAYOUT_USPFEATUREITEM);
    // Final put, so after class initialisation the table holds exactly the 77 pairs and a resource
    // id from any other module reads back as 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ZODIAC_LIST_ITEM, LAYOUT_ZODIACLISTITEM);
  }

  /**
   * Supplies the mapper of the base adapters library module as the only dependency, so data
   * binding can also consult that mapper alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, sized for its single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * For a resource id outside this app's table the method returns null without touching the view.
   * For a known id it requires a tag on the root view and then either returns a new binding or
   * throws. Example: activity_quiz maps to 33, the view's tag reads layout/activity_quiz_0, and an
   * ActivityQuizBinding over that view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown resource id yields 0, the SparseIntArray default, which skips everything and
    // reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Read once, before the switch, so that both switches see the same value and the null check
      // covers every known layout, including those resolved in createBindingPartTwo.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag can equal none of the literals below, so the call fails here with one message
        // instead of with a layout-specific IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Each case from 1 to 50 ends in a return or a throw, so control only leaves this switch for
      // local ids that have no case here, which from the table means 51 to 77.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANIMALFACT: {
          // The two tag literals differ, so at most one equals() can succeed and the order of the
          // checks does not change the result. Calling equals on the literal rather than on tag
          // also copes with a tag that is not a String: it simply matches nothing and the case
          // ends in the throw.
          if ("layout-sw600dp/activity_animal_fact_0".equals(tag)) {
            // The sw600dp tag selects the separate Large binding class for the same layout name;
            // both classes receive the same bindingComponent and root view.
            return new ActivityAnimalFactLargeBinding(bindingComponent, view);
          }
          if ("layout/activity_animal_fact_0".equals(tag)) {
            return new ActivityAnimalFactBinding(bindingComponent, view);
          }
          // Reached when the tag belongs to another layout, for example layout/activity_quiz_0
          // passed with the activity_animal_fact resource id; the message includes the received
          // tag.
          throw new IllegalArgumentException("The tag for activity_animal_fact is invalid. Received: " + tag);
        }
        // Here the default tag is tested first; as in every two-tag case, reversing the order
        // would return the same binding for the same tag.
        case  LAYOUT_ACTIVITYANIMALFACTSLIST: {
          if ("layout/activity_animal_facts_list_0".equals(tag)) {
            return new ActivityAnimalFactsListBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/activity_animal_facts_list_0".equals(tag)) {
            return new ActivityAnimalFactsListLargeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_animal_facts_list is invalid. Received: " + tag);
        }
        // Example: a root view tagged layout-sw600dp/activity_bernoulli_theorem_cal_0 fails the
        // first test, passes the second and yields ActivityBernoulliTheoremCalLargeBinding.
        case  LAYOUT_ACTIVITYBERNOULLITHEOREMCAL: {
          if ("layout/activity_bernoulli_theorem_cal_0".equals(tag)) {
            return new ActivityBernoulliTheoremCalBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/activity_bernoulli_theorem_cal_0".equals(tag)) {
            return new ActivityBernoulliTheoremCalLargeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bernoulli_theorem_cal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCABLESIZECAL: {
          if ("layout/activity_cable_size_cal_0".equals(tag)) {
            return new ActivityCableSizeCalBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/activity_cable_size_cal_0".equals(tag)) {
            return new ActivityCableSizeCalLargeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_cable_size_cal is invalid. Received: " + tag);
        }
        // Same two-way choice as case 1, with the sw600dp check first; a tag of
        // layout/activity_calculators_list_0 falls past it and yields
        // ActivityCalculatorsListBinding.
        case  LAYOUT_ACTIVITYCALCULATORSLIST: {
          if ("layout-sw600dp/activity_calculators_list_0".equals(tag)) {
            return new ActivityCalculatorsListLargeBinding(bindingComponent, view);
          }
          if ("layout/activity_calculators_list_0".equals(tag)) {
            return new ActivityCalculatorsListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_calculators_list is invalid. Received: " + tag);
        }
        // A layout with only a default tag has a single check, so a root tagged
        // layout-sw600dp/activity_catlist_0 would match nothing here and reach the throw.
        case  LAYOUT_ACTIVITYCATLIST: {
          if ("layout/activity_catlist_0".equals(tag)) {
            return new ActivityCatlistBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_catlist is invalid. Received: " + tag);
        }
        // activity_catlist_idioms has its own resource id and local id 7, so it is not a variant
        // of activity_catlist at 6; passing one layout's tag with the other's id ends in the
        // throw.
        case  LAYOUT_ACTIVITYCATLISTIDIOMS: {
          if ("layout/activity_catlist_idioms_0".equals(tag)) {
            return new ActivityCatlistIdiomsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_catlist_idioms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUSOPTIONS: {
          if ("layout/activity_contact_us_options_0".equals(tag)) {
            return new ActivityContactUsOptionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us_options is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTRIBUTE: {
          if ("layout/activity_contribute_0".equals(tag)) {
            return new ActivityContributeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_contribute is invalid. Received: " + tag);
        }
        // Two-tag case whose local id, 10, lies well inside the first switch, as every sw600dp
        // pair does.
        case  LAYOUT_ACTIVITYDIFFERENTIALPRESSURECAL: {
          if ("layout/activity_differential_pressure_cal_0".equals(tag)) {
            return new ActivityDifferentialPressureCalBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/activity_differential_pressure_cal_0".equals(tag)) {
            return new ActivityDifferentialPressureCalLargeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_differential_pressure_cal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTSCOMMON: {
          if ("layout/activity_events_common_0".equals(tag)) {
            return new ActivityEventsCommonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_events_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPERIMENTTOPICS: {
          if ("layout/activity_experiment_topics_0".equals(tag)) {
            return new ActivityExperimentTopicsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_experiment_topics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITES: {
          if ("layout/activity_favorites_0".equals(tag)) {
            return new ActivityFavoritesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEATUREDETAILVIEW: {
          if ("layout/activity_feature_detail_view_0".equals(tag)) {
            return new ActivityFeatureDetailViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feature_detail_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFREQUENCYWAVELENGTHCAL: {
          if ("layout-sw600dp/activity_frequency_wavelength_cal_0".equals(tag)) {
            return new ActivityFrequencyWavelengthCalLargeBinding(bindingComponent, view);
          }
          if ("layout/activity_frequency_wavelength_cal_0".equals(tag)) {
            return new ActivityFrequencyWavelengthCalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_frequency_wavelength_cal is invalid. Received: " + tag);
        }
        // activity_fullscreen_view at 16 and activity_fullscreen_view_new at 17 are separate
        // layouts with separate tags; neither case accepts the other's tag.
        case  LAYOUT_ACTIVITYFULLSCREENVIEW: {
          if ("layout/activity_fullscreen_view_0".equals(tag)) {
            return new ActivityFullscreenViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fullscreen_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLSCREENVIEWNEW: {
          if ("layout/activity_fullscreen_view_new_0".equals(tag)) {
            return new ActivityFullscreenViewNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fullscreen_view_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGETQUILLES: {
          if ("layout-sw600dp/activity_getquilles_0".equals(tag)) {
            return new ActivityGetquillesLargeBinding(bindingComponent, view);
          }
          if ("layout/activity_getquilles_0".equals(tag)) {
            return new ActivityGetquillesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_getquilles is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELP: {
          if ("layout/activity_help_0".equals(tag)) {
            return new ActivityHelpBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMELOGIN: {
          if ("layout/activity_home_login_0".equals(tag)) {
            return new ActivityHomeLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_login is invalid. Received: " + tag);
        }
        // Pairs ActivityHomeNewBinding with ActivityHomeNewLargeBinding; the tag
        // layout-sw600dp/activity_home_new_0 yields the latter, and any other string ends in the
        // throw below.
        case  LAYOUT_ACTIVITYHOMENEW: {
          if ("layout/activity_home_new_0".equals(tag)) {
            return new ActivityHomeNewBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/activity_home_new_0".equals(tag)) {
            return new ActivityHomeNewLargeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_new is invalid. Received: " + tag);
        }
        // activity_horse_power_cal (22) and activity_horse_power_watt_cal (23) are two distinct
        // layouts, each with its own default and sw600dp tags, so four tags in all lead to four
        // different binding classes.
        case  LAYOUT_ACTIVITYHORSEPOWERCAL: {
          if ("layout-sw600dp/activity_horse_power_cal_0".equals(tag)) {
            return new ActivityHorsePowerCalLargeBinding(bindingComponent, view);
          }
          if ("layout/activity_horse_power_cal_0".equals(tag)) {
            return new ActivityHorsePowerCalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_horse_power_cal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHORSEPOWERWATTCAL: {
          if ("layout-sw600dp/activity_horse_power_watt_cal_0".equals(tag)) {
            return new ActivityHorsePowerWattCalLargeBinding(bindingComponent, view);
          }
          if ("layout/activity_horse_power_watt_cal_0".equals(tag)) {
            return new ActivityHorsePowerWattCalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_horse_power_watt_cal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTOFTERMS: {
          if ("layout/activity_list_of_terms_0".equals(tag)) {
            return new ActivityListOfTermsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_of_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARVELGRIDLIST: {
          if ("layout/activity_marvel_grid_list_0".equals(tag)) {
            return new ActivityMarvelGridListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_marvel_grid_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMILLINGSPEEDCAL: {
          if ("layout-sw600dp/activity_milling_speed_cal_0".equals(tag)) {
            return new ActivityMillingSpeedCalLargeBinding(bindingComponent, view);
          }
          if ("layout/activity_milling_speed_cal_0".equals(tag)) {
            return new ActivityMillingSpeedCalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_milling_speed_cal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOREGAME: {
          if ("layout/activity_more_game_0".equals(tag)) {
            return new ActivityMoreGameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_game is invalid. Received: " + tag);
        }
        // Example: the ohm law layout maps to local id 28, and its root tag picks
        // ActivityOhmLawCalBinding or ActivityOhmLawCalLargeBinding.
        case  LAYOUT_ACTIVITYOHMLAWCAL: {
          if ("layout/activity_ohm_law_cal_0".equals(tag)) {
            return new ActivityOhmLawCalBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/activity_ohm_law_cal_0".equals(tag)) {
            return new ActivityOhmLawCalLargeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ohm_law_cal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERFACTORCAL: {
          if ("layout-sw600dp/activity_power_factor_cal_0".equals(tag)) {
            return new ActivityPowerFactorCalLargeBinding(bindingComponent, view);
          }
          if ("layout/activity_power_factor_cal_0".equals(tag)) {
            return new ActivityPowerFactorCalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_factor_cal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUM: {
          if ("layout/activity_premium_0".equals(tag)) {
            return new ActivityPremiumBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUZZLEGAME: {
          if ("layout/activity_puzzle_game_0".equals(tag)) {
            return new ActivityPuzzleGameBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/activity_puzzle_game_0".equals(tag)) {
            return new ActivityPuzzleGameLargeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_puzzle_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUZZLEIMAGELIST: {
          if ("layout/activity_puzzle_image_list_0".equals(tag)) {
            return new ActivityPuzzleImageListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_puzzle_image_list is invalid. Received: " + tag);
        }
        // The worked example from the method comment lands here: local id 33, tag
        // layout/activity_quiz_0, result ActivityQuizBinding.
        case  LAYOUT_ACTIVITYQUIZ: {
          if ("layout/activity_quiz_0".equals(tag)) {
            return new ActivityQuizBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUOTESLIST: {
          if ("layout/activity_quotes_list_0".equals(tag)) {
            return new ActivityQuotesListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_quotes_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESISTORCOLORCODECAL: {
          if ("layout-sw600dp/activity_resistor_color_code_cal_0".equals(tag)) {
            return new ActivityResistorColorCodeCalLargeBinding(bindingComponent, view);
          }
          if ("layout/activity_resistor_color_code_cal_0".equals(tag)) {
            return new ActivityResistorColorCodeCalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_resistor_color_code_cal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCORECARDCHANGED: {
          if ("layout/activity_score_card_changed_0".equals(tag)) {
            return new ActivityScoreCardChangedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_score_card_changed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCATEGORYFORQUIZ: {
          if ("layout/activity_select_category_for_quiz_0".equals(tag)) {
            return new ActivitySelectCategoryForQuizBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_category_for_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCATLIST: {
          if ("layout/activity_select_catlist_0".equals(tag)) {
            return new ActivitySelectCatlistBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_catlist is invalid. Received: " + tag);
        }
        // Two-tag case whose default check comes first; the sw600dp tag yields
        // ActivitySelectQuizForBusinessLargeBinding.
        case  LAYOUT_ACTIVITYSELECTQUIZFORBUSINESS: {
          if ("layout/activity_select_quiz_for_business_0".equals(tag)) {
            return new ActivitySelectQuizForBusinessBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/activity_select_quiz_for_business_0".equals(tag)) {
            return new ActivitySelectQuizForBusinessLargeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_quiz_for_business is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMPLECALCULATORS: {
          if ("layout-sw600dp/activity_simple_calculators_0".equals(tag)) {
            return new ActivitySimpleCalculatorsLargeBinding(bindingComponent, view);
          }
          if ("layout/activity_simple_calculators_0".equals(tag)) {
            return new ActivitySimpleCalculatorsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_simple_calculators is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPOTMEQUIZ: {
          if ("layout/activity_spot_me_quiz_0".equals(tag)) {
            return new ActivitySpotMeQuizBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_spot_me_quiz is invalid. Received: " + tag);
        }
        // activity_termsdetail at 45 and activity_termsdetail_large_img_view at 46 are separate
        // layouts, not a default/sw600dp pair, and each case accepts only its own single default
        // tag.
        case  LAYOUT_ACTIVITYTERMSDETAIL: {
          if ("layout/activity_termsdetail_0".equals(tag)) {
            return new ActivityTermsdetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_termsdetail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMSDETAILLARGEIMGVIEW: {
          if ("layout/activity_termsdetail_large_img_view_0".equals(tag)) {
            return new ActivityTermsdetailLargeImgViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_termsdetail_large_img_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTORQUEPOWERCAL: {
          if ("layout/activity_torque_power_cal_0".equals(tag)) {
            return new ActivityTorquePowerCalBinding(bindingComponent, view);
          }
          if ("layout-sw600dp/activity_torque_power_cal_0".equals(tag)) {
            return new ActivityTorquePowerCalLargeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_torque_power_cal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVELOCITYOFSOUNDCAL: {
          if ("layout-sw600dp/activity_velocity_of_sound_cal_0".equals(tag)) {
            return new ActivityVelocityOfSoundCalLargeBinding(bindingComponent, view);
          }
          if ("layout/activity_velocity_of_sound_cal_0".equals(tag)) {
            return new ActivityVelocityOfSoundCalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_velocity_of_sound_cal is invalid. Received: " + tag);
        }
        // The longest tag pair in the table, matched exactly like the others, with the sw600dp
        // check first.
        case  LAYOUT_ACTIVITYVOLTAGECURRENTRESISTANCEPOWERCAL: {
          if ("layout-sw600dp/activity_voltage_current_resistance_power_cal_0".equals(tag)) {
            return new ActivityVoltageCurrentResistancePowerCalLargeBinding(bindingComponent, view);
          }
          if ("layout/activity_voltage_current_resistance_power_cal_0".equals(tag)) {
            return new ActivityVoltageCurrentResistancePowerCalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_voltage_current_resistance_power_cal is invalid. Received: " + tag);
        }
        // Local id 50 is the last case of the first switch; like every case here it returns or
        // throws, so 50 never reaches the dispatch test below.
        case  LAYOUT_ACTIVITYYOUNGMODULUSCAL: {
          if ("layout-sw600dp/activity_young_modulus_cal_0".equals(tag)) {
            return new ActivityYoungModulusCalLargeBinding(bindingComponent, view);
          }
          if ("layout/activity_young_modulus_cal_0".equals(tag)) {
            return new ActivityYoungModulusCalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_young_modulus_cal is invalid. Received: " + tag);
        }
      }
      // Layouts 51 to 100 are resolved by the second lookup method
      if ((localizedLayoutId - 1) / 50 == 1) {
        // Worked example: CALC_LIST_ITEM maps to 58, no case above matches, (58 - 1) / 50 gives 1,
        // and the call is handed over with the tag already read. Ids 1 to 50 would give 0, and an
        // id of 101 or more would give 2 or more and drop to return null.
        return createBindingPartTwo(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached for resource ids outside the table and for any local id that neither switch handles;
    // null is the result for an id this mapper does not resolve.
    return null;
  }

  /**
   * Overload that takes several root views for one layout; only the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so an unknown resource id again gives 0 and
    // skips to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // For a known layout the first view must carry a tag; no branch here constructs a binding,
      // so every path that does not throw returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the layout resource id for a root tag such as layout/activity_quiz_0, or 0 for a null
   * or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away, which also avoids loading InnerLayoutIdLookup and
    // building its table for a lookup that cannot succeed.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs its static block and fills all 99 entries.
    // Both tags of a pair lead to one resource id: layout-sw600dp/activity_ohm_law_cal_0 and
    // layout/activity_ohm_law_cal_0 both give LayoutIds.ACTIVITY_OHM_LAW_CAL.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, since unboxing a null Integer throws
    // NullPointerException; 0 for an unknown tag matches the 0 that INTERNAL_LAYOUT_ID_LOOKUP
    // yields for an unknown resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable id, or null for an id not in the table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // With key 0 as the only entry, convertBrIdToString(0) gives _all and, for example,
    // convertBrIdToString(1) gives null, the SparseArray result for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Second half of the tag switch, called only from getDataBinder after the tag has been read and
   * found non-null, so it does not check the tag again. Each case here has a single default tag.
   * As in the first switch, a case either returns a new binding or throws, and an id with no case
   * returns null.
   */
  private final ViewDataBinding createBindingPartTwo(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
      // INTERNAL_LAYOUT_ID_LOOKUP only produces values 1 to 77 and this method is only reached
      // with values above 50, so every id that arrives here has a case below.
      switch(localizedLayoutId) {
        // Local id 51; the three bg layouts at 51 to 53 are separate layouts, each accepting only
        // its own tag.
        case  LAYOUT_BG1LAYOUT: {
          if ("layout/bg1_layout_0".equals(tag)) {
            return new Bg1LayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bg1_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BG2LAYOUT: {
          if ("layout/bg2_layout_0".equals(tag)) {
            return new Bg2LayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bg2_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BG3LAYOUT: {
          if ("layout/bg3_layout_0".equals(tag)) {
            return new Bg3LayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bg3_layout is invalid. Received: " + tag);
        }
        // bgfact (54) and bgfactdetail (55) are distinct layouts, so the tag layout/bgfactdetail_0
        // passed with the bgfact resource id ends in this case's throw.
        case  LAYOUT_BGFACT: {
          if ("layout/bgfact_0".equals(tag)) {
            return new BgfactBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bgfact is invalid. Received: " + tag);
        }
        case  LAYOUT_BGFACTDETAIL: {
          if ("layout/bgfactdetail_0".equals(tag)) {
            return new BgfactdetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bgfactdetail is invalid. Received: " + tag);
        }
        case  LAYOUT_BGHOME: {
          if ("layout/bghome_0".equals(tag)) {
            return new BghomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bghome is invalid. Received: " + tag);
        }
        case  LAYOUT_BGPUZZLE: {
          if ("layout/bgpuzzle_0".equals(tag)) {
            return new BgpuzzleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bgpuzzle is invalid. Received: " + tag);
        }
        // Target of the worked example in getDataBinder: local id 58 with tag
        // layout/calc_list_item_0 returns CalcListItemBinding.
        case  LAYOUT_CALCLISTITEM: {
          if ("layout/calc_list_item_0".equals(tag)) {
            return new CalcListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for calc_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDMOREGAMES: {
          if ("layout/card_more_games_0".equals(tag)) {
            return new CardMoreGamesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_more_games is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDIT: {
          if ("layout/dialog_edit_0".equals(tag)) {
            return new DialogEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit is invalid. Received: " + tag);
        }
        // Local id 61; like the rest of this switch it compares one literal and throws for any
        // other tag, including an sw600dp-prefixed one.
        case  LAYOUT_DIALOGEEACONSENT: {
          if ("layout/dialog_eea_consent_0".equals(tag)) {
            return new DialogEeaConsentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_eea_consent is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTRECYCLERVIEW: {
          if ("layout/event_recycler_view_0".equals(tag)) {
            return new EventRecyclerViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for event_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLYER: {
          if ("layout/fragment_flyer_0".equals(tag)) {
            return new FragmentFlyerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flyer is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLSCREENLAYOUT: {
          if ("layout/fullscreen_layout_0".equals(tag)) {
            return new FullscreenLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fullscreen_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORICALCARDLAYOUT: {
          if ("layout/historical_cardlayout_0".equals(tag)) {
            return new HistoricalCardlayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for historical_cardlayout is invalid. Received: " + tag);
        }
        // Local id 66; the tag must read exactly layout/list_item_vm_0, folder prefix and suffix
        // included, since equals() is an exact string comparison.
        case  LAYOUT_LISTITEMVM: {
          if ("layout/list_item_vm_0".equals(tag)) {
            return new ListItemVmBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTOFTERMITEMS: {
          if ("layout/list_of_term_items_0".equals(tag)) {
            return new ListOfTermItemsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_of_term_items is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONLAYOUT: {
          if ("layout/navigation_layout_0".equals(tag)) {
            return new NavigationLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for navigation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_QUIZLISTITEM: {
          if ("layout/quiz_list_item_0".equals(tag)) {
            return new QuizListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for quiz_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SMALLTERMLISTITEM: {
          if ("layout/small_term_list_item_0".equals(tag)) {
            return new SmallTermListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for small_term_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TECHADLAYOUT: {
          if ("layout/techad_layout_0".equals(tag)) {
            return new TechadLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for techad_layout is invalid. Received: " + tag);
        }
        // term_detail_child_view (72) and term_detail_group_view (73) are separate layouts, each
        // with its own tag and binding class.
        case  LAYOUT_TERMDETAILCHILDVIEW: {
          if ("layout/term_detail_child_view_0".equals(tag)) {
            return new TermDetailChildViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for term_detail_child_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TERMDETAILGROUPVIEW: {
          if ("layout/term_detail_group_view_0".equals(tag)) {
            return new TermDetailGroupViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for term_detail_group_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPICITEMS: {
          if ("layout/topic_items_0".equals(tag)) {
            return new TopicItemsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for topic_items is invalid. Received: " + tag);
        }
        case  LAYOUT_USPCOMMONFEATURES: {
          if ("layout/usp_common_features_0".equals(tag)) {
            return new UspCommonFeaturesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for usp_common_features is invalid. Received: " + tag);
        }
        // Local id 76; usp_feature_item and usp_common_features at 75 do not accept each other's
        // tags.
        case  LAYOUT_USPFEATUREITEM: {
          if ("layout/usp_feature_item_0".equals(tag)) {
            return new UspFeatureItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for usp_feature_item is invalid. Received: " + tag);
        }
        // Local id 77, the highest in the table and the last case; a root tagged
        // layout/zodiac_list_item_0 yields ZodiacListItemBinding.
        case  LAYOUT_ZODIACLISTITEM: {
          if ("layout/zodiac_list_item_0".equals(tag)) {
            return new ZodiacListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zodiac_list_item is invalid. Received: " + tag);
        }
      }
    // Reached only for an id above 50 with no case here, which the table, as filled in this class,
    // never produces.
    return null;
  }

  /**
   * Held in a nested class so its table is built on the first convertBrIdToString call rather than
   * when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerBrLookup {
    // Id 0 is the "_all" variable that every binding module has.
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The only entry, which fills the capacity of 1 given above.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Built on first use, like InnerBrLookup, which means on the first getLayoutId call with a
   * non-null tag. It holds 99 entries, the 77 default tags plus 22 sw600dp tags, and 99 is also
   * the capacity passed to the HashMap.
   */
  private static class InnerLayoutIdLookup {
    // One entry per tag of the switches above, so each tag maps back to its layout resource id.
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(99);

    static {
      // Both tags of a pair map to the same resource id, so this table does not record which
      // folder a tag came from; getDataBinder recovers that by comparing the tag itself.
      sKeys.put("layout-sw600dp/activity_animal_fact_0", LayoutIds.ACTIVITY_ANIMAL_FACT);
      sKeys.put("layout/activity_animal_fact_0", LayoutIds.ACTIVITY_ANIMAL_FACT);
      sKeys.put("layout/activity_animal_facts_list_0", LayoutIds.ACTIVITY_ANIMAL_FACTS_LIST);
      sKeys.put("layout-sw600dp/activity_animal_facts_list_0", LayoutIds.ACTIVITY_ANIMAL_FACTS_LIST);
      sKeys.put("layout/activity_bernoulli_theorem_cal_0", LayoutIds.ACTIVITY_BERNOULLI_THEOREM_CAL);
      sKeys.put("layout-sw600dp/activity_bernoulli_theorem_cal_0", LayoutIds.ACTIVITY_BERNOULLI_THEOREM_CAL);
      sKeys.put("layout/activity_cable_size_cal_0", LayoutIds.ACTIVITY_CABLE_SIZE_CAL);
      sKeys.put("layout-sw600dp/activity_cable_size_cal_0", LayoutIds.ACTIVITY_CABLE_SIZE_CAL);
      sKeys.put("layout-sw600dp/activity_calculators_list_0", LayoutIds.ACTIVITY_CALCULATORS_LIST);
      sKeys.put("layout/activity_calculators_list_0", LayoutIds.ACTIVITY_CALCULATORS_LIST);
      sKeys.put("layout/activity_catlist_0", LayoutIds.ACTIVITY_CATLIST);
      sKeys.put("layout/activity_catlist_idioms_0", LayoutIds.ACTIVITY_CATLIST_IDIOMS);
      sKeys.put("layout/activity_contact_us_options_0", LayoutIds.ACTIVITY_CONTACT_US_OPTIONS);
      sKeys.put("layout/activity_contribute_0", LayoutIds.ACTIVITY_CONTRIBUTE);
      sKeys.put("layout/activity_differential_pressure_cal_0", LayoutIds.ACTIVITY_DIFFERENTIAL_PRESSURE_CAL);
      sKeys.put("layout-sw600dp/activity_differential_pressure_cal_0", LayoutIds.ACTIVITY_DIFFERENTIAL_PRESSURE_CAL);
      sKeys.put("layout/activity_events_common_0", LayoutIds.ACTIVITY_EVENTS_COMMON);
      sKeys.put("layout/activity_experiment_topics_0", LayoutIds.ACTIVITY_EXPERIMENT_TOPICS);
      sKeys.put("layout/activity_favorites_0", LayoutIds.ACTIVITY_FAVORITES);
      sKeys.put("layout/activity_feature_detail_view_0", LayoutIds.ACTIVITY_FEATURE_DETAIL_VIEW);
      sKeys.put("layout-sw600dp/activity_frequency_wavelength_cal_0", LayoutIds.ACTIVITY_FREQUENCY_WAVELENGTH_CAL);
      sKeys.put("layout/activity_frequency_wavelength_cal_0", LayoutIds.ACTIVITY_FREQUENCY_WAVELENGTH_CAL);
      sKeys.put("layout/activity_fullscreen_view_0", LayoutIds.ACTIVITY_FULLSCREEN_VIEW);
      sKeys.put("layout/activity_fullscreen_view_new_0", LayoutIds.ACTIVITY_FULLSCREEN_VIEW_NEW);
      sKeys.put("layout-sw600dp/activity_getquilles_0", LayoutIds.ACTIVITY_GETQUILLES);
      sKeys.put("layout/activity_getquilles_0", LayoutIds.ACTIVITY_GETQUILLES);
      sKeys.put("layout/activity_help_0", LayoutIds.ACTIVITY_HELP);
      sKeys.put("layout/activity_home_login_0", LayoutIds.ACTIVITY_HOME_LOGIN);
      sKeys.put("layout/activity_home_new_0", LayoutIds.ACTIVITY_HOME_NEW);
      sKeys.put("layout-sw600dp/activity_home_new_0", LayoutIds.ACTIVITY_HOME_NEW);
      sKeys.put("layout-sw600dp/activity_horse_power_cal_0", LayoutIds.ACTIVITY_HORSE_POWER_CAL);
      sKeys.put("layout/activity_horse_power_cal_0", LayoutIds.ACTIVITY_HORSE_POWER_CAL);
      sKeys.put("layout-sw600dp/activity_horse_power_watt_cal_0", LayoutIds.ACTIVITY_HORSE_POWER_WATT_CAL);
      sKeys.put("layout/activity_horse_power_watt_cal_0", LayoutIds.ACTIVITY_HORSE_POWER_WATT_CAL);
      sKeys.put("layout/activity_list_of_terms_0", LayoutIds.ACTIVITY_LIST_OF_TERMS);
      sKeys.put("layout/activity_marvel_grid_list_0", LayoutIds.ACTIVITY_MARVEL_GRID_LIST);
      sKeys.put("layout-sw600dp/activity_milling_speed_cal_0", LayoutIds.ACTIVITY_MILLING_SPEED_CAL);
      sKeys.put("layout/activity_milling_speed_cal_0", LayoutIds.ACTIVITY_MILLING_SPEED_CAL);
      sKeys.put("layout/activity_more_game_0", LayoutIds.ACTIVITY_MORE_GAME);
      sKeys.put("layout/activity_ohm_law_cal_0", LayoutIds.ACTIVITY_OHM_LAW_CAL);
      sKeys.put("layout-sw600dp/activity_ohm_law_cal_0", LayoutIds.ACTIVITY_OHM_LAW_CAL);
      sKeys.put("layout-sw600dp/activity_power_factor_cal_0", LayoutIds.ACTIVITY_POWER_FACTOR_CAL);
      sKeys.put("layout/activity_power_factor_cal_0", LayoutIds.ACTIVITY_POWER_FACTOR_CAL);
      sKeys.put("layout/activity_premium_0", LayoutIds.ACTIVITY_PREMIUM);
      sKeys.put("layout/activity_puzzle_game_0", LayoutIds.ACTIVITY_PUZZLE_GAME);
      sKeys.put("layout-sw600dp/activity_puzzle_game_0", LayoutIds.ACTIVITY_PUZZLE_GAME);
      sKeys.put("layout/activity_puzzle_image_list_0", LayoutIds.ACTIVITY_PUZZLE_IMAGE_LIST);
      sKeys.put("layout/activity_quiz_0", LayoutIds.ACTIVITY_QUIZ);
      sKeys.put("layout/activity_quotes_list_0", LayoutIds.ACTIVITY_QUOTES_LIST);
      sKeys.put("layout-sw600dp/activity_resistor_color_code_cal_0", LayoutIds.ACTIVITY_RESISTOR_COLOR_CODE_CAL);
      sKeys.put("layout/activity_resistor_color_code_cal_0", LayoutIds.ACTIVITY_RESISTOR_COLOR_CODE_CAL);
      sKeys.put("layout/activity_score_card_changed_0", LayoutIds.ACTIVITY_SCORE_CARD_CHANGED);
      sKeys.put("layout/activity_search_0", LayoutIds.ACTIVITY_SEARCH);
      sKeys.put("layout/activity_select_category_for_quiz_0", LayoutIds.ACTIVITY_SELECT_CATEGORY_FOR_QUIZ);
      sKeys.put("layout/activity_select_catlist_0", LayoutIds.ACTIVITY_SELECT_CATLIST);
      sKeys.put("layout/activity_select_quiz_for_business_0", LayoutIds.ACTIVITY_SELECT_QUIZ_FOR_BUSINESS);
      sKeys.put("layout-sw600dp/activity_select_quiz_for_business_0", LayoutIds.ACTIVITY_SELECT_QUIZ_FOR_BUSINESS);
      sKeys.put("layout/activity_setting_0", LayoutIds.ACTIVITY_SETTING);
      sKeys.put("layout-sw600dp/activity_simple_calculators_0", LayoutIds.ACTIVITY_SIMPLE_CALCULATORS);
      sKeys.put("layout/activity_simple_calculators_0", LayoutIds.ACTIVITY_SIMPLE_CALCULATORS);
      sKeys.put("layout/activity_splash_0", LayoutIds.ACTIVITY_SPLASH);
      sKeys.put("layout/activity_spot_me_quiz_0", LayoutIds.ACTIVITY_SPOT_ME_QUIZ);
      sKeys.put("layout/activity_termsdetail_0", LayoutIds.ACTIVITY_TERMSDETAIL);
      sKeys.put("layout/activity_termsdetail_large_img_view_0", LayoutIds.ACTIVITY_TERMSDETAIL_LARGE_IMG_VIEW);
      sKeys.put("layout/activity_torque_power_cal_0", LayoutIds.ACTIVITY_TORQUE_POWER_CAL);
      sKeys.put("layout-sw600dp/activity_torque_power_cal_0", LayoutIds.ACTIVITY_TORQUE_POWER_CAL);
      sKeys.put("layout-sw600dp/activity_velocity_of_sound_cal_0", LayoutIds.ACTIVITY_VELOCITY_OF_SOUND_CAL);
      sKeys.put("layout/activity_velocity_of_sound_cal_0", LayoutIds.ACTIVITY_VELOCITY_OF_SOUND_CAL);
      sKeys.put("layout-sw600dp/activity_voltage_current_resistance_power_cal_0", LayoutIds.ACTIVITY_VOLTAGE_CURRENT_RESISTANCE_POWER_CAL);
      sKeys.put("layout/activity_voltage_current_resistance_power_cal_0", LayoutIds.ACTIVITY_VOLTAGE_CURRENT_RESISTANCE_POWER_CAL);
      sKeys.put("layout-sw600dp/activity_young_modulus_cal_0", LayoutIds.ACTIVITY_YOUNG_MODULUS_CAL);
      sKeys.put("layout/activity_young_modulus_cal_0", LayoutIds.ACTIVITY_YOUNG_MODULUS_CAL);
      // From here each layout has only its layout/ tag, mirroring the single-check cases in
      // createBindingPartTwo.
      sKeys.put("layout/bg1_layout_0", LayoutIds.BG1_LAYOUT);
      sKeys.put("layout/bg2_layout_0", LayoutIds.BG2_LAYOUT);
      sKeys.put("layout/bg3_layout_0", LayoutIds.BG3_LAYOUT);
      sKeys.put("layout/bgfact_0", LayoutIds.BGFACT);
      sKeys.put("layout/bgfactdetail_0", LayoutIds.BGFACTDETAIL);
      sKeys.put("layout/bghome_0", LayoutIds.BGHOME);
      sKeys.put("layout/bgpuzzle_0", LayoutIds.BGPUZZLE);
      sKeys.put("layout/calc_list_item_0", LayoutIds.CALC_LIST_ITEM);
      sKeys.put("layout/card_more_games_0", LayoutIds.CARD_MORE_GAMES);
      sKeys.put("layout/dialog_edit_0", LayoutIds.DIALOG_EDIT);
      sKeys.put("layout/dialog_eea_consent_0", LayoutIds.DIALOG_EEA_CONSENT);
      sKeys.put("layout/event_recycler_view_0", LayoutIds.EVENT_RECYCLER_VIEW);
      sKeys.put("layout/fragment_flyer_0", LayoutIds.FRAGMENT_FLYER);
      sKeys.put("layout/fullscreen_layout_0", LayoutIds.FULLSCREEN_LAYOUT);
      sKeys.put("layout/historical_cardlayout_0", LayoutIds.HISTORICAL_CARDLAYOUT);
      sKeys.put("layout/list_item_vm_0", LayoutIds.LIST_ITEM_VM);
      sKeys.put("layout/list_of_term_items_0", LayoutIds.LIST_OF_TERM_ITEMS);
      sKeys.put("layout/navigation_layout_0", LayoutIds.NAVIGATION_LAYOUT);
      sKeys.put("layout/quiz_list_item_0", LayoutIds.QUIZ_LIST_ITEM);
      sKeys.put("layout/small_term_list_item_0", LayoutIds.SMALL_TERM_LIST_ITEM);
      sKeys.put("layout/techad_layout_0", LayoutIds.TECHAD_LAYOUT);
      sKeys.put("layout/term_detail_child_view_0", LayoutIds.TERM_DETAIL_CHILD_VIEW);
      sKeys.put("layout/term_detail_group_view_0", LayoutIds.TERM_DETAIL_GROUP_VIEW);
      sKeys.put("layout/topic_items_0", LayoutIds.TOPIC_ITEMS);
      sKeys.put("layout/usp_common_features_0", LayoutIds.USP_COMMON_FEATURES);
      sKeys.put("layout/usp_feature_item_0", LayoutIds.USP_FEATURE_ITEM);
      // Last of the 99 entries; a tag accepted by a switch case but missing from this table would
      // make getLayoutId return 0 for it.
      sKeys.put("layout/zodiac_list_item_0", LayoutIds.ZODIAC_LIST_ITEM);
    }
  }
}
