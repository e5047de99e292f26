/*
 * Maps Android layout resources to the data-binding classes that wrap their inflated views, and
 * maps tag strings back to layout resources. A static SparseIntArray turns each R.layout id into a
 * small local number from 1 to 139. getDataBinder switches on that number, checks the root view's
 * tag against the one tag string accepted for that layout, and either constructs the matching
 * binding class or throws. getLayoutId goes the other way, from tag string to R.layout id, through
 * a map that is built lazily, and convertBrIdToString gives names for the two binding variable
 * ids. For each layout, the local constant, the lookup entry, the switch case and the reverse-map
 * entry must all agree.
 */
package com.epson.fastfoto;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.epson.fastfoto.databinding.ActivityLogcatBindingImpl;
import com.epson.fastfoto.databinding.ActivityMainBindingImpl;
import com.epson.fastfoto.databinding.ActivityOnboardingBindingImpl;
import com.epson.fastfoto.databinding.ActivitySplashBindingImpl;
import com.epson.fastfoto.databinding.AlertDialogProgressBindingImpl;
import com.epson.fastfoto.databinding.AppToolBarBindingImpl;
import com.epson.fastfoto.databinding.BottomPermissionBarBindingImpl;
import com.epson.fastfoto.databinding.BottomSheetDialogShareBindingImpl;
import com.epson.fastfoto.databinding.BottomSheetEnhanceEditImageBindingImpl;
import com.epson.fastfoto.databinding.BottomSheetMenuBindingImpl;
import com.epson.fastfoto.databinding.BottomSheetPersistentBindingImpl;
import com.epson.fastfoto.databinding.BottomSheetRotateEditImageBindingImpl;
import com.epson.fastfoto.databinding.BottomSheetScanBindingImpl;
import com.epson.fastfoto.databinding.BottomSheetSelectPhotoSearchFilterBindingImpl;
import com.epson.fastfoto.databinding.BottomSheetStoryOptionsBindingImpl;
import com.epson.fastfoto.databinding.BottomSheetStoryTextBindingImpl;
import com.epson.fastfoto.databinding.BottomToolbarShareActionBindingImpl;
import com.epson.fastfoto.databinding.DialogProgressbarLoadingBindingImpl;
import com.epson.fastfoto.databinding.DialogStartScanBindingImpl;
import com.epson.fastfoto.databinding.FragmentAboutBindingImpl;
import com.epson.fastfoto.databinding.FragmentAdjustmentSettingsBindingImpl;
import com.epson.fastfoto.databinding.FragmentAdvanceSettingBindingImpl;
import com.epson.fastfoto.databinding.FragmentAlignBindingImpl;
import com.epson.fastfoto.databinding.FragmentBaseStoryMakingBindingImpl;
import com.epson.fastfoto.databinding.FragmentCaptureStoriesBindingImpl;
import com.epson.fastfoto.databinding.FragmentCleaningSettingsBindingImpl;
import com.epson.fastfoto.databinding.FragmentCloudFolderBindingImpl;
import com.epson.fastfoto.databinding.FragmentCloudSettingBindingImpl;
import com.epson.fastfoto.databinding.FragmentColorBindingImpl;
import com.epson.fastfoto.databinding.FragmentConnectScannerDirect1BindingImpl;
import com.epson.fastfoto.databinding.FragmentConnectScannerDirect2BindingImpl;
import com.epson.fastfoto.databinding.FragmentConnectScannerDirect3BindingImpl;
import com.epson.fastfoto.databinding.FragmentConnectScannerDirect4BindingImpl;
import com.epson.fastfoto.databinding.FragmentConnectScannerFindScannerBindingImpl;
import com.epson.fastfoto.databinding.FragmentConnectScannerFinishBindingImpl;
import com.epson.fastfoto.databinding.FragmentConnectScannerHelpBindingImpl;
import com.epson.fastfoto.databinding.FragmentConnectScannerHelpDirectBindingImpl;
import com.epson.fastfoto.databinding.FragmentConnectScannerInfra1BindingImpl;
import com.epson.fastfoto.databinding.FragmentConnectScannerInfra2BindingImpl;
import com.epson.fastfoto.databinding.FragmentConnectScannerInfra3BindingImpl;
import com.epson.fastfoto.databinding.FragmentConnectScannerInfra4BindingImpl;
import com.epson.fastfoto.databinding.FragmentConnectScannerInfra5BindingImpl;
import com.epson.fastfoto.databinding.FragmentConnectScannerStart1BindingImpl;
import com.epson.fastfoto.databinding.FragmentConnectScannerStart2BindingImpl;
import com.epson.fastfoto.databinding.FragmentConnectScannerStart3BindingImpl;
import com.epson.fastfoto.databinding.FragmentCounterSettingsBindingImpl;
import com.epson.fastfoto.databinding.FragmentCreateStoryBindingImpl;
import com.epson.fastfoto.databinding.FragmentCropImageBindingImpl;
import com.epson.fastfoto.databinding.FragmentDateTagBindingImpl;
import com.epson.fastfoto.databinding.FragmentEditImageBindingImpl;
import com.epson.fastfoto.databinding.FragmentEnhancementSettingsBindingImpl;
import com.epson.fastfoto.databinding.FragmentFontBindingImpl;
import com.epson.fastfoto.databinding.FragmentGlassdirtSettingsBindingImpl;
import com.epson.fastfoto.databinding.FragmentHomeBindingImpl;
import com.epson.fastfoto.databinding.FragmentInfomationSettingsBindingImpl;
import com.epson.fastfoto.databinding.FragmentIntroductionBindingImpl;
import com.epson.fastfoto.databinding.FragmentKenburnsV2BindingImpl;
import com.epson.fastfoto.databinding.FragmentLogcatDedailBindingImpl;
import com.epson.fastfoto.databinding.FragmentMainConnectScannerBindingImpl;
import com.epson.fastfoto.databinding.FragmentMenuDurationBindingImpl;
import com.epson.fastfoto.databinding.FragmentMenuTransitionBindingImpl;
import com.epson.fastfoto.databinding.FragmentMenuVideoShapeBindingImpl;
import com.epson.fastfoto.databinding.FragmentOrganizationBindingImpl;
import com.epson.fastfoto.databinding.FragmentPhotoDescribeBindingImpl;
import com.epson.fastfoto.databinding.FragmentPhotoForStorySelectBindingImpl;
import com.epson.fastfoto.databinding.FragmentPhotoSelectBindingImpl;
import com.epson.fastfoto.databinding.FragmentPowersaveSettingsBindingImpl;
import com.epson.fastfoto.databinding.FragmentProductInformationBindingImpl;
import com.epson.fastfoto.databinding.FragmentScanPrintBindingImpl;
import com.epson.fastfoto.databinding.FragmentScanSettingsBindingImpl;
import com.epson.fastfoto.databinding.FragmentScannerListBindingImpl;
import com.epson.fastfoto.databinding.FragmentScannerSettingsBindingImpl;
import com.epson.fastfoto.databinding.FragmentScanningBindingImpl;
import com.epson.fastfoto.databinding.FragmentSelectMusicBindingImpl;
import com.epson.fastfoto.databinding.FragmentSelectPhotoForStoryToolbarBindingImpl;
import com.epson.fastfoto.databinding.FragmentSelectPhotoToolbarBindingImpl;
import com.epson.fastfoto.databinding.FragmentSettingBindingImpl;
import com.epson.fastfoto.databinding.FragmentSettingCompleteBindingImpl;
import com.epson.fastfoto.databinding.FragmentSharingBindingImpl;
import com.epson.fastfoto.databinding.FragmentShowScalePhotoBindingImpl;
import com.epson.fastfoto.databinding.FragmentStoryAddImageBindingImpl;
import com.epson.fastfoto.databinding.FragmentStoryImportImageBindingImpl;
import com.epson.fastfoto.databinding.FragmentStoryMakingBindingImpl;
import com.epson.fastfoto.databinding.FragmentStoryNarrationBindingImpl;
import com.epson.fastfoto.databinding.FragmentStoryPlayerBindingImpl;
import com.epson.fastfoto.databinding.FragmentStoryPlayerFullscreenBindingImpl;
import com.epson.fastfoto.databinding.FragmentStoryPreviewBindingImpl;
import com.epson.fastfoto.databinding.FragmentStoryTextBindingImpl;
import com.epson.fastfoto.databinding.FragmentStoryTransitionBindingImpl;
import com.epson.fastfoto.databinding.FragmentTextForImageBindingImpl;
import com.epson.fastfoto.databinding.FragmentUploadBindingImpl;
import com.epson.fastfoto.databinding.FragmentWelcomeBindingImpl;
import com.epson.fastfoto.databinding.HeaderStoryOptionBindingImpl;
import com.epson.fastfoto.databinding.ItemBottomSheetMenuBindingImpl;
import com.epson.fastfoto.databinding.ItemCloudFolderBindingImpl;
import com.epson.fastfoto.databinding.ItemCloudSettingBindingImpl;
import com.epson.fastfoto.databinding.ItemColorBindingImpl;
import com.epson.fastfoto.databinding.ItemCropScaleBindingImpl;
import com.epson.fastfoto.databinding.ItemEditImageBindingImpl;
import com.epson.fastfoto.databinding.ItemImageTextBindingImpl;
import com.epson.fastfoto.databinding.ItemLoadingBindingImpl;
import com.epson.fastfoto.databinding.ItemLogcatBindingImpl;
import com.epson.fastfoto.databinding.ItemMonthBindingImpl;
import com.epson.fastfoto.databinding.ItemMonthYearForStoryHeaderBindingImpl;
import com.epson.fastfoto.databinding.ItemMonthYearHeaderBindingImpl;
import com.epson.fastfoto.databinding.ItemNewStoryBindingImpl;
import com.epson.fastfoto.databinding.ItemPhotoBindingImpl;
import com.epson.fastfoto.databinding.ItemScannerBindingImpl;
import com.epson.fastfoto.databinding.ItemScannerConnectBindingImpl;
import com.epson.fastfoto.databinding.ItemSelectMusicBindingImpl;
import com.epson.fastfoto.databinding.ItemSelectMusicBlackHeaderBindingImpl;
import com.epson.fastfoto.databinding.ItemSelectMusicMyPlayListBindingImpl;
import com.epson.fastfoto.databinding.ItemSelectMusicMyPlayListHeaderBindingImpl;
import com.epson.fastfoto.databinding.ItemSelectMusicNoMusicBindingImpl;
import com.epson.fastfoto.databinding.ItemSelectPhotoBindingImpl;
import com.epson.fastfoto.databinding.ItemSelectPhotoForStoryBindingImpl;
import com.epson.fastfoto.databinding.ItemShareBindingImpl;
import com.epson.fastfoto.databinding.ItemShowScalePhotoBindingImpl;
import com.epson.fastfoto.databinding.ItemStoryAddImageBindingImpl;
import com.epson.fastfoto.databinding.ItemStoryImagesPreviewEditBindingImpl;
import com.epson.fastfoto.databinding.ItemStoryKenburnOptionBindingImpl;
import com.epson.fastfoto.databinding.ItemStoryNarrationBindingImpl;
import com.epson.fastfoto.databinding.ItemStoryOptionBindingImpl;
import com.epson.fastfoto.databinding.ItemStoryOptionBottomSheetMenuBindingImpl;
import com.epson.fastfoto.databinding.ItemStoryProjectBindingImpl;
import com.epson.fastfoto.databinding.ItemTagFilterBindingImpl;
import com.epson.fastfoto.databinding.ItemTagSelectedBindingImpl;
import com.epson.fastfoto.databinding.ItemTitleCloudSettingBindingImpl;
import com.epson.fastfoto.databinding.ItemTransitionSelectBindingImpl;
import com.epson.fastfoto.databinding.ItemVideoShapeRecommendStoryOptionBindingImpl;
import com.epson.fastfoto.databinding.ItemYearBindingImpl;
import com.epson.fastfoto.databinding.KenBurnsFragmentBindingImpl;
import com.epson.fastfoto.databinding.LayoutAppBarBindingImpl;
import com.epson.fastfoto.databinding.LayoutDialogAlertPasswordBindingImpl;
import com.epson.fastfoto.databinding.LayoutLoadingDialogBindingImpl;
import com.epson.fastfoto.databinding.LayoutPromptsDialogBindingImpl;
import com.epson.fastfoto.databinding.ProgressDialogBindingImpl;
import com.epson.fastfoto.databinding.SpinnerItemBindingImpl;
import com.epson.fastfoto.databinding.WelcomeDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every table is static, filled once during class initialization, and
 * never changed afterwards, so all instances behave the same. Adding a layout takes four edits: a
 * constant with a fresh positive value, a put into INTERNAL_LAYOUT_ID_LOOKUP, a switch case with
 * the exact tag, and an entry in InnerLayoutIdLookup.sKeys. Leaving out any one of them breaks
 * either the forward lookup or the reverse lookup for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder reads a result of 0 as "not one of these layouts", so no real layout may ever be
   * given the value 0. If one were, its binding could never be built and the method would return
   * null for it.
   */
  private static final int LAYOUT_ACTIVITYLOGCAT = 1;

  /**
   * Values rise by one in the alphabetical order of the layout file names, from activity_logcat at
   * 1 to welcome_dialog at 139. The constants are private and are used only by the lookup table
   * and the switch below. Renumbering them therefore changes no behaviour, as long as both places
   * keep referring to the constants rather than to literal numbers.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYONBOARDING = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  /**
   * alert_dialog_progress (5), dialog_progressbar_loading (18) and progress_dialog (137) are three
   * separate layouts. Each has its own constant, its own binding class and its own tag, so similar
   * names must not be merged when editing.
   */
  private static final int LAYOUT_ALERTDIALOGPROGRESS = 5;

  private static final int LAYOUT_APPTOOLBAR = 6;

  private static final int LAYOUT_BOTTOMPERMISSIONBAR = 7;

  private static final int LAYOUT_BOTTOMSHEETDIALOGSHARE = 8;

  private static final int LAYOUT_BOTTOMSHEETENHANCEEDITIMAGE = 9;

  /**
   * bottom_sheet_menu (10) and item_bottom_sheet_menu (94) are different layouts. Only the item_
   * prefix tells their tags apart, so the prefix has to be kept when a tag string is copied.
   */
  private static final int LAYOUT_BOTTOMSHEETMENU = 10;

  private static final int LAYOUT_BOTTOMSHEETPERSISTENT = 11;

  private static final int LAYOUT_BOTTOMSHEETROTATEEDITIMAGE = 12;

  private static final int LAYOUT_BOTTOMSHEETSCAN = 13;

  private static final int LAYOUT_BOTTOMSHEETSELECTPHOTOSEARCHFILTER = 14;

  private static final int LAYOUT_BOTTOMSHEETSTORYOPTIONS = 15;

  private static final int LAYOUT_BOTTOMSHEETSTORYTEXT = 16;

  private static final int LAYOUT_BOTTOMTOOLBARSHAREACTION = 17;

  private static final int LAYOUT_DIALOGPROGRESSBARLOADING = 18;

  private static final int LAYOUT_DIALOGSTARTSCAN = 19;

  /**
   * The fragment_ layouts take the contiguous range 20 to 92, which is seventy-three entries and
   * the largest block in this numbering.
   */
  private static final int LAYOUT_FRAGMENTABOUT = 20;

  private static final int LAYOUT_FRAGMENTADJUSTMENTSETTINGS = 21;

  private static final int LAYOUT_FRAGMENTADVANCESETTING = 22;

  private static final int LAYOUT_FRAGMENTALIGN = 23;

  private static final int LAYOUT_FRAGMENTBASESTORYMAKING = 24;

  private static final int LAYOUT_FRAGMENTCAPTURESTORIES = 25;

  private static final int LAYOUT_FRAGMENTCLEANINGSETTINGS = 26;

  private static final int LAYOUT_FRAGMENTCLOUDFOLDER = 27;

  private static final int LAYOUT_FRAGMENTCLOUDSETTING = 28;

  private static final int LAYOUT_FRAGMENTCOLOR = 29;

  /**
   * The connect-scanner layouts take sixteen values, 30 to 45: four direct, one find_scanner, one
   * finish, two help, five infra and three start. Each numbered step is a separate layout with its
   * own constant, so a digit in a layout name is part of that name and not an index into some
   * shared binding.
   */
  private static final int LAYOUT_FRAGMENTCONNECTSCANNERDIRECT1 = 30;

  private static final int LAYOUT_FRAGMENTCONNECTSCANNERDIRECT2 = 31;

  private static final int LAYOUT_FRAGMENTCONNECTSCANNERDIRECT3 = 32;

  private static final int LAYOUT_FRAGMENTCONNECTSCANNERDIRECT4 = 33;

  private static final int LAYOUT_FRAGMENTCONNECTSCANNERFINDSCANNER = 34;

  private static final int LAYOUT_FRAGMENTCONNECTSCANNERFINISH = 35;

  private static final int LAYOUT_FRAGMENTCONNECTSCANNERHELP = 36;

  private static final int LAYOUT_FRAGMENTCONNECTSCANNERHELPDIRECT = 37;

  private static final int LAYOUT_FRAGMENTCONNECTSCANNERINFRA1 = 38;

  private static final int LAYOUT_FRAGMENTCONNECTSCANNERINFRA2 = 39;

  private static final int LAYOUT_FRAGMENTCONNECTSCANNERINFRA3 = 40;

  private static final int LAYOUT_FRAGMENTCONNECTSCANNERINFRA4 = 41;

  private static final int LAYOUT_FRAGMENTCONNECTSCANNERINFRA5 = 42;

  private static final int LAYOUT_FRAGMENTCONNECTSCANNERSTART1 = 43;

  private static final int LAYOUT_FRAGMENTCONNECTSCANNERSTART2 = 44;

  private static final int LAYOUT_FRAGMENTCONNECTSCANNERSTART3 = 45;

  /**
   * The numbering resumes with counter_settings at 46, right after the last connect-scanner step
   * at 45. Gaps are not allowed, because the highest value equals the layout count used as the
   * table capacity.
   */
  private static final int LAYOUT_FRAGMENTCOUNTERSETTINGS = 46;

  private static final int LAYOUT_FRAGMENTCREATESTORY = 47;

  private static final int LAYOUT_FRAGMENTCROPIMAGE = 48;

  private static final int LAYOUT_FRAGMENTDATETAG = 49;

  /**
   * fragment_edit_image (50) and item_edit_image (99) share a stem but are different layouts with
   * different binding classes.
   */
  private static final int LAYOUT_FRAGMENTEDITIMAGE = 50;

  private static final int LAYOUT_FRAGMENTENHANCEMENTSETTINGS = 51;

  private static final int LAYOUT_FRAGMENTFONT = 52;

  private static final int LAYOUT_FRAGMENTGLASSDIRTSETTINGS = 53;

  private static final int LAYOUT_FRAGMENTHOME = 54;

  /**
   * The name keeps the spelling infomation. The tag string and the R.layout field use the same
   * spelling, and respelling it in one place without the others breaks the match.
   */
  private static final int LAYOUT_FRAGMENTINFOMATIONSETTINGS = 55;

  private static final int LAYOUT_FRAGMENTINTRODUCTION = 56;

  /**
   * fragment_kenburns_v2 (57) and ken_burns_fragment (132) are two unrelated entries for this
   * class. The trailing _v2 belongs to the layout name, so the tag ends in _v2_0.
   */
  private static final int LAYOUT_FRAGMENTKENBURNSV2 = 57;

  /**
   * Uses dedail exactly as spelled in the layout name. The lookups compare exact strings and
   * resource fields, so this spelling has to be copied, not corrected, whenever this entry is
   * touched.
   */
  private static final int LAYOUT_FRAGMENTLOGCATDEDAIL = 58;

  private static final int LAYOUT_FRAGMENTMAINCONNECTSCANNER = 59;

  private static final int LAYOUT_FRAGMENTMENUDURATION = 60;

  private static final int LAYOUT_FRAGMENTMENUTRANSITION = 61;

  private static final int LAYOUT_FRAGMENTMENUVIDEOSHAPE = 62;

  private static final int LAYOUT_FRAGMENTORGANIZATION = 63;

  private static final int LAYOUT_FRAGMENTPHOTODESCRIBE = 64;

  private static final int LAYOUT_FRAGMENTPHOTOFORSTORYSELECT = 65;

  private static final int LAYOUT_FRAGMENTPHOTOSELECT = 66;

  private static final int LAYOUT_FRAGMENTPOWERSAVESETTINGS = 67;

  private static final int LAYOUT_FRAGMENTPRODUCTINFORMATION = 68;

  private static final int LAYOUT_FRAGMENTSCANPRINT = 69;

  private static final int LAYOUT_FRAGMENTSCANSETTINGS = 70;

  private static final int LAYOUT_FRAGMENTSCANNERLIST = 71;

  private static final int LAYOUT_FRAGMENTSCANNERSETTINGS = 72;

  private static final int LAYOUT_FRAGMENTSCANNING = 73;

  private static final int LAYOUT_FRAGMENTSELECTMUSIC = 74;

  /**
   * fragment_select_photo_for_story_toolbar (75) and fragment_select_photo_toolbar (76) differ
   * only by the for_story part. They are listed as two layouts, in that alphabetical order.
   */
  private static final int LAYOUT_FRAGMENTSELECTPHOTOFORSTORYTOOLBAR = 75;

  private static final int LAYOUT_FRAGMENTSELECTPHOTOTOOLBAR = 76;

  private static final int LAYOUT_FRAGMENTSETTING = 77;

  private static final int LAYOUT_FRAGMENTSETTINGCOMPLETE = 78;

  private static final int LAYOUT_FRAGMENTSHARING = 79;

  private static final int LAYOUT_FRAGMENTSHOWSCALEPHOTO = 80;

  private static final int LAYOUT_FRAGMENTSTORYADDIMAGE = 81;

  private static final int LAYOUT_FRAGMENTSTORYIMPORTIMAGE = 82;

  private static final int LAYOUT_FRAGMENTSTORYMAKING = 83;

  private static final int LAYOUT_FRAGMENTSTORYNARRATION = 84;

  private static final int LAYOUT_FRAGMENTSTORYPLAYER = 85;

  private static final int LAYOUT_FRAGMENTSTORYPLAYERFULLSCREEN = 86;

  private static final int LAYOUT_FRAGMENTSTORYPREVIEW = 87;

  private static final int LAYOUT_FRAGMENTSTORYTEXT = 88;

  private static final int LAYOUT_FRAGMENTSTORYTRANSITION = 89;

  private static final int LAYOUT_FRAGMENTTEXTFORIMAGE = 90;

  private static final int LAYOUT_FRAGMENTUPLOAD = 91;

  private static final int LAYOUT_FRAGMENTWELCOME = 92;

  /**
   * header_story_option is the only header_ layout. It sits at 93, between the fragment_ block and
   * the item_ block.
   */
  private static final int LAYOUT_HEADERSTORYOPTION = 93;

  /**
   * The item_ layouts span 94 to 131, thirty-eight entries.
   */
  private static final int LAYOUT_ITEMBOTTOMSHEETMENU = 94;

  private static final int LAYOUT_ITEMCLOUDFOLDER = 95;

  private static final int LAYOUT_ITEMCLOUDSETTING = 96;

  private static final int LAYOUT_ITEMCOLOR = 97;

  private static final int LAYOUT_ITEMCROPSCALE = 98;

  private static final int LAYOUT_ITEMEDITIMAGE = 99;

  private static final int LAYOUT_ITEMIMAGETEXT = 100;

  private static final int LAYOUT_ITEMLOADING = 101;

  private static final int LAYOUT_ITEMLOGCAT = 102;

  private static final int LAYOUT_ITEMMONTH = 103;

  /**
   * item_month_year_for_story_header (104) comes before item_month_year_header (105) because names
   * are ordered character by character, and f sorts before h at the first point where they differ.
   */
  private static final int LAYOUT_ITEMMONTHYEARFORSTORYHEADER = 104;

  private static final int LAYOUT_ITEMMONTHYEARHEADER = 105;

  private static final int LAYOUT_ITEMNEWSTORY = 106;

  private static final int LAYOUT_ITEMPHOTO = 107;

  private static final int LAYOUT_ITEMSCANNER = 108;

  private static final int LAYOUT_ITEMSCANNERCONNECT = 109;

  /**
   * Five item_select_music layouts take 110 to 114. Each gets its own binding class even though
   * they share a prefix.
   */
  private static final int LAYOUT_ITEMSELECTMUSIC = 110;

  private static final int LAYOUT_ITEMSELECTMUSICBLACKHEADER = 111;

  private static final int LAYOUT_ITEMSELECTMUSICMYPLAYLIST = 112;

  private static final int LAYOUT_ITEMSELECTMUSICMYPLAYLISTHEADER = 113;

  private static final int LAYOUT_ITEMSELECTMUSICNOMUSIC = 114;

  private static final int LAYOUT_ITEMSELECTPHOTO = 115;

  private static final int LAYOUT_ITEMSELECTPHOTOFORSTORY = 116;

  private static final int LAYOUT_ITEMSHARE = 117;

  private static final int LAYOUT_ITEMSHOWSCALEPHOTO = 118;

  private static final int LAYOUT_ITEMSTORYADDIMAGE = 119;

  private static final int LAYOUT_ITEMSTORYIMAGESPREVIEWEDIT = 120;

  private static final int LAYOUT_ITEMSTORYKENBURNOPTION = 121;

  private static final int LAYOUT_ITEMSTORYNARRATION = 122;

  private static final int LAYOUT_ITEMSTORYOPTION = 123;

  private static final int LAYOUT_ITEMSTORYOPTIONBOTTOMSHEETMENU = 124;

  private static final int LAYOUT_ITEMSTORYPROJECT = 125;

  private static final int LAYOUT_ITEMTAGFILTER = 126;

  private static final int LAYOUT_ITEMTAGSELECTED = 127;

  private static final int LAYOUT_ITEMTITLECLOUDSETTING = 128;

  private static final int LAYOUT_ITEMTRANSITIONSELECT = 129;

  private static final int LAYOUT_ITEMVIDEOSHAPERECOMMENDSTORYOPTION = 130;

  private static final int LAYOUT_ITEMYEAR = 131;

  private static final int LAYOUT_KENBURNSFRAGMENT = 132;

  /**
   * The names from 133 to 136 begin with the word layout, so their tags read layout/layout_..._0,
   * with the word appearing twice.
   */
  private static final int LAYOUT_LAYOUTAPPBAR = 133;

  private static final int LAYOUT_LAYOUTDIALOGALERTPASSWORD = 134;

  private static final int LAYOUT_LAYOUTLOADINGDIALOG = 135;

  private static final int LAYOUT_LAYOUTPROMPTSDIALOG = 136;

  private static final int LAYOUT_PROGRESSDIALOG = 137;

  private static final int LAYOUT_SPINNERITEM = 138;

  /**
   * 139 is the highest value and equals the number of layouts. It matches the initial capacity
   * given to both INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_WELCOMEDIALOG = 139;

  /**
   * Maps R.layout resource ids to the local numbers above. The 139 passed to the constructor is
   * only an initial capacity, so a 140th key would grow the array rather than fail. SparseIntArray
   * keeps its keys sorted and finds them by binary search, so the order of the puts below does not
   * affect lookups.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(139);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Each put pairs a resource id with its constant. Putting the same resource id twice would
    // keep only the later value and leave the earlier constant unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logcat, LAYOUT_ACTIVITYLOGCAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    // The four activity_ layouts take 1 to 4, the first keys in the table. The same put pattern
    // applies to activity, dialog, fragment and item layouts alike.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_dialog_progress, LAYOUT_ALERTDIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_tool_bar, LAYOUT_APPTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_permission_bar, LAYOUT_BOTTOMPERMISSIONBAR);
    // The key is the resource field and the value is the constant. Swapping the arguments would
    // still compile, because both are ints, but every lookup would then return 0 or the wrong
    // case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_dialog_share, LAYOUT_BOTTOMSHEETDIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_enhance_edit_image, LAYOUT_BOTTOMSHEETENHANCEEDITIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_menu, LAYOUT_BOTTOMSHEETMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_persistent, LAYOUT_BOTTOMSHEETPERSISTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_rotate_edit_image, LAYOUT_BOTTOMSHEETROTATEEDITIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_scan, LAYOUT_BOTTOMSHEETSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_select_photo_search_filter, LAYOUT_BOTTOMSHEETSELECTPHOTOSEARCHFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_story_options, LAYOUT_BOTTOMSHEETSTORYOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_story_text, LAYOUT_BOTTOMSHEETSTORYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_toolbar_share_action, LAYOUT_BOTTOMTOOLBARSHAREACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progressbar_loading, LAYOUT_DIALOGPROGRESSBARLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_start_scan, LAYOUT_DIALOGSTARTSCAN);
    // The first fragment_ put, value 20.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adjustment_settings, LAYOUT_FRAGMENTADJUSTMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advance_setting, LAYOUT_FRAGMENTADVANCESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_align, LAYOUT_FRAGMENTALIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_story_making, LAYOUT_FRAGMENTBASESTORYMAKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_capture_stories, LAYOUT_FRAGMENTCAPTURESTORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cleaning_settings, LAYOUT_FRAGMENTCLEANINGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_folder, LAYOUT_FRAGMENTCLOUDFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_setting, LAYOUT_FRAGMENTCLOUDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_color, LAYOUT_FRAGMENTCOLOR);
    // direct1 through direct4 are four independent keys. Nothing in this table derives one from
    // another, so each of the four puts is needed on its own.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_scanner_direct1, LAYOUT_FRAGMENTCONNECTSCANNERDIRECT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_scanner_direct2, LAYOUT_FRAGMENTCONNECTSCANNERDIRECT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_scanner_direct3, LAYOUT_FRAGMENTCONNECTSCANNERDIRECT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_scanner_direct4, LAYOUT_FRAGMENTCONNECTSCANNERDIRECT4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_scanner_find_scanner, LAYOUT_FRAGMENTCONNECTSCANNERFINDSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_scanner_finish, LAYOUT_FRAGMENTCONNECTSCANNERFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_scanner_help, LAYOUT_FRAGMENTCONNECTSCANNERHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_scanner_help_direct, LAYOUT_FRAGMENTCONNECTSCANNERHELPDIRECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_scanner_infra1, LAYOUT_FRAGMENTCONNECTSCANNERINFRA1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_scanner_infra2, LAYOUT_FRAGMENTCONNECTSCANNERINFRA2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_scanner_infra3, LAYOUT_FRAGMENTCONNECTSCANNERINFRA3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_scanner_infra4, LAYOUT_FRAGMENTCONNECTSCANNERINFRA4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_scanner_infra5, LAYOUT_FRAGMENTCONNECTSCANNERINFRA5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_scanner_start1, LAYOUT_FRAGMENTCONNECTSCANNERSTART1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_scanner_start2, LAYOUT_FRAGMENTCONNECTSCANNERSTART2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_scanner_start3, LAYOUT_FRAGMENTCONNECTSCANNERSTART3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_counter_settings, LAYOUT_FRAGMENTCOUNTERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_story, LAYOUT_FRAGMENTCREATESTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crop_image, LAYOUT_FRAGMENTCROPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_date_tag, LAYOUT_FRAGMENTDATETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_image, LAYOUT_FRAGMENTEDITIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enhancement_settings, LAYOUT_FRAGMENTENHANCEMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_font, LAYOUT_FRAGMENTFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_glassdirt_settings, LAYOUT_FRAGMENTGLASSDIRTSETTINGS);
    // Example: R.layout.fragment_home maps to 54, so a getDataBinder call with that resource id
    // reaches the LAYOUT_FRAGMENTHOME case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    // The resource field carries the infomation spelling of the layout file. The constant name on
    // the right matches it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_infomation_settings, LAYOUT_FRAGMENTINFOMATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_introduction, LAYOUT_FRAGMENTINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kenburns_v2, LAYOUT_FRAGMENTKENBURNSV2);
    // The dedail spelling appears in the resource field too. Both sides must name the same file
    // for the pairing to hold.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_logcat_dedail, LAYOUT_FRAGMENTLOGCATDEDAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_connect_scanner, LAYOUT_FRAGMENTMAINCONNECTSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu_duration, LAYOUT_FRAGMENTMENUDURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu_transition, LAYOUT_FRAGMENTMENUTRANSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu_video_shape, LAYOUT_FRAGMENTMENUVIDEOSHAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_organization, LAYOUT_FRAGMENTORGANIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_describe, LAYOUT_FRAGMENTPHOTODESCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_for_story_select, LAYOUT_FRAGMENTPHOTOFORSTORYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_select, LAYOUT_FRAGMENTPHOTOSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_powersave_settings, LAYOUT_FRAGMENTPOWERSAVESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_information, LAYOUT_FRAGMENTPRODUCTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_print, LAYOUT_FRAGMENTSCANPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_settings, LAYOUT_FRAGMENTSCANSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scanner_list, LAYOUT_FRAGMENTSCANNERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scanner_settings, LAYOUT_FRAGMENTSCANNERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scanning, LAYOUT_FRAGMENTSCANNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_music, LAYOUT_FRAGMENTSELECTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_photo_for_story_toolbar, LAYOUT_FRAGMENTSELECTPHOTOFORSTORYTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_photo_toolbar, LAYOUT_FRAGMENTSELECTPHOTOTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_complete, LAYOUT_FRAGMENTSETTINGCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sharing, LAYOUT_FRAGMENTSHARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_scale_photo, LAYOUT_FRAGMENTSHOWSCALEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_add_image, LAYOUT_FRAGMENTSTORYADDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_import_image, LAYOUT_FRAGMENTSTORYIMPORTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_making, LAYOUT_FRAGMENTSTORYMAKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_narration, LAYOUT_FRAGMENTSTORYNARRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_player, LAYOUT_FRAGMENTSTORYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_player_fullscreen, LAYOUT_FRAGMENTSTORYPLAYERFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_preview, LAYOUT_FRAGMENTSTORYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_text, LAYOUT_FRAGMENTSTORYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_transition, LAYOUT_FRAGMENTSTORYTRANSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_for_image, LAYOUT_FRAGMENTTEXTFORIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload, LAYOUT_FRAGMENTUPLOAD);
    // The last fragment_ put, value 92. The item_ block starts at 94, after the header at 93.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_story_option, LAYOUT_HEADERSTORYOPTION);
    // The first item_ put, value 94. From here to item_year, each list-row layout is registered
    // exactly like a screen layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_sheet_menu, LAYOUT_ITEMBOTTOMSHEETMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_folder, LAYOUT_ITEMCLOUDFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_setting, LAYOUT_ITEMCLOUDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_color, LAYOUT_ITEMCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crop_scale, LAYOUT_ITEMCROPSCALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_image, LAYOUT_ITEMEDITIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_text, LAYOUT_ITEMIMAGETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loading, LAYOUT_ITEMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_logcat, LAYOUT_ITEMLOGCAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_month, LAYOUT_ITEMMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_month_year_for_story_header, LAYOUT_ITEMMONTHYEARFORSTORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_month_year_header, LAYOUT_ITEMMONTHYEARHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_story, LAYOUT_ITEMNEWSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo, LAYOUT_ITEMPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scanner, LAYOUT_ITEMSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scanner_connect, LAYOUT_ITEMSCANNERCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_music, LAYOUT_ITEMSELECTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_music_black_header, LAYOUT_ITEMSELECTMUSICBLACKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_music_my_play_list, LAYOUT_ITEMSELECTMUSICMYPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_music_my_play_list_header, LAYOUT_ITEMSELECTMUSICMYPLAYLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_music_no_music, LAYOUT_ITEMSELECTMUSICNOMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_photo, LAYOUT_ITEMSELECTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_photo_for_story, LAYOUT_ITEMSELECTPHOTOFORSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share, LAYOUT_ITEMSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_show_scale_photo, LAYOUT_ITEMSHOWSCALEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_story_add_image, LAYOUT_ITEMSTORYADDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_story_images_preview_edit, LAYOUT_ITEMSTORYIMAGESPREVIEWEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_story_kenburn_option, LAYOUT_ITEMSTORYKENBURNOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_story_narration, LAYOUT_ITEMSTORYNARRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_story_option, LAYOUT_ITEMSTORYOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_story_option_bottom_sheet_menu, LAYOUT_ITEMSTORYOPTIONBOTTOMSHEETMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_story_project, LAYOUT_ITEMSTORYPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag_filter, LAYOUT_ITEMTAGFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag_selected, LAYOUT_ITEMTAGSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_cloud_setting, LAYOUT_ITEMTITLECLOUDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transition_select, LAYOUT_ITEMTRANSITIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_shape_recommend_story_option, LAYOUT_ITEMVIDEOSHAPERECOMMENDSTORYOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_year, LAYOUT_ITEMYEAR);
    // The ken_burns_fragment key is a different resource from fragment_kenburns_v2 above, so the
    // two puts do not collide.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ken_burns_fragment, LAYOUT_KENBURNSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_bar, LAYOUT_LAYOUTAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_alert_password, LAYOUT_LAYOUTDIALOGALERTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_dialog, LAYOUT_LAYOUTLOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_prompts_dialog, LAYOUT_LAYOUTPROMPTSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_dialog, LAYOUT_PROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_item, LAYOUT_SPINNERITEM);
    // The final put, value 139. Any R.layout id that is not put here reads back as 0, and
    // getDataBinder then returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_dialog, LAYOUT_WELCOMEDIALOG);
  }

  /**
   * Builds the binding object for a single root view. The resource id is first turned into a local
   * number, and 0 means the layout is not one of these, so null is returned without the view being
   * touched. For a known layout, the root view's tag must equal the one string recorded for that
   * layout, and the matching BindingImpl is then constructed with the given component and view.
   * Worked case: layoutId R.layout.item_year gives 131, the tag "layout/item_year_0" matches, and
   * an ItemYearBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key reads as 0, which is how unknown layouts are detected without a separate
    // contains check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are valid local ids, since the constants start at 1.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // are never required to carry a tag.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be confirmed by any case. The caller gets an
      // exception here, which is distinct from the null that means an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local id in the lookup has a case below, and every case either returns a new binding
      // or throws. No known layout falls out of this switch.
      switch(localizedLayoutId) {
        // The literal is on the left of equals, so a tag that is not a String simply compares
        // false and reaches the throw, instead of causing a ClassCastException.
        case  LAYOUT_ACTIVITYLOGCAT: {
          if ("layout/activity_logcat_0".equals(tag)) {
            // A new binding object is created on each call, because this mapper keeps no cache.
            // Calling twice for the same view gives two separate instances.
            return new ActivityLogcatBindingImpl(component, view);
          }
          // The message joins the layout name and the received tag. With the tag
          // "layout/activity_main_0" in this case, it reads "The tag for activity_logcat is
          // invalid. Received: layout/activity_main_0".
          throw new IllegalArgumentException("The tag for activity_logcat is invalid. Received: " + tag);
        }
        // Example: layoutId R.layout.activity_main gives local 2. Only the exact tag
        // "layout/activity_main_0" passes, so a tag with different letter case or without the _0
        // suffix throws.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // alert_dialog_progress has its own tag. A view tagged for progress_dialog or
        // dialog_progressbar_loading is rejected here, even though the names are close.
        case  LAYOUT_ALERTDIALOGPROGRESS: {
          if ("layout/alert_dialog_progress_0".equals(tag)) {
            return new AlertDialogProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_dialog_progress is invalid. Received: " + tag);
        }
        // app_tool_bar and layout_app_bar (133) are separate cases. Their tags differ in both
        // prefix and word split.
        case  LAYOUT_APPTOOLBAR: {
          if ("layout/app_tool_bar_0".equals(tag)) {
            return new AppToolBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_tool_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMPERMISSIONBAR: {
          if ("layout/bottom_permission_bar_0".equals(tag)) {
            return new BottomPermissionBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_permission_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETDIALOGSHARE: {
          if ("layout/bottom_sheet_dialog_share_0".equals(tag)) {
            return new BottomSheetDialogShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_dialog_share is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETENHANCEEDITIMAGE: {
          if ("layout/bottom_sheet_enhance_edit_image_0".equals(tag)) {
            return new BottomSheetEnhanceEditImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_enhance_edit_image is invalid. Received: " + tag);
        }
        // The case is chosen by the resource id, and the tag only confirms that choice. A view
        // tagged "layout/item_bottom_sheet_menu_0" but passed with R.layout.bottom_sheet_menu
        // therefore fails here rather than being redirected to the item case.
        case  LAYOUT_BOTTOMSHEETMENU: {
          if ("layout/bottom_sheet_menu_0".equals(tag)) {
            return new BottomSheetMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETPERSISTENT: {
          if ("layout/bottom_sheet_persistent_0".equals(tag)) {
            return new BottomSheetPersistentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_persistent is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETROTATEEDITIMAGE: {
          if ("layout/bottom_sheet_rotate_edit_image_0".equals(tag)) {
            return new BottomSheetRotateEditImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_rotate_edit_image is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSCAN: {
          if ("layout/bottom_sheet_scan_0".equals(tag)) {
            return new BottomSheetScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_scan is invalid. Received: " + tag);
        }
        // Even the longest names follow the same pattern: "layout/", then the file name, then
        // "_0". The thrown message names the layout without the "layout/" prefix and without the
        // suffix.
        case  LAYOUT_BOTTOMSHEETSELECTPHOTOSEARCHFILTER: {
          if ("layout/bottom_sheet_select_photo_search_filter_0".equals(tag)) {
            return new BottomSheetSelectPhotoSearchFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_select_photo_search_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSTORYOPTIONS: {
          if ("layout/bottom_sheet_story_options_0".equals(tag)) {
            return new BottomSheetStoryOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_story_options is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSTORYTEXT: {
          if ("layout/bottom_sheet_story_text_0".equals(tag)) {
            return new BottomSheetStoryTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_story_text is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMTOOLBARSHAREACTION: {
          if ("layout/bottom_toolbar_share_action_0".equals(tag)) {
            return new BottomToolbarShareActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_toolbar_share_action is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESSBARLOADING: {
          if ("layout/dialog_progressbar_loading_0".equals(tag)) {
            return new DialogProgressbarLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progressbar_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTARTSCAN: {
          if ("layout/dialog_start_scan_0".equals(tag)) {
            return new DialogStartScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_start_scan is invalid. Received: " + tag);
        }
        // The first fragment case. Fragment, activity, item and dialog layouts are all handled the
        // same way; only the layout id and the tag decide the outcome.
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADJUSTMENTSETTINGS: {
          if ("layout/fragment_adjustment_settings_0".equals(tag)) {
            return new FragmentAdjustmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_adjustment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVANCESETTING: {
          if ("layout/fragment_advance_setting_0".equals(tag)) {
            return new FragmentAdvanceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advance_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALIGN: {
          if ("layout/fragment_align_0".equals(tag)) {
            return new FragmentAlignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_align is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASESTORYMAKING: {
          if ("layout/fragment_base_story_making_0".equals(tag)) {
            return new FragmentBaseStoryMakingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_story_making is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAPTURESTORIES: {
          if ("layout/fragment_capture_stories_0".equals(tag)) {
            return new FragmentCaptureStoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_capture_stories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLEANINGSETTINGS: {
          if ("layout/fragment_cleaning_settings_0".equals(tag)) {
            return new FragmentCleaningSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cleaning_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOUDFOLDER: {
          if ("layout/fragment_cloud_folder_0".equals(tag)) {
            return new FragmentCloudFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cloud_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOUDSETTING: {
          if ("layout/fragment_cloud_setting_0".equals(tag)) {
            return new FragmentCloudSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cloud_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLOR: {
          if ("layout/fragment_color_0".equals(tag)) {
            return new FragmentColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_color is invalid. Received: " + tag);
        }
        // The tag for step 1 ends in "direct1_0". The 1 is part of the layout name and the _0
        // follows it, so "layout/fragment_connect_scanner_direct_1" or
        // "layout/fragment_connect_scanner_direct1" would both throw.
        case  LAYOUT_FRAGMENTCONNECTSCANNERDIRECT1: {
          if ("layout/fragment_connect_scanner_direct1_0".equals(tag)) {
            return new FragmentConnectScannerDirect1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_scanner_direct1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTSCANNERDIRECT2: {
          if ("layout/fragment_connect_scanner_direct2_0".equals(tag)) {
            return new FragmentConnectScannerDirect2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_scanner_direct2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTSCANNERDIRECT3: {
          if ("layout/fragment_connect_scanner_direct3_0".equals(tag)) {
            return new FragmentConnectScannerDirect3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_scanner_direct3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTSCANNERDIRECT4: {
          if ("layout/fragment_connect_scanner_direct4_0".equals(tag)) {
            return new FragmentConnectScannerDirect4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_scanner_direct4 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTSCANNERFINDSCANNER: {
          if ("layout/fragment_connect_scanner_find_scanner_0".equals(tag)) {
            return new FragmentConnectScannerFindScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_scanner_find_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTSCANNERFINISH: {
          if ("layout/fragment_connect_scanner_finish_0".equals(tag)) {
            return new FragmentConnectScannerFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_scanner_finish is invalid. Received: " + tag);
        }
        // This case and the help_direct case that follows have separate tags. Because equals is
        // exact, the help case never accepts the help_direct tag, even though one name begins with
        // the other.
        case  LAYOUT_FRAGMENTCONNECTSCANNERHELP: {
          if ("layout/fragment_connect_scanner_help_0".equals(tag)) {
            return new FragmentConnectScannerHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_scanner_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTSCANNERHELPDIRECT: {
          if ("layout/fragment_connect_scanner_help_direct_0".equals(tag)) {
            return new FragmentConnectScannerHelpDirectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_scanner_help_direct is invalid. Received: " + tag);
        }
        // The five infra steps, local 38 to 42, each have their own literal. Changing one step's
        // binding class touches only that step's case.
        case  LAYOUT_FRAGMENTCONNECTSCANNERINFRA1: {
          if ("layout/fragment_connect_scanner_infra1_0".equals(tag)) {
            return new FragmentConnectScannerInfra1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_scanner_infra1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTSCANNERINFRA2: {
          if ("layout/fragment_connect_scanner_infra2_0".equals(tag)) {
            return new FragmentConnectScannerInfra2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_scanner_infra2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTSCANNERINFRA3: {
          if ("layout/fragment_connect_scanner_infra3_0".equals(tag)) {
            return new FragmentConnectScannerInfra3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_scanner_infra3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTSCANNERINFRA4: {
          if ("layout/fragment_connect_scanner_infra4_0".equals(tag)) {
            return new FragmentConnectScannerInfra4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_scanner_infra4 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTSCANNERINFRA5: {
          if ("layout/fragment_connect_scanner_infra5_0".equals(tag)) {
            return new FragmentConnectScannerInfra5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_scanner_infra5 is invalid. Received: " + tag);
        }
        // The start steps 43 to 45 close the connect-scanner block. After them, the switch
        // continues with fragment_counter_settings.
        case  LAYOUT_FRAGMENTCONNECTSCANNERSTART1: {
          if ("layout/fragment_connect_scanner_start1_0".equals(tag)) {
            return new FragmentConnectScannerStart1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_scanner_start1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTSCANNERSTART2: {
          if ("layout/fragment_connect_scanner_start2_0".equals(tag)) {
            return new FragmentConnectScannerStart2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_scanner_start2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTSCANNERSTART3: {
          if ("layout/fragment_connect_scanner_start3_0".equals(tag)) {
            return new FragmentConnectScannerStart3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connect_scanner_start3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUNTERSETTINGS: {
          if ("layout/fragment_counter_settings_0".equals(tag)) {
            return new FragmentCounterSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_counter_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATESTORY: {
          if ("layout/fragment_create_story_0".equals(tag)) {
            return new FragmentCreateStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_story is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCROPIMAGE: {
          if ("layout/fragment_crop_image_0".equals(tag)) {
            return new FragmentCropImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crop_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATETAG: {
          if ("layout/fragment_date_tag_0".equals(tag)) {
            return new FragmentDateTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_date_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITIMAGE: {
          if ("layout/fragment_edit_image_0".equals(tag)) {
            return new FragmentEditImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENHANCEMENTSETTINGS: {
          if ("layout/fragment_enhancement_settings_0".equals(tag)) {
            return new FragmentEnhancementSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enhancement_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFONT: {
          if ("layout/fragment_font_0".equals(tag)) {
            return new FragmentFontBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_font is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGLASSDIRTSETTINGS: {
          if ("layout/fragment_glassdirt_settings_0".equals(tag)) {
            return new FragmentGlassdirtSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_glassdirt_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // The literal carries the infomation spelling. A tag spelled information would land on the
        // throw.
        case  LAYOUT_FRAGMENTINFOMATIONSETTINGS: {
          if ("layout/fragment_infomation_settings_0".equals(tag)) {
            return new FragmentInfomationSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_infomation_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTRODUCTION: {
          if ("layout/fragment_introduction_0".equals(tag)) {
            return new FragmentIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_introduction is invalid. Received: " + tag);
        }
        // The accepted tag ends in "_v2_0". The _v2 comes from the layout name and the _0 is the
        // suffix shared by every tag.
        case  LAYOUT_FRAGMENTKENBURNSV2: {
          if ("layout/fragment_kenburns_v2_0".equals(tag)) {
            return new FragmentKenburnsV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kenburns_v2 is invalid. Received: " + tag);
        }
        // The literal keeps the dedail spelling. Respelling it here alone would reject every view
        // of this layout.
        case  LAYOUT_FRAGMENTLOGCATDEDAIL: {
          if ("layout/fragment_logcat_dedail_0".equals(tag)) {
            return new FragmentLogcatDedailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_logcat_dedail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINCONNECTSCANNER: {
          if ("layout/fragment_main_connect_scanner_0".equals(tag)) {
            return new FragmentMainConnectScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_connect_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUDURATION: {
          if ("layout/fragment_menu_duration_0".equals(tag)) {
            return new FragmentMenuDurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_duration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUTRANSITION: {
          if ("layout/fragment_menu_transition_0".equals(tag)) {
            return new FragmentMenuTransitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_transition is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUVIDEOSHAPE: {
          if ("layout/fragment_menu_video_shape_0".equals(tag)) {
            return new FragmentMenuVideoShapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_video_shape is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORGANIZATION: {
          if ("layout/fragment_organization_0".equals(tag)) {
            return new FragmentOrganizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_organization is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTODESCRIBE: {
          if ("layout/fragment_photo_describe_0".equals(tag)) {
            return new FragmentPhotoDescribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_describe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOFORSTORYSELECT: {
          if ("layout/fragment_photo_for_story_select_0".equals(tag)) {
            return new FragmentPhotoForStorySelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_for_story_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOSELECT: {
          if ("layout/fragment_photo_select_0".equals(tag)) {
            return new FragmentPhotoSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOWERSAVESETTINGS: {
          if ("layout/fragment_powersave_settings_0".equals(tag)) {
            return new FragmentPowersaveSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_powersave_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTINFORMATION: {
          if ("layout/fragment_product_information_0".equals(tag)) {
            return new FragmentProductInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_information is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANPRINT: {
          if ("layout/fragment_scan_print_0".equals(tag)) {
            return new FragmentScanPrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_print is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANSETTINGS: {
          if ("layout/fragment_scan_settings_0".equals(tag)) {
            return new FragmentScanSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANNERLIST: {
          if ("layout/fragment_scanner_list_0".equals(tag)) {
            return new FragmentScannerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scanner_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANNERSETTINGS: {
          if ("layout/fragment_scanner_settings_0".equals(tag)) {
            return new FragmentScannerSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scanner_settings is invalid. Received: " + tag);
        }
        // fragment_scanning, fragment_scanner_list and fragment_scanner_settings are three
        // separate cases. Their tags differ only after the shared "fragment_scann" stem.
        case  LAYOUT_FRAGMENTSCANNING: {
          if ("layout/fragment_scanning_0".equals(tag)) {
            return new FragmentScanningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scanning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTMUSIC: {
          if ("layout/fragment_select_music_0".equals(tag)) {
            return new FragmentSelectMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_music is invalid. Received: " + tag);
        }
        // The for_story toolbar and the plain toolbar in the next case are told apart only by the
        // for_story part of the tag.
        case  LAYOUT_FRAGMENTSELECTPHOTOFORSTORYTOOLBAR: {
          if ("layout/fragment_select_photo_for_story_toolbar_0".equals(tag)) {
            return new FragmentSelectPhotoForStoryToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_photo_for_story_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTPHOTOTOOLBAR: {
          if ("layout/fragment_select_photo_toolbar_0".equals(tag)) {
            return new FragmentSelectPhotoToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_photo_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGCOMPLETE: {
          if ("layout/fragment_setting_complete_0".equals(tag)) {
            return new FragmentSettingCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARING: {
          if ("layout/fragment_sharing_0".equals(tag)) {
            return new FragmentSharingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sharing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOWSCALEPHOTO: {
          if ("layout/fragment_show_scale_photo_0".equals(tag)) {
            return new FragmentShowScalePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show_scale_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYADDIMAGE: {
          if ("layout/fragment_story_add_image_0".equals(tag)) {
            return new FragmentStoryAddImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_add_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYIMPORTIMAGE: {
          if ("layout/fragment_story_import_image_0".equals(tag)) {
            return new FragmentStoryImportImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_import_image is invalid. Received: " + tag);
        }
        // fragment_story_making here and fragment_base_story_making at 24 are different resource
        // ids with different binding classes.
        case  LAYOUT_FRAGMENTSTORYMAKING: {
          if ("layout/fragment_story_making_0".equals(tag)) {
            return new FragmentStoryMakingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_making is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYNARRATION: {
          if ("layout/fragment_story_narration_0".equals(tag)) {
            return new FragmentStoryNarrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_narration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYPLAYER: {
          if ("layout/fragment_story_player_0".equals(tag)) {
            return new FragmentStoryPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_player is invalid. Received: " + tag);
        }
        // The fullscreen player layout is a separate case from fragment_story_player just above. A
        // player view passed under the fullscreen id throws.
        case  LAYOUT_FRAGMENTSTORYPLAYERFULLSCREEN: {
          if ("layout/fragment_story_player_fullscreen_0".equals(tag)) {
            return new FragmentStoryPlayerFullscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_player_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYPREVIEW: {
          if ("layout/fragment_story_preview_0".equals(tag)) {
            return new FragmentStoryPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYTEXT: {
          if ("layout/fragment_story_text_0".equals(tag)) {
            return new FragmentStoryTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYTRANSITION: {
          if ("layout/fragment_story_transition_0".equals(tag)) {
            return new FragmentStoryTransitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_transition is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEXTFORIMAGE: {
          if ("layout/fragment_text_for_image_0".equals(tag)) {
            return new FragmentTextForImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text_for_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPLOAD: {
          if ("layout/fragment_upload_0".equals(tag)) {
            return new FragmentUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload is invalid. Received: " + tag);
        }
        // The last fragment case, local 92.
        case  LAYOUT_FRAGMENTWELCOME: {
          if ("layout/fragment_welcome_0".equals(tag)) {
            return new FragmentWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        // The only header_ layout handled here.
        case  LAYOUT_HEADERSTORYOPTION: {
          if ("layout/header_story_option_0".equals(tag)) {
            return new HeaderStoryOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_story_option is invalid. Received: " + tag);
        }
        // The item_ cases start here. Each call for a list row repeats the SparseIntArray lookup
        // and one string comparison, because this mapper keeps no state per view.
        case  LAYOUT_ITEMBOTTOMSHEETMENU: {
          if ("layout/item_bottom_sheet_menu_0".equals(tag)) {
            return new ItemBottomSheetMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_sheet_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLOUDFOLDER: {
          if ("layout/item_cloud_folder_0".equals(tag)) {
            return new ItemCloudFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cloud_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLOUDSETTING: {
          if ("layout/item_cloud_setting_0".equals(tag)) {
            return new ItemCloudSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cloud_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLOR: {
          if ("layout/item_color_0".equals(tag)) {
            return new ItemColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCROPSCALE: {
          if ("layout/item_crop_scale_0".equals(tag)) {
            return new ItemCropScaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crop_scale is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITIMAGE: {
          if ("layout/item_edit_image_0".equals(tag)) {
            return new ItemEditImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGETEXT: {
          if ("layout/item_image_text_0".equals(tag)) {
            return new ItemImageTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADING: {
          if ("layout/item_loading_0".equals(tag)) {
            return new ItemLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGCAT: {
          if ("layout/item_logcat_0".equals(tag)) {
            return new ItemLogcatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_logcat is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMONTH: {
          if ("layout/item_month_0".equals(tag)) {
            return new ItemMonthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_month is invalid. Received: " + tag);
        }
        // The for_story header and the plain month-year header in the next case have distinct tags
        // and binding classes.
        case  LAYOUT_ITEMMONTHYEARFORSTORYHEADER: {
          if ("layout/item_month_year_for_story_header_0".equals(tag)) {
            return new ItemMonthYearForStoryHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_month_year_for_story_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMONTHYEARHEADER: {
          if ("layout/item_month_year_header_0".equals(tag)) {
            return new ItemMonthYearHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_month_year_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSTORY: {
          if ("layout/item_new_story_0".equals(tag)) {
            return new ItemNewStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_story is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTO: {
          if ("layout/item_photo_0".equals(tag)) {
            return new ItemPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCANNER: {
          if ("layout/item_scanner_0".equals(tag)) {
            return new ItemScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCANNERCONNECT: {
          if ("layout/item_scanner_connect_0".equals(tag)) {
            return new ItemScannerConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scanner_connect is invalid. Received: " + tag);
        }
        // The first of five item_select_music cases. The black_header, my_play_list,
        // my_play_list_header and no_music variants follow, each with its own exact tag.
        case  LAYOUT_ITEMSELECTMUSIC: {
          if ("layout/item_select_music_0".equals(tag)) {
            return new ItemSelectMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTMUSICBLACKHEADER: {
          if ("layout/item_select_music_black_header_0".equals(tag)) {
            return new ItemSelectMusicBlackHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_music_black_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTMUSICMYPLAYLIST: {
          if ("layout/item_select_music_my_play_list_0".equals(tag)) {
            return new ItemSelectMusicMyPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_music_my_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTMUSICMYPLAYLISTHEADER: {
          if ("layout/item_select_music_my_play_list_header_0".equals(tag)) {
            return new ItemSelectMusicMyPlayListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_music_my_play_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTMUSICNOMUSIC: {
          if ("layout/item_select_music_no_music_0".equals(tag)) {
            return new ItemSelectMusicNoMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_music_no_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTPHOTO: {
          if ("layout/item_select_photo_0".equals(tag)) {
            return new ItemSelectPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTPHOTOFORSTORY: {
          if ("layout/item_select_photo_for_story_0".equals(tag)) {
            return new ItemSelectPhotoForStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_photo_for_story is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHARE: {
          if ("layout/item_share_0".equals(tag)) {
            return new ItemShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOWSCALEPHOTO: {
          if ("layout/item_show_scale_photo_0".equals(tag)) {
            return new ItemShowScalePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_show_scale_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORYADDIMAGE: {
          if ("layout/item_story_add_image_0".equals(tag)) {
            return new ItemStoryAddImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_story_add_image is invalid. Received: " + tag);
        }
        // The tag keeps "images" in the plural, as in the layout name.
        case  LAYOUT_ITEMSTORYIMAGESPREVIEWEDIT: {
          if ("layout/item_story_images_preview_edit_0".equals(tag)) {
            return new ItemStoryImagesPreviewEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_story_images_preview_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORYKENBURNOPTION: {
          if ("layout/item_story_kenburn_option_0".equals(tag)) {
            return new ItemStoryKenburnOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_story_kenburn_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORYNARRATION: {
          if ("layout/item_story_narration_0".equals(tag)) {
            return new ItemStoryNarrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_story_narration is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORYOPTION: {
          if ("layout/item_story_option_0".equals(tag)) {
            return new ItemStoryOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_story_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORYOPTIONBOTTOMSHEETMENU: {
          if ("layout/item_story_option_bottom_sheet_menu_0".equals(tag)) {
            return new ItemStoryOptionBottomSheetMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_story_option_bottom_sheet_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORYPROJECT: {
          if ("layout/item_story_project_0".equals(tag)) {
            return new ItemStoryProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_story_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAGFILTER: {
          if ("layout/item_tag_filter_0".equals(tag)) {
            return new ItemTagFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tag_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAGSELECTED: {
          if ("layout/item_tag_selected_0".equals(tag)) {
            return new ItemTagSelectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tag_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLECLOUDSETTING: {
          if ("layout/item_title_cloud_setting_0".equals(tag)) {
            return new ItemTitleCloudSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title_cloud_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSITIONSELECT: {
          if ("layout/item_transition_select_0".equals(tag)) {
            return new ItemTransitionSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transition_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOSHAPERECOMMENDSTORYOPTION: {
          if ("layout/item_video_shape_recommend_story_option_0".equals(tag)) {
            return new ItemVideoShapeRecommendStoryOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_shape_recommend_story_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMYEAR: {
          if ("layout/item_year_0".equals(tag)) {
            return new ItemYearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_year is invalid. Received: " + tag);
        }
        // This is ken_burns_fragment, separate from fragment_kenburns_v2 at 57. The word order and
        // underscores differ in both the tag and the class.
        case  LAYOUT_KENBURNSFRAGMENT: {
          if ("layout/ken_burns_fragment_0".equals(tag)) {
            return new KenBurnsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ken_burns_fragment is invalid. Received: " + tag);
        }
        // The tag contains the word layout twice, "layout/layout_app_bar_0". Dropping either copy
        // fails the comparison.
        case  LAYOUT_LAYOUTAPPBAR: {
          if ("layout/layout_app_bar_0".equals(tag)) {
            return new LayoutAppBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGALERTPASSWORD: {
          if ("layout/layout_dialog_alert_password_0".equals(tag)) {
            return new LayoutDialogAlertPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_alert_password is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADINGDIALOG: {
          if ("layout/layout_loading_dialog_0".equals(tag)) {
            return new LayoutLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROMPTSDIALOG: {
          if ("layout/layout_prompts_dialog_0".equals(tag)) {
            return new LayoutPromptsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_prompts_dialog is invalid. Received: " + tag);
        }
        // progress_dialog is a different layout from alert_dialog_progress and
        // dialog_progressbar_loading, each of which has its own case.
        case  LAYOUT_PROGRESSDIALOG: {
          if ("layout/progress_dialog_0".equals(tag)) {
            return new ProgressDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SPINNERITEM: {
          if ("layout/spinner_item_0".equals(tag)) {
            return new SpinnerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_item is invalid. Received: " + tag);
        }
        // The last case, local 139.
        case  LAYOUT_WELCOMEDIALOG: {
          if ("layout/welcome_dialog_0".equals(tag)) {
            return new WelcomeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning the layout is not one of the 139 listed. The
    // null tells the caller this mapper has no binding for it, whereas a known layout with a wrong
    // tag throws instead.
    return null;
  }

  /**
   * Handles layouts whose inflation yields several root views. It checks its inputs and the tag
   * like the single-view version, but its switch lists no layout, so it never constructs a
   * binding. A null or empty array returns null, a known layout whose first view has no tag
   * throws, and every other call returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard ensures views[0] below is always present. Without it, an empty array would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view path, so the same 0-means-unknown rule applies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Tags on the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so control falls through for every local id.
      switch(localizedLayoutId) {
      }
    }
    // This is also the result for known layouts whose first view is tagged, not only for unknown
    // layouts.
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder, turning a tag string into the R.layout id. Example:
   * "layout/fragment_home_0" returns R.layout.fragment_home, while "layout/fragment_home" without
   * the suffix, or any tag not in the map, returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered with 0, the same value as an unknown tag, so callers need only one test for
    // "not found".
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup here triggers its class initialization, which fills the
    // 139-entry map. Later calls reuse that map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing. Returning tmpVal directly for an absent tag would throw
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name for a binding variable id: 0 is "_all" and 1 is "item". Any other id, including
   * negative ones, returns null, because SparseArray.get yields null for absent keys and no
   * default is substituted here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup. That class is not loaded while the outer class is
    // only used for getDataBinder.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list holding three new mapper instances on each call. Nothing is kept between
   * calls, so each caller gets its own list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The base adapters mapper from androidx.databinding.library.baseAdapters.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Fully qualified names are needed because each of these classes is called
    // DataBinderMapperImpl, the same simple name as this class.
    result.add(new com.yalantis.ucrop.DataBinderMapperImpl());
    result.add(new gdk.gst.cloudconnect.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the variable-id names in a nested class, so the array is built on the first call to
   * convertBrIdToString rather than when the outer class initializes. The JVM runs this static
   * block once, on first access.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 2 equals the number of entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      // Only ids 0 and 1 are known. convertBrIdToString returns null for every other id, for
      // example 2.
      sKeys.put(1, "item");
    }
  }

  /**
   * The tag-to-resource map used by getLayoutId, built on first access to this nested class. It
   * holds the same 139 layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by the tag strings accepted in
   * getDataBinder. The two directions stay inverses only if both lists and the switch are edited
   * together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The constructor rounds 139 up to a 256-slot table with a resize threshold of 192, so the 139
     * puts below fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(139);

    static {
      // Each key is "layout/", the file name and "_0", and each value is the R.layout field of
      // that same file. The fully qualified R here is the same class as the unqualified R in the
      // outer lookup, since both resolve in this package.
      sKeys.put("layout/activity_logcat_0", com.epson.fastfoto.R.layout.activity_logcat);
      sKeys.put("layout/activity_main_0", com.epson.fastfoto.R.layout.activity_main);
      sKeys.put("layout/activity_onboarding_0", com.epson.fastfoto.R.layout.activity_onboarding);
      sKeys.put("layout/activity_splash_0", com.epson.fastfoto.R.layout.activity_splash);
      sKeys.put("layout/alert_dialog_progress_0", com.epson.fastfoto.R.layout.alert_dialog_progress);
      sKeys.put("layout/app_tool_bar_0", com.epson.fastfoto.R.layout.app_tool_bar);
      sKeys.put("layout/bottom_permission_bar_0", com.epson.fastfoto.R.layout.bottom_permission_bar);
      // Keys must match the literals in getDataBinder character for character. HashMap lookups are
      // exact and case-sensitive.
      sKeys.put("layout/bottom_sheet_dialog_share_0", com.epson.fastfoto.R.layout.bottom_sheet_dialog_share);
      sKeys.put("layout/bottom_sheet_enhance_edit_image_0", com.epson.fastfoto.R.layout.bottom_sheet_enhance_edit_image);
      sKeys.put("layout/bottom_sheet_menu_0", com.epson.fastfoto.R.layout.bottom_sheet_menu);
      sKeys.put("layout/bottom_sheet_persistent_0", com.epson.fastfoto.R.layout.bottom_sheet_persistent);
      sKeys.put("layout/bottom_sheet_rotate_edit_image_0", com.epson.fastfoto.R.layout.bottom_sheet_rotate_edit_image);
      sKeys.put("layout/bottom_sheet_scan_0", com.epson.fastfoto.R.layout.bottom_sheet_scan);
      sKeys.put("layout/bottom_sheet_select_photo_search_filter_0", com.epson.fastfoto.R.layout.bottom_sheet_select_photo_search_filter);
      sKeys.put("layout/bottom_sheet_story_options_0", com.epson.fastfoto.R.layout.bottom_sheet_story_options);
      sKeys.put("layout/bottom_sheet_story_text_0", com.epson.fastfoto.R.layout.bottom_sheet_story_text);
      sKeys.put("layout/bottom_toolbar_share_action_0", com.epson.fastfoto.R.layout.bottom_toolbar_share_action);
      sKeys.put("layout/dialog_progressbar_loading_0", com.epson.fastfoto.R.layout.dialog_progressbar_loading);
      sKeys.put("layout/dialog_start_scan_0", com.epson.fastfoto.R.layout.dialog_start_scan);
      sKeys.put("layout/fragment_about_0", com.epson.fastfoto.R.layout.fragment_about);
      sKeys.put("layout/fragment_adjustment_settings_0", com.epson.fastfoto.R.layout.fragment_adjustment_settings);
      sKeys.put("layout/fragment_advance_setting_0", com.epson.fastfoto.R.layout.fragment_advance_setting);
      sKeys.put("layout/fragment_align_0", com.epson.fastfoto.R.layout.fragment_align);
      sKeys.put("layout/fragment_base_story_making_0", com.epson.fastfoto.R.layout.fragment_base_story_making);
      sKeys.put("layout/fragment_capture_stories_0", com.epson.fastfoto.R.layout.fragment_capture_stories);
      sKeys.put("layout/fragment_cleaning_settings_0", com.epson.fastfoto.R.layout.fragment_cleaning_settings);
      sKeys.put("layout/fragment_cloud_folder_0", com.epson.fastfoto.R.layout.fragment_cloud_folder);
      sKeys.put("layout/fragment_cloud_setting_0", com.epson.fastfoto.R.layout.fragment_cloud_setting);
      sKeys.put("layout/fragment_color_0", com.epson.fastfoto.R.layout.fragment_color);
      // The key keeps the step digit before the suffix, "direct1_0", matching the literal in the
      // direct1 case.
      sKeys.put("layout/fragment_connect_scanner_direct1_0", com.epson.fastfoto.R.layout.fragment_connect_scanner_direct1);
      sKeys.put("layout/fragment_connect_scanner_direct2_0", com.epson.fastfoto.R.layout.fragment_connect_scanner_direct2);
      sKeys.put("layout/fragment_connect_scanner_direct3_0", com.epson.fastfoto.R.layout.fragment_connect_scanner_direct3);
      sKeys.put("layout/fragment_connect_scanner_direct4_0", com.epson.fastfoto.R.layout.fragment_connect_scanner_direct4);
      sKeys.put("layout/fragment_connect_scanner_find_scanner_0", com.epson.fastfoto.R.layout.fragment_connect_scanner_find_scanner);
      sKeys.put("layout/fragment_connect_scanner_finish_0", com.epson.fastfoto.R.layout.fragment_connect_scanner_finish);
      sKeys.put("layout/fragment_connect_scanner_help_0", com.epson.fastfoto.R.layout.fragment_connect_scanner_help);
      sKeys.put("layout/fragment_connect_scanner_help_direct_0", com.epson.fastfoto.R.layout.fragment_connect_scanner_help_direct);
      sKeys.put("layout/fragment_connect_scanner_infra1_0", com.epson.fastfoto.R.layout.fragment_connect_scanner_infra1);
      sKeys.put("layout/fragment_connect_scanner_infra2_0", com.epson.fastfoto.R.layout.fragment_connect_scanner_infra2);
      sKeys.put("layout/fragment_connect_scanner_infra3_0", com.epson.fastfoto.R.layout.fragment_connect_scanner_infra3);
      sKeys.put("layout/fragment_connect_scanner_infra4_0", com.epson.fastfoto.R.layout.fragment_connect_scanner_infra4);
      sKeys.put("layout/fragment_connect_scanner_infra5_0", com.epson.fastfoto.R.layout.fragment_connect_scanner_infra5);
      sKeys.put("layout/fragment_connect_scanner_start1_0", com.epson.fastfoto.R.layout.fragment_connect_scanner_start1);
      sKeys.put("layout/fragment_connect_scanner_start2_0", com.epson.fastfoto.R.layout.fragment_connect_scanner_start2);
      sKeys.put("layout/fragment_connect_scanner_start3_0", com.epson.fastfoto.R.layout.fragment_connect_scanner_start3);
      sKeys.put("layout/fragment_counter_settings_0", com.epson.fastfoto.R.layout.fragment_counter_settings);
      sKeys.put("layout/fragment_create_story_0", com.epson.fastfoto.R.layout.fragment_create_story);
      sKeys.put("layout/fragment_crop_image_0", com.epson.fastfoto.R.layout.fragment_crop_image);
      sKeys.put("layout/fragment_date_tag_0", com.epson.fastfoto.R.layout.fragment_date_tag);
      sKeys.put("layout/fragment_edit_image_0", com.epson.fastfoto.R.layout.fragment_edit_image);
      sKeys.put("layout/fragment_enhancement_settings_0", com.epson.fastfoto.R.layout.fragment_enhancement_settings);
      sKeys.put("layout/fragment_font_0", com.epson.fastfoto.R.layout.fragment_font);
      sKeys.put("layout/fragment_glassdirt_settings_0", com.epson.fastfoto.R.layout.fragment_glassdirt_settings);
      // Example: the key "layout/fragment_home_0" returns R.layout.fragment_home, the same id that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 54. This closes the loop from tag to resource to local
      // id.
      sKeys.put("layout/fragment_home_0", com.epson.fastfoto.R.layout.fragment_home);
      // The infomation spelling appears in both the key and the resource field, matching the other
      // two places.
      sKeys.put("layout/fragment_infomation_settings_0", com.epson.fastfoto.R.layout.fragment_infomation_settings);
      sKeys.put("layout/fragment_introduction_0", com.epson.fastfoto.R.layout.fragment_introduction);
      sKeys.put("layout/fragment_kenburns_v2_0", com.epson.fastfoto.R.layout.fragment_kenburns_v2);
      // The dedail spelling appears in both the key and the resource field, matching the forward
      // lookup and the switch literal.
      sKeys.put("layout/fragment_logcat_dedail_0", com.epson.fastfoto.R.layout.fragment_logcat_dedail);
      sKeys.put("layout/fragment_main_connect_scanner_0", com.epson.fastfoto.R.layout.fragment_main_connect_scanner);
      sKeys.put("layout/fragment_menu_duration_0", com.epson.fastfoto.R.layout.fragment_menu_duration);
      sKeys.put("layout/fragment_menu_transition_0", com.epson.fastfoto.R.layout.fragment_menu_transition);
      sKeys.put("layout/fragment_menu_video_shape_0", com.epson.fastfoto.R.layout.fragment_menu_video_shape);
      sKeys.put("layout/fragment_organization_0", com.epson.fastfoto.R.layout.fragment_organization);
      sKeys.put("layout/fragment_photo_describe_0", com.epson.fastfoto.R.layout.fragment_photo_describe);
      sKeys.put("layout/fragment_photo_for_story_select_0", com.epson.fastfoto.R.layout.fragment_photo_for_story_select);
      sKeys.put("layout/fragment_photo_select_0", com.epson.fastfoto.R.layout.fragment_photo_select);
      sKeys.put("layout/fragment_powersave_settings_0", com.epson.fastfoto.R.layout.fragment_powersave_settings);
      sKeys.put("layout/fragment_product_information_0", com.epson.fastfoto.R.layout.fragment_product_information);
      sKeys.put("layout/fragment_scan_print_0", com.epson.fastfoto.R.layout.fragment_scan_print);
      sKeys.put("layout/fragment_scan_settings_0", com.epson.fastfoto.R.layout.fragment_scan_settings);
      sKeys.put("layout/fragment_scanner_list_0", com.epson.fastfoto.R.layout.fragment_scanner_list);
      sKeys.put("layout/fragment_scanner_settings_0", com.epson.fastfoto.R.layout.fragment_scanner_settings);
      sKeys.put("layout/fragment_scanning_0", com.epson.fastfoto.R.layout.fragment_scanning);
      sKeys.put("layout/fragment_select_music_0", com.epson.fastfoto.R.layout.fragment_select_music);
      sKeys.put("layout/fragment_select_photo_for_story_toolbar_0", com.epson.fastfoto.R.layout.fragment_select_photo_for_story_toolbar);
      sKeys.put("layout/fragment_select_photo_toolbar_0", com.epson.fastfoto.R.layout.fragment_select_photo_toolbar);
      sKeys.put("layout/fragment_setting_0", com.epson.fastfoto.R.layout.fragment_setting);
      sKeys.put("layout/fragment_setting_complete_0", com.epson.fastfoto.R.layout.fragment_setting_complete);
      sKeys.put("layout/fragment_sharing_0", com.epson.fastfoto.R.layout.fragment_sharing);
      sKeys.put("layout/fragment_show_scale_photo_0", com.epson.fastfoto.R.layout.fragment_show_scale_photo);
      sKeys.put("layout/fragment_story_add_image_0", com.epson.fastfoto.R.layout.fragment_story_add_image);
      sKeys.put("layout/fragment_story_import_image_0", com.epson.fastfoto.R.layout.fragment_story_import_image);
      sKeys.put("layout/fragment_story_making_0", com.epson.fastfoto.R.layout.fragment_story_making);
      sKeys.put("layout/fragment_story_narration_0", com.epson.fastfoto.R.layout.fragment_story_narration);
      sKeys.put("layout/fragment_story_player_0", com.epson.fastfoto.R.layout.fragment_story_player);
      sKeys.put("layout/fragment_story_player_fullscreen_0", com.epson.fastfoto.R.layout.fragment_story_player_fullscreen);
      sKeys.put("layout/fragment_story_preview_0", com.epson.fastfoto.R.layout.fragment_story_preview);
      sKeys.put("layout/fragment_story_text_0", com.epson.fastfoto.R.layout.fragment_story_text);
      sKeys.put("layout/fragment_story_transition_0", com.epson.fastfoto.R.layout.fragment_story_transition);
      sKeys.put("layout/fragment_text_for_image_0", com.epson.fastfoto.R.layout.fragment_text_for_image);
      sKeys.put("layout/fragment_upload_0", com.epson.fastfoto.R.layout.fragment_upload);
      sKeys.put("layout/fragment_welcome_0", com.epson.fastfoto.R.layout.fragment_welcome);
      // The key for header_story_option. Its value is the resource that maps to 93 in the forward
      // table.
      sKeys.put("layout/header_story_option_0", com.epson.fastfoto.R.layout.header_story_option);
      sKeys.put("layout/item_bottom_sheet_menu_0", com.epson.fastfoto.R.layout.item_bottom_sheet_menu);
      sKeys.put("layout/item_cloud_folder_0", com.epson.fastfoto.R.layout.item_cloud_folder);
      sKeys.put("layout/item_cloud_setting_0", com.epson.fastfoto.R.layout.item_cloud_setting);
      sKeys.put("layout/item_color_0", com.epson.fastfoto.R.layout.item_color);
      sKeys.put("layout/item_crop_scale_0", com.epson.fastfoto.R.layout.item_crop_scale);
      sKeys.put("layout/item_edit_image_0", com.epson.fastfoto.R.layout.item_edit_image);
      sKeys.put("layout/item_image_text_0", com.epson.fastfoto.R.layout.item_image_text);
      sKeys.put("layout/item_loading_0", com.epson.fastfoto.R.layout.item_loading);
      sKeys.put("layout/item_logcat_0", com.epson.fastfoto.R.layout.item_logcat);
      sKeys.put("layout/item_month_0", com.epson.fastfoto.R.layout.item_month);
      sKeys.put("layout/item_month_year_for_story_header_0", com.epson.fastfoto.R.layout.item_month_year_for_story_header);
      sKeys.put("layout/item_month_year_header_0", com.epson.fastfoto.R.layout.item_month_year_header);
      sKeys.put("layout/item_new_story_0", com.epson.fastfoto.R.layout.item_new_story);
      sKeys.put("layout/item_photo_0", com.epson.fastfoto.R.layout.item_photo);
      sKeys.put("layout/item_scanner_0", com.epson.fastfoto.R.layout.item_scanner);
      sKeys.put("layout/item_scanner_connect_0", com.epson.fastfoto.R.layout.item_scanner_connect);
      sKeys.put("layout/item_select_music_0", com.epson.fastfoto.R.layout.item_select_music);
      sKeys.put("layout/item_select_music_black_header_0", com.epson.fastfoto.R.layout.item_select_music_black_header);
      sKeys.put("layout/item_select_music_my_play_list_0", com.epson.fastfoto.R.layout.item_select_music_my_play_list);
      sKeys.put("layout/item_select_music_my_play_list_header_0", com.epson.fastfoto.R.layout.item_select_music_my_play_list_header);
      sKeys.put("layout/item_select_music_no_music_0", com.epson.fastfoto.R.layout.item_select_music_no_music);
      sKeys.put("layout/item_select_photo_0", com.epson.fastfoto.R.layout.item_select_photo);
      sKeys.put("layout/item_select_photo_for_story_0", com.epson.fastfoto.R.layout.item_select_photo_for_story);
      sKeys.put("layout/item_share_0", com.epson.fastfoto.R.layout.item_share);
      sKeys.put("layout/item_show_scale_photo_0", com.epson.fastfoto.R.layout.item_show_scale_photo);
      sKeys.put("layout/item_story_add_image_0", com.epson.fastfoto.R.layout.item_story_add_image);
      sKeys.put("layout/item_story_images_preview_edit_0", com.epson.fastfoto.R.layout.item_story_images_preview_edit);
      sKeys.put("layout/item_story_kenburn_option_0", com.epson.fastfoto.R.layout.item_story_kenburn_option);
      sKeys.put("layout/item_story_narration_0", com.epson.fastfoto.R.layout.item_story_narration);
      sKeys.put("layout/item_story_option_0", com.epson.fastfoto.R.layout.item_story_option);
      sKeys.put("layout/item_story_option_bottom_sheet_menu_0", com.epson.fastfoto.R.layout.item_story_option_bottom_sheet_menu);
      sKeys.put("layout/item_story_project_0", com.epson.fastfoto.R.layout.item_story_project);
      sKeys.put("layout/item_tag_filter_0", com.epson.fastfoto.R.layout.item_tag_filter);
      sKeys.put("layout/item_tag_selected_0", com.epson.fastfoto.R.layout.item_tag_selected);
      sKeys.put("layout/item_title_cloud_setting_0", com.epson.fastfoto.R.layout.item_title_cloud_setting);
      sKeys.put("layout/item_transition_select_0", com.epson.fastfoto.R.layout.item_transition_select);
      sKeys.put("layout/item_video_shape_recommend_story_option_0", com.epson.fastfoto.R.layout.item_video_shape_recommend_story_option);
      sKeys.put("layout/item_year_0", com.epson.fastfoto.R.layout.item_year);
      // The ken_burns_fragment key is distinct from the fragment_kenburns_v2 key above, so the two
      // never overwrite each other.
      sKeys.put("layout/ken_burns_fragment_0", com.epson.fastfoto.R.layout.ken_burns_fragment);
      // The key contains the word layout twice, once as the folder prefix and once as the start of
      // the file name.
      sKeys.put("layout/layout_app_bar_0", com.epson.fastfoto.R.layout.layout_app_bar);
      sKeys.put("layout/layout_dialog_alert_password_0", com.epson.fastfoto.R.layout.layout_dialog_alert_password);
      sKeys.put("layout/layout_loading_dialog_0", com.epson.fastfoto.R.layout.layout_loading_dialog);
      sKeys.put("layout/layout_prompts_dialog_0", com.epson.fastfoto.R.layout.layout_prompts_dialog);
      sKeys.put("layout/progress_dialog_0", com.epson.fastfoto.R.layout.progress_dialog);
      sKeys.put("layout/spinner_item_0", com.epson.fastfoto.R.layout.spinner_item);
      // The last of the 139 entries. A duplicate key would quietly replace the earlier value, so
      // each tag string appears only once.
      sKeys.put("layout/welcome_dialog_0", com.epson.fastfoto.R.layout.welcome_dialog);
    }
  }
}
