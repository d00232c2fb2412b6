/*
 * Maps Android layout resources to data-binding classes for this app. A layout's resource id is
 * first turned into a dense local id from 1 to 89 through layoutIds. That local id picks one of
 * two switch methods by blocks of 50, and the matching case checks the root view's tag string,
 * then either builds that layout's binding class or throws. getLayoutId works in the other
 * direction, turning a tag string into an R.layout id through InnerLayoutIdLookup, and
 * convertBrIdToString turns a bindable-property id into its name. The three tables must stay in
 * step: each layout appears once in layoutIds, once as a switch case and once as a tag key.
 */
package com.lorvevex.familyphotoframe;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.lorvevex.familyphotoframe.databinding.PhotoMixBindingImpl;
import com.lorvevex.familyphotoframe.databinding.FrameListBindingImpl;
import com.lorvevex.familyphotoframe.databinding.TitleBindingImpl;
import com.lorvevex.familyphotoframe.databinding.ItemCommonBindingImpl;
import com.lorvevex.familyphotoframe.databinding.ItemOptionalBindingImpl;
import com.lorvevex.familyphotoframe.databinding.RatioPanelBindingImpl;
import com.lorvevex.familyphotoframe.databinding.MainBindingImpl;
import com.lorvevex.familyphotoframe.databinding.ToolPanelBindingImpl;
import com.lorvevex.familyphotoframe.databinding.FavoriteItemBinding;
import com.lorvevex.familyphotoframe.databinding.PhotoDateItemBinding;
import com.lorvevex.familyphotoframe.databinding.ImageItemBinding;
import com.lorvevex.familyphotoframe.databinding.RotateResetBinding;
import com.lorvevex.familyphotoframe.databinding.BackgroundBinding;
import com.lorvevex.familyphotoframe.databinding.FramePickerBinding;
import com.lorvevex.familyphotoframe.databinding.CategoryItemBinding;
import com.lorvevex.familyphotoframe.databinding.FrameItemBinding;
import com.lorvevex.familyphotoframe.databinding.ImageItemBinding2;
import com.lorvevex.familyphotoframe.databinding.StickerPanelBindingImpl;
import com.lorvevex.familyphotoframe.databinding.CutoutScreenBinding;
import com.lorvevex.familyphotoframe.databinding.ShareBindingImpl;
import com.lorvevex.familyphotoframe.databinding.SimpleBindingImpl;
import com.lorvevex.familyphotoframe.databinding.StickerBindingImpl;
import com.lorvevex.familyphotoframe.databinding.FilterBindingImpl;
import com.lorvevex.familyphotoframe.databinding.FrameImageBinding;
import com.lorvevex.familyphotoframe.databinding.HorizontalListBinding2;
import com.lorvevex.familyphotoframe.databinding.CutoutScreenBinding2;
import com.lorvevex.familyphotoframe.databinding.LoadingBinding;
import com.lorvevex.familyphotoframe.databinding.PreviewImageBinding;
import com.lorvevex.familyphotoframe.databinding.CategoryBinding;
import com.lorvevex.familyphotoframe.databinding.TextViewBinding;
import com.lorvevex.familyphotoframe.databinding.FrameImageViewBinding;
import com.lorvevex.familyphotoframe.databinding.ControlPanelBindingImpl;
import com.lorvevex.familyphotoframe.databinding.CutoutEffectBindingImpl;
import com.lorvevex.familyphotoframe.databinding.FrameRecyclerBindingImpl;
import com.lorvevex.familyphotoframe.databinding.TabsViewPagerBindingImpl;
import com.lorvevex.familyphotoframe.databinding.AdjustItemBindingImpl;
import com.lorvevex.familyphotoframe.databinding.StickerCategoryBindingImpl;
import com.lorvevex.familyphotoframe.databinding.GliterBindingImpl;
import com.lorvevex.familyphotoframe.databinding.FrameMaskBindingImpl;
import com.lorvevex.familyphotoframe.databinding.SingleTextBindingImpl;
import com.lorvevex.familyphotoframe.databinding.TabbedPagerBindingImpl;
import com.lorvevex.familyphotoframe.databinding.TextEditorBindingImpl;
import com.lorvevex.familyphotoframe.databinding.NativeAdBindingImpl;
import com.lorvevex.familyphotoframe.databinding.ColorPickerBindingImpl;
import com.lorvevex.familyphotoframe.databinding.FrameImageBindingImpl;
import com.lorvevex.familyphotoframe.databinding.ImageCloseBindingImpl;
import com.lorvevex.familyphotoframe.databinding.DoneToggleBindingImpl;
import com.lorvevex.familyphotoframe.databinding.FreestyleBindingImpl;
import com.lorvevex.familyphotoframe.databinding.TintPanelBindingImpl;
import com.lorvevex.familyphotoframe.databinding.AlbumItemBindingImpl;
import com.lorvevex.familyphotoframe.databinding.BottomTypeBindingImpl;
import com.lorvevex.familyphotoframe.databinding.CardItemBindingImpl;
import com.lorvevex.familyphotoframe.databinding.AdjustPanelBindingImpl;
import com.lorvevex.familyphotoframe.databinding.LoadingFontBindingImpl;
import com.lorvevex.familyphotoframe.databinding.WallpaperPreviewBinding;
import com.lorvevex.familyphotoframe.databinding.GalleryBlurBinding;
import com.lorvevex.familyphotoframe.databinding.NumberItemBinding;
import com.lorvevex.familyphotoframe.databinding.BottomTypeItemBinding;
import com.lorvevex.familyphotoframe.databinding.PhotoItemBinding;
import com.lorvevex.familyphotoframe.databinding.StylishListBinding;
import com.lorvevex.familyphotoframe.databinding.SpinKitLoadingBinding;
import com.lorvevex.familyphotoframe.databinding.ScreenFrameBinding;
import com.lorvevex.familyphotoframe.databinding.ToolbarColorBinding;
import com.lorvevex.familyphotoframe.databinding.AlbumImageBinding;
import com.lorvevex.familyphotoframe.databinding.BottomTypeBinding2;
import com.lorvevex.familyphotoframe.databinding.MoreFrameBinding;
import com.lorvevex.familyphotoframe.databinding.OpacityBinding;
import com.lorvevex.familyphotoframe.databinding.LoadingBinding2;
import com.lorvevex.familyphotoframe.databinding.AlbumSelectorBinding;
import com.lorvevex.familyphotoframe.databinding.CommonRecyclerBinding;
import com.lorvevex.familyphotoframe.databinding.ImageCardBinding;
import com.lorvevex.familyphotoframe.databinding.BottomTypeBinding3;
import com.lorvevex.familyphotoframe.databinding.FilterStrengthBinding;
import com.lorvevex.familyphotoframe.databinding.FrameListBinding2;
import com.lorvevex.familyphotoframe.databinding.SpinnerFontBinding;
import com.lorvevex.familyphotoframe.databinding.PhotoEditorBinding;
import com.lorvevex.familyphotoframe.databinding.BackgroundListBinding;
import com.lorvevex.familyphotoframe.databinding.BackgroundBlurBinding;
import com.lorvevex.familyphotoframe.databinding.BottomTypeBinding4;
import com.lorvevex.familyphotoframe.databinding.ImageOnlyBinding2;
import com.lorvevex.familyphotoframe.databinding.StylishMirrorBinding;
import com.lorvevex.familyphotoframe.databinding.MainMirrorBinding;
import com.lorvevex.familyphotoframe.databinding.RecyclerFrameBinding;
import com.lorvevex.familyphotoframe.databinding.BackgroundItemBinding;
import com.lorvevex.familyphotoframe.databinding.ImageButtonBinding;
import com.lorvevex.familyphotoframe.databinding.ShapeImageBinding;
import com.lorvevex.familyphotoframe.databinding.PhotoMixBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the DataBinderMapper lookup methods with answers taken from static tables filled in
 * class initializers. No instance fields exist, so instances are interchangeable and the result of
 * one call never depends on earlier calls.
 */
public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the local ids 1 to 89 declared below.
   * SparseIntArray.get returns 0 for a missing key, and no layout uses 0 as its local id, so
   * getDataBinder reads 0 as "not handled here". The capacity of 89 equals the number of put calls
   * in the static block.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(89);

  /**
   * Local ids are dense, start at 1 and follow the alphabetical order of the layout file names.
   * The value decides which method holds the case: 1 to 50 go in createBindingPart1 and 51 to 89
   * in createBindingPart2. Inserting a layout in the middle renumbers every later constant and can
   * push a case across that boundary, so the case must move with it.
   */
  private static final int LAYOUT_ACTIVITYALBUMDEFAULT = 1;

  private static final int LAYOUT_ACTIVITYCROP = 2;

  private static final int LAYOUT_ACTIVITYCUTOUT = 3;

  private static final int LAYOUT_ACTIVITYCUTOUTCHOOSE = 4;

  private static final int LAYOUT_ACTIVITYCUTOUTEFFECT = 5;

  private static final int LAYOUT_ACTIVITYCUTOUTPICKER = 6;

  private static final int LAYOUT_ACTIVITYFRAMEPICKER = 7;

  private static final int LAYOUT_ACTIVITYFREESTYLE = 8;

  private static final int LAYOUT_ACTIVITYIMAGEPREVIEW = 9;

  /**
   * Id 10 sits in the first block: (10 - 1) / 50 = 0, so its case lives in createBindingPart1.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYMULTISELECTOR = 11;

  private static final int LAYOUT_ACTIVITYPHOTOEDITOR = 12;

  private static final int LAYOUT_ACTIVITYPHOTOEDITORMIRROR = 13;

  private static final int LAYOUT_ACTIVITYPHOTOEDITORPHOTOMIX = 14;

  private static final int LAYOUT_ACTIVITYPLAYFRAME = 15;

  private static final int LAYOUT_ACTIVITYPREVIEW = 16;

  private static final int LAYOUT_ACTIVITYSHARE = 17;

  private static final int LAYOUT_ACTIVITYSPLASH = 18;

  private static final int LAYOUT_CUSTOMTABADJUSTTINT = 19;

  private static final int LAYOUT_FRAGMENTADDTEXT = 20;

  private static final int LAYOUT_FRAGMENTBOTTOMADJUSTTINT = 21;

  private static final int LAYOUT_FRAGMENTBOTTOMBACKGROUNDBLURIMAGE = 22;

  private static final int LAYOUT_FRAGMENTBOTTOMBACKGROUNDCOLOR = 23;

  private static final int LAYOUT_FRAGMENTBOTTOMCOMMON = 24;

  private static final int LAYOUT_FRAGMENTBOTTOMLAYOUTBACKGROUND = 25;

  private static final int LAYOUT_FRAGMENTFRAMEFAVORITE = 26;

  private static final int LAYOUT_FRAGMENTLOADMOREREFRESH = 27;

  private static final int LAYOUT_FRAGMENTMAIN = 28;

  private static final int LAYOUT_FRAGMENTONLINE = 29;

  private static final int LAYOUT_HORIZONTALLINE = 30;

  private static final int LAYOUT_IMAGEFULLSCREENPREVIEW = 31;

  private static final int LAYOUT_ITEMADJUST = 32;

  private static final int LAYOUT_ITEMADS = 33;

  private static final int LAYOUT_ITEMALBUM = 34;

  private static final int LAYOUT_ITEMALBUMCUSTOM = 35;

  private static final int LAYOUT_ITEMALBUMDETAIL = 36;

  private static final int LAYOUT_ITEMALBUMDETAILCAMERA = 37;

  private static final int LAYOUT_ITEMBACKGROUNDBLUR = 38;

  private static final int LAYOUT_ITEMBACKGROUNDTYPE = 39;

  private static final int LAYOUT_ITEMBOTTOMCATEGORY = 40;

  private static final int LAYOUT_ITEMBOTTOMCATEGORYFAVORITE = 41;

  private static final int LAYOUT_ITEMBOTTOMCATEGORYSTICKER = 42;

  private static final int LAYOUT_ITEMBOTTOMCATEGORYSTICKERIMAGE = 43;

  private static final int LAYOUT_ITEMBOTTOMCATEGORYSTICKERMORE = 44;

  private static final int LAYOUT_ITEMBOTTOMCATEGORYSTICKERNORMAL = 45;

  private static final int LAYOUT_ITEMBOTTOMDRAWCOLOR = 46;

  private static final int LAYOUT_ITEMBOTTOMDRAWNAVIGATE = 47;

  private static final int LAYOUT_ITEMBOTTOMNAVIGATE = 48;

  private static final int LAYOUT_ITEMBOTTOMNAVIGATEWRAP = 49;

  /**
   * 50 is the last id handled by createBindingPart1, because (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ITEMBOTTOMRATIO = 50;

  /**
   * 51 is the first id handled by createBindingPart2, because (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ITEMBOTTOMSTYLE = 51;

  private static final int LAYOUT_ITEMCOLORS = 52;

  private static final int LAYOUT_ITEMCOMMONTYPE = 53;

  private static final int LAYOUT_ITEMCREATEDATEPHOTO = 54;

  private static final int LAYOUT_ITEMFAVORITEIFRAME = 55;

  private static final int LAYOUT_ITEMFILTER = 56;

  private static final int LAYOUT_ITEMFONT = 57;

  private static final int LAYOUT_ITEMGLITER = 58;

  private static final int LAYOUT_ITEMIFRAME = 59;

  private static final int LAYOUT_ITEMINDICATOR = 60;

  private static final int LAYOUT_ITEMLIBRARY = 61;

  private static final int LAYOUT_ITEMMOREFRAME = 62;

  private static final int LAYOUT_ITEMPHOTOMIX = 63;

  private static final int LAYOUT_ITEMPOPUP = 64;

  private static final int LAYOUT_ITEMSHAPES = 65;

  private static final int LAYOUT_ITEMSPINNERIMAGEPREVIEW = 66;

  private static final int LAYOUT_ITEMSTICKER = 67;

  private static final int LAYOUT_ITEMSTICKERSTATUS = 68;

  private static final int LAYOUT_ITEMSUBCUTOUT = 69;

  private static final int LAYOUT_ITEMSUBCUTOUTCUSTOM = 70;

  private static final int LAYOUT_ITEMSUBIFRAME = 71;

  private static final int LAYOUT_ITEMSUBLIST = 72;

  private static final int LAYOUT_LAYOUTCUSTOMADJUST = 73;

  private static final int LAYOUT_LAYOUTCUSTOMDRAW = 74;

  private static final int LAYOUT_LAYOUTCUSTOMDRAWCOLOR = 75;

  private static final int LAYOUT_LAYOUTCUSTOMFRAME = 76;

  private static final int LAYOUT_LAYOUTCUSTOMMIRROR = 77;

  private static final int LAYOUT_LAYOUTCUSTOMPHOTOMIX = 78;

  private static final int LAYOUT_LAYOUTCUSTOMRATIO = 79;

  private static final int LAYOUT_LAYOUTCUSTOMROTATE = 80;

  private static final int LAYOUT_LAYOUTCUSTOMSTICKER = 81;

  private static final int LAYOUT_LAYOUTPANELTOOLFAVORITEFRAME = 82;

  private static final int LAYOUT_LAYOUTSTYLISHHEADER = 83;

  private static final int LAYOUT_LAYOUTSTYLISHTITLE = 84;

  private static final int LAYOUT_LAYOUTSTYLISHTOOLBAR = 85;

  private static final int LAYOUT_SPINNERDOWNLOADVIEW = 86;

  private static final int LAYOUT_SPINNERKITTHREEBOUND = 87;

  private static final int LAYOUT_SPINNERKITVIEW = 88;

  /**
   * The highest id, 89, equals the capacities given to layoutIds and InnerLayoutIdLookup.sKeys. A
   * ninetieth layout would still land on method index 1, since (90 - 1) / 50 = 1, and both
   * capacities would then be one short.
   */
  private static final int LAYOUT_SPINNERSAVINGVIEW = 89;

  static {
    // Runs once, when the class is initialized, so the table is full before any getDataBinder call
    // can read it. Each put pairs one layout resource id with the local id of the same name, and
    // each of the 89 constants is used exactly once.
    layoutIds.put(R.layout.activity_album_default, LAYOUT_ACTIVITYALBUMDEFAULT);
    layoutIds.put(R.layout.activity_crop, LAYOUT_ACTIVITYCROP);
    layoutIds.put(R.layout.activity_cutout, LAYOUT_ACTIVITYCUTOUT);
    layoutIds.put(R.layout.activity_cutout_choose, LAYOUT_ACTIVITYCUTOUTCHOOSE);
    layoutIds.put(R.layout.activity_cutout_effect, LAYOUT_ACTIVITYCUTOUTEFFECT);
    layoutIds.put(R.layout.activity_cutout_picker, LAYOUT_ACTIVITYCUTOUTPICKER);
    layoutIds.put(R.layout.activity_frame_picker, LAYOUT_ACTIVITYFRAMEPICKER);
    layoutIds.put(R.layout.activity_freestyle, LAYOUT_ACTIVITYFREESTYLE);
    layoutIds.put(R.layout.activity_image_preview, LAYOUT_ACTIVITYIMAGEPREVIEW);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_multiselector, LAYOUT_ACTIVITYMULTISELECTOR);
    layoutIds.put(R.layout.activity_photo_editor, LAYOUT_ACTIVITYPHOTOEDITOR);
    layoutIds.put(R.layout.activity_photo_editor_mirror, LAYOUT_ACTIVITYPHOTOEDITORMIRROR);
    layoutIds.put(R.layout.activity_photo_editor_photomix, LAYOUT_ACTIVITYPHOTOEDITORPHOTOMIX);
    layoutIds.put(R.layout.activity_play_frame, LAYOUT_ACTIVITYPLAYFRAME);
    layoutIds.put(R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
    layoutIds.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.custom_tab_adjust_tint, LAYOUT_CUSTOMTABADJUSTTINT);
    layoutIds.put(R.layout.fragment_add_text, LAYOUT_FRAGMENTADDTEXT);
    layoutIds.put(R.layout.fragment_bottom_adjust_tint, LAYOUT_FRAGMENTBOTTOMADJUSTTINT);
    layoutIds.put(R.layout.fragment_bottom_background_blurimage, LAYOUT_FRAGMENTBOTTOMBACKGROUNDBLURIMAGE);
    layoutIds.put(R.layout.fragment_bottom_background_color, LAYOUT_FRAGMENTBOTTOMBACKGROUNDCOLOR);
    layoutIds.put(R.layout.fragment_bottom_common, LAYOUT_FRAGMENTBOTTOMCOMMON);
    layoutIds.put(R.layout.fragment_bottom_layout_background, LAYOUT_FRAGMENTBOTTOMLAYOUTBACKGROUND);
    layoutIds.put(R.layout.fragment_frame_favorite, LAYOUT_FRAGMENTFRAMEFAVORITE);
    layoutIds.put(R.layout.fragment_loadmore_refresh, LAYOUT_FRAGMENTLOADMOREREFRESH);
    layoutIds.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    layoutIds.put(R.layout.fragment_online, LAYOUT_FRAGMENTONLINE);
    layoutIds.put(R.layout.horizontal_line, LAYOUT_HORIZONTALLINE);
    layoutIds.put(R.layout.image_fullscreen_preview, LAYOUT_IMAGEFULLSCREENPREVIEW);
    layoutIds.put(R.layout.item_adjust, LAYOUT_ITEMADJUST);
    layoutIds.put(R.layout.item_ads, LAYOUT_ITEMADS);
    layoutIds.put(R.layout.item_album, LAYOUT_ITEMALBUM);
    layoutIds.put(R.layout.item_album_custom, LAYOUT_ITEMALBUMCUSTOM);
    layoutIds.put(R.layout.item_album_detail, LAYOUT_ITEMALBUMDETAIL);
    layoutIds.put(R.layout.item_album_detail_camera, LAYOUT_ITEMALBUMDETAILCAMERA);
    layoutIds.put(R.layout.item_background_blur, LAYOUT_ITEMBACKGROUNDBLUR);
    layoutIds.put(R.layout.item_background_type, LAYOUT_ITEMBACKGROUNDTYPE);
    layoutIds.put(R.layout.item_bottom_category, LAYOUT_ITEMBOTTOMCATEGORY);
    layoutIds.put(R.layout.item_bottom_category_favorite, LAYOUT_ITEMBOTTOMCATEGORYFAVORITE);
    layoutIds.put(R.layout.item_bottom_category_sticker, LAYOUT_ITEMBOTTOMCATEGORYSTICKER);
    layoutIds.put(R.layout.item_bottom_category_sticker_image, LAYOUT_ITEMBOTTOMCATEGORYSTICKERIMAGE);
    layoutIds.put(R.layout.item_bottom_category_sticker_more, LAYOUT_ITEMBOTTOMCATEGORYSTICKERMORE);
    layoutIds.put(R.layout.item_bottom_category_sticker_normal, LAYOUT_ITEMBOTTOMCATEGORYSTICKERNORMAL);
    layoutIds.put(R.layout.item_bottom_draw_color, LAYOUT_ITEMBOTTOMDRAWCOLOR);
    layoutIds.put(R.layout.item_bottom_draw_navigate, LAYOUT_ITEMBOTTOMDRAWNAVIGATE);
    layoutIds.put(R.layout.item_bottom_navigate, LAYOUT_ITEMBOTTOMNAVIGATE);
    layoutIds.put(R.layout.item_bottom_navigate_wrap, LAYOUT_ITEMBOTTOMNAVIGATEWRAP);
    layoutIds.put(R.layout.item_bottom_ratio, LAYOUT_ITEMBOTTOMRATIO);
    layoutIds.put(R.layout.item_bottom_style, LAYOUT_ITEMBOTTOMSTYLE);
    layoutIds.put(R.layout.item_colors, LAYOUT_ITEMCOLORS);
    layoutIds.put(R.layout.item_common_type, LAYOUT_ITEMCOMMONTYPE);
    layoutIds.put(R.layout.item_create_date_photo, LAYOUT_ITEMCREATEDATEPHOTO);
    layoutIds.put(R.layout.item_favorite_iframe, LAYOUT_ITEMFAVORITEIFRAME);
    layoutIds.put(R.layout.item_filter, LAYOUT_ITEMFILTER);
    layoutIds.put(R.layout.item_font, LAYOUT_ITEMFONT);
    layoutIds.put(R.layout.item_gliter, LAYOUT_ITEMGLITER);
    layoutIds.put(R.layout.item_iframe, LAYOUT_ITEMIFRAME);
    layoutIds.put(R.layout.item_indicator, LAYOUT_ITEMINDICATOR);
    layoutIds.put(R.layout.item_library, LAYOUT_ITEMLIBRARY);
    layoutIds.put(R.layout.item_more_frame, LAYOUT_ITEMMOREFRAME);
    layoutIds.put(R.layout.item_photo_mix, LAYOUT_ITEMPHOTOMIX);
    layoutIds.put(R.layout.item_popup, LAYOUT_ITEMPOPUP);
    layoutIds.put(R.layout.item_shapes, LAYOUT_ITEMSHAPES);
    layoutIds.put(R.layout.item_spinner_image_preview, LAYOUT_ITEMSPINNERIMAGEPREVIEW);
    layoutIds.put(R.layout.item_sticker, LAYOUT_ITEMSTICKER);
    layoutIds.put(R.layout.item_sticker_status, LAYOUT_ITEMSTICKERSTATUS);
    layoutIds.put(R.layout.item_sub_cutout, LAYOUT_ITEMSUBCUTOUT);
    layoutIds.put(R.layout.item_sub_cutout_custom, LAYOUT_ITEMSUBCUTOUTCUSTOM);
    layoutIds.put(R.layout.item_sub_iframe, LAYOUT_ITEMSUBIFRAME);
    layoutIds.put(R.layout.item_sub_list, LAYOUT_ITEMSUBLIST);
    layoutIds.put(R.layout.layout_custom_adjust, LAYOUT_LAYOUTCUSTOMADJUST);
    layoutIds.put(R.layout.layout_custom_draw, LAYOUT_LAYOUTCUSTOMDRAW);
    layoutIds.put(R.layout.layout_custom_draw_color, LAYOUT_LAYOUTCUSTOMDRAWCOLOR);
    layoutIds.put(R.layout.layout_custom_frame, LAYOUT_LAYOUTCUSTOMFRAME);
    layoutIds.put(R.layout.layout_custom_mirror, LAYOUT_LAYOUTCUSTOMMIRROR);
    layoutIds.put(R.layout.layout_custom_photomix, LAYOUT_LAYOUTCUSTOMPHOTOMIX);
    layoutIds.put(R.layout.layout_custom_ratio, LAYOUT_LAYOUTCUSTOMRATIO);
    layoutIds.put(R.layout.layout_custom_rotate, LAYOUT_LAYOUTCUSTOMROTATE);
    layoutIds.put(R.layout.layout_custom_sticker, LAYOUT_LAYOUTCUSTOMSTICKER);
    layoutIds.put(R.layout.layout_panel_tool_favorite_frame, LAYOUT_LAYOUTPANELTOOLFAVORITEFRAME);
    layoutIds.put(R.layout.layout_stylish_header, LAYOUT_LAYOUTSTYLISHHEADER);
    layoutIds.put(R.layout.layout_stylish_title, LAYOUT_LAYOUTSTYLISHTITLE);
    layoutIds.put(R.layout.layout_stylish_toolbar, LAYOUT_LAYOUTSTYLISHTOOLBAR);
    layoutIds.put(R.layout.spinner_downloadview, LAYOUT_SPINNERDOWNLOADVIEW);
    layoutIds.put(R.layout.spinner_kitthreebound, LAYOUT_SPINNERKITTHREEBOUND);
    layoutIds.put(R.layout.spinner_kitview, LAYOUT_SPINNERKITVIEW);
    layoutIds.put(R.layout.spinner_savingview, LAYOUT_SPINNERSAVINGVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id comes back as 0 here, fails the test below and ends at the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be handled, so views inflated from other
      // layouts are never required to carry one.
      final Object tag = view.getTag();
      // A handled layout whose root has no tag can't be matched against any expected tag string.
      // Failing here makes the problem visible, where a null return would look like an unknown
      // layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50, one creation method per group
      int methodIndex = (localizedLayoutId - 1) / 50;
      // For example, id 32 gives 31 / 50 = 0 and id 1 gives 0 / 50 = 0, so the whole range 1 to 50
      // takes this branch.
      if(methodIndex == 0) {
        return createBindingPart1(component, view, localizedLayoutId, tag);
      }
      // Index 1 covers local ids 51 to 100, of which 51 to 89 are in use; for example, id 89 gives
      // 88 / 50 = 1.
      if(methodIndex == 1) {
        return createBindingPart2(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for ids absent from layoutIds, which tells the caller this mapper has no binding for
    // the layout.
    return null;
  }

  /**
   * Holds the cases for local ids 1 to 50, and getDataBinder has already checked that tag is not
   * null. In each case the expected tag literal is the receiver of equals, so a tag of any class
   * is compared without a cast, and anything but that exact string drops to the throw. No case
   * tries another layout as a fallback. Each binding constructor receives the component and the
   * view unchanged.
   */
  private final ViewDataBinding createBindingPart1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Each case either returns a new binding or throws, so none falls through into the next case.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYALBUMDEFAULT: {
        // The expected tag is built from the folder name "layout", the layout name and the suffix
        // _0. The same string is a key in InnerLayoutIdLookup, so getLayoutId of this tag leads
        // back to this case through layoutIds.
        if ("layout/activity_album_default_0".equals(tag)) {
          // Written with its full package name because LibraryBindingImpl is not among the
          // imports.
          return new com.lorvevex.familyphotoframe.databinding.LibraryBindingImpl(component, view);
        }
        // The message names the layout and includes the received tag, so a log shows what the view
        // actually carried.
        throw new IllegalArgumentException("The tag for activity_album_default is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCROP: {
        if ("layout/activity_crop_0".equals(tag)) {
          // Written with its full package name because CropScreenBinding is not among the imports.
          return new com.lorvevex.familyphotoframe.databinding.CropScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crop is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUTOUT: {
        if ("layout/activity_cutout_0".equals(tag)) {
          return new CutoutScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cutout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUTOUTCHOOSE: {
        // activity_cutout and activity_cutout_choose share a prefix, but equals compares the whole
        // string, so a tag for one never satisfies the other's case.
        if ("layout/activity_cutout_choose_0".equals(tag)) {
          return new CutoutScreenBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cutout_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUTOUTEFFECT: {
        if ("layout/activity_cutout_effect_0".equals(tag)) {
          return new CutoutEffectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cutout_effect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUTOUTPICKER: {
        // The four activity_cutout layouts take ids 3 to 6 and each has its own tag. A view
        // inflated from one of them can only be bound with the class chosen in its own case.
        if ("layout/activity_cutout_picker_0".equals(tag)) {
          return new FrameRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cutout_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRAMEPICKER: {
        if ("layout/activity_frame_picker_0".equals(tag)) {
          return new TabbedPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_frame_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFREESTYLE: {
        if ("layout/activity_freestyle_0".equals(tag)) {
          return new FreestyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_freestyle is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGEPREVIEW: {
        if ("layout/activity_image_preview_0".equals(tag)) {
          return new WallpaperPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ScreenFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMULTISELECTOR: {
        if ("layout/activity_multiselector_0".equals(tag)) {
          return new AlbumSelectorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_multiselector is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOEDITOR: {
        if ("layout/activity_photo_editor_0".equals(tag)) {
          return new PhotoEditorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_editor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOEDITORMIRROR: {
        // The three photo editor layouts, ids 12 to 14, differ only in their suffix, so exact tag
        // matching is what keeps their bindings apart.
        if ("layout/activity_photo_editor_mirror_0".equals(tag)) {
          return new MainMirrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_editor_mirror is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOEDITORPHOTOMIX: {
        if ("layout/activity_photo_editor_photomix_0".equals(tag)) {
          return new PhotoMixBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_editor_photomix is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYFRAME: {
        if ("layout/activity_play_frame_0".equals(tag)) {
          return new MainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_play_frame is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREVIEW: {
        if ("layout/activity_preview_0".equals(tag)) {
          return new BackgroundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHARE: {
        if ("layout/activity_share_0".equals(tag)) {
          return new ShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        // Id 18; the root of activity_splash must carry exactly this tag, or the case throws and
        // names activity_splash in the message.
        if ("layout/activity_splash_0".equals(tag)) {
          return new LoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMTABADJUSTTINT: {
        // custom_tab_adjust_tint, id 19, and fragment_bottom_adjust_tint, id 21, are separate
        // layouts with separate tags and separate binding classes.
        if ("layout/custom_tab_adjust_tint_0".equals(tag)) {
          return new TabsViewPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_tab_adjust_tint is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDTEXT: {
        if ("layout/fragment_add_text_0".equals(tag)) {
          return new TextEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_text is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMADJUSTTINT: {
        if ("layout/fragment_bottom_adjust_tint_0".equals(tag)) {
          return new TintPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_adjust_tint is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMBACKGROUNDBLURIMAGE: {
        // Id 22. This layout is a different layout from item_background_blur at id 38, and each is
        // matched only by its own tag.
        if ("layout/fragment_bottom_background_blurimage_0".equals(tag)) {
          return new GalleryBlurBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_background_blurimage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMBACKGROUNDCOLOR: {
        if ("layout/fragment_bottom_background_color_0".equals(tag)) {
          return new ToolbarColorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_background_color is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMCOMMON: {
        if ("layout/fragment_bottom_common_0".equals(tag)) {
          return new CommonRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_common is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMLAYOUTBACKGROUND: {
        if ("layout/fragment_bottom_layout_background_0".equals(tag)) {
          return new BackgroundListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_layout_background is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFRAMEFAVORITE: {
        if ("layout/fragment_frame_favorite_0".equals(tag)) {
          return new RecyclerFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_frame_favorite is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOADMOREREFRESH: {
        if ("layout/fragment_loadmore_refresh_0".equals(tag)) {
          return new FrameListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loadmore_refresh is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new ToolPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONLINE: {
        if ("layout/fragment_online_0".equals(tag)) {
          return new FramePickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online is invalid. Received: " + tag);
      }
      case  LAYOUT_HORIZONTALLINE: {
        // Id 30, (30 - 1) / 50 = 0, still in the first block like every id up to 50.
        if ("layout/horizontal_line_0".equals(tag)) {
          return new SimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_line is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGEFULLSCREENPREVIEW: {
        if ("layout/image_fullscreen_preview_0".equals(tag)) {
          return new PreviewImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for image_fullscreen_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADJUST: {
        // Id 32 in this method. layout_custom_adjust at id 73 is a separate layout and is handled
        // in createBindingPart2.
        if ("layout/item_adjust_0".equals(tag)) {
          return new AdjustItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_adjust is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADS: {
        if ("layout/item_ads_0".equals(tag)) {
          return new NativeAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ads is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALBUM: {
        // item_album and its three longer relatives, ids 34 to 37, each need their own full tag. A
        // tag of "layout/item_album_custom_0" therefore fails this case.
        if ("layout/item_album_0".equals(tag)) {
          return new AlbumItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALBUMCUSTOM: {
        if ("layout/item_album_custom_0".equals(tag)) {
          return new NumberItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALBUMDETAIL: {
        if ("layout/item_album_detail_0".equals(tag)) {
          return new AlbumImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALBUMDETAILCAMERA: {
        // Id 37, the longest of the item_album names, and the tag must match all of it.
        if ("layout/item_album_detail_camera_0".equals(tag)) {
          return new ImageCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_album_detail_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBACKGROUNDBLUR: {
        if ("layout/item_background_blur_0".equals(tag)) {
          return new BackgroundBlurBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_background_blur is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBACKGROUNDTYPE: {
        if ("layout/item_background_type_0".equals(tag)) {
          return new BackgroundItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_background_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMCATEGORY: {
        if ("layout/item_bottom_category_0".equals(tag)) {
          return new TitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMCATEGORYFAVORITE: {
        if ("layout/item_bottom_category_favorite_0".equals(tag)) {
          return new FavoriteItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_category_favorite is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMCATEGORYSTICKER: {
        // The five item_bottom_category layouts, ids 40 to 45, share a prefix. Each case accepts
        // only its own complete tag and builds a different class.
        if ("layout/item_bottom_category_sticker_0".equals(tag)) {
          return new CategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_category_sticker is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMCATEGORYSTICKERIMAGE: {
        if ("layout/item_bottom_category_sticker_image_0".equals(tag)) {
          return new StickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_category_sticker_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMCATEGORYSTICKERMORE: {
        if ("layout/item_bottom_category_sticker_more_0".equals(tag)) {
          return new CategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_category_sticker_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMCATEGORYSTICKERNORMAL: {
        if ("layout/item_bottom_category_sticker_normal_0".equals(tag)) {
          return new StickerCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_category_sticker_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMDRAWCOLOR: {
        // Id 46. layout_custom_draw_color at id 75 is a separate layout handled in
        // createBindingPart2.
        if ("layout/item_bottom_draw_color_0".equals(tag)) {
          return new ColorPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_draw_color is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMDRAWNAVIGATE: {
        if ("layout/item_bottom_draw_navigate_0".equals(tag)) {
          return new BottomTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_draw_navigate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMNAVIGATE: {
        if ("layout/item_bottom_navigate_0".equals(tag)) {
          return new BottomTypeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_navigate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMNAVIGATEWRAP: {
        // item_bottom_navigate at 48 and item_bottom_navigate_wrap at 49 sit next to each other in
        // both numbering and naming. Only the exact tag decides between them.
        if ("layout/item_bottom_navigate_wrap_0".equals(tag)) {
          return new BottomTypeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_navigate_wrap is invalid. Received: " + tag);
      }
      // Id 50 is the last value that dispatch sends to this method. Cases for 51 and above belong
      // in createBindingPart2, because (id - 1) / 50 is 1 for them.
      case  LAYOUT_ITEMBOTTOMRATIO: {
        if ("layout/item_bottom_ratio_0".equals(tag)) {
          return new BottomTypeBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_ratio is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Applies the same rule as createBindingPart1 to local ids 51 to 89. The view's tag must equal
   * the one expected string for the layout; otherwise an IllegalArgumentException names the layout
   * and the received tag. tag is non-null on entry because getDataBinder checks it first.
   */
  private final ViewDataBinding createBindingPart2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Id 51, the first case sent here: (51 - 1) / 50 = 1.
      case  LAYOUT_ITEMBOTTOMSTYLE: {
        if ("layout/item_bottom_style_0".equals(tag)) {
          return new BottomTypeBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOLORS: {
        // Id 52. The tag must be "layout/item_colors_0" exactly; a tag for any other item layout
        // lands on the throw below.
        if ("layout/item_colors_0".equals(tag)) {
          return new ImageButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_colors is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMONTYPE: {
        if ("layout/item_common_type_0".equals(tag)) {
          return new ItemCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCREATEDATEPHOTO: {
        if ("layout/item_create_date_photo_0".equals(tag)) {
          return new PhotoDateItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_create_date_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAVORITEIFRAME: {
        if ("layout/item_favorite_iframe_0".equals(tag)) {
          return new FrameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_favorite_iframe is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTER: {
        // Id 56; this is the case reached in the item_filter example traced at getDataBinder.
        if ("layout/item_filter_0".equals(tag)) {
          return new FilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFONT: {
        if ("layout/item_font_0".equals(tag)) {
          return new TextViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_font is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGLITER: {
        if ("layout/item_gliter_0".equals(tag)) {
          return new GliterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gliter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIFRAME: {
        // item_favorite_iframe at 55, item_iframe at 59 and item_sub_iframe at 71 are three
        // separate layouts, each with its own tag and binding class.
        if ("layout/item_iframe_0".equals(tag)) {
          return new FrameImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_iframe is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINDICATOR: {
        if ("layout/item_indicator_0".equals(tag)) {
          return new CardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIBRARY: {
        if ("layout/item_library_0".equals(tag)) {
          return new PhotoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_library is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOREFRAME: {
        if ("layout/item_more_frame_0".equals(tag)) {
          return new MoreFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_more_frame is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHOTOMIX: {
        if ("layout/item_photo_mix_0".equals(tag)) {
          return new FilterStrengthBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_photo_mix is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPUP: {
        if ("layout/item_popup_0".equals(tag)) {
          return new ImageOnlyBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHAPES: {
        if ("layout/item_shapes_0".equals(tag)) {
          return new ShapeImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shapes is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSPINNERIMAGEPREVIEW: {
        // Id 66, (66 - 1) / 50 = 1, so this case lives here and not in createBindingPart1.
        if ("layout/item_spinner_image_preview_0".equals(tag)) {
          return new ItemOptionalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_spinner_image_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTICKER: {
        // item_sticker at 67 and item_sticker_status at 68 share a prefix. Exact tag equality
        // keeps a status view from being bound with the plain sticker class.
        if ("layout/item_sticker_0".equals(tag)) {
          return new ImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTICKERSTATUS: {
        if ("layout/item_sticker_status_0".equals(tag)) {
          return new ImageItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBCUTOUT: {
        // item_sub_cutout at 69 and item_sub_cutout_custom at 70 are told apart only by the full
        // tag text.
        if ("layout/item_sub_cutout_0".equals(tag)) {
          return new FrameImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_cutout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBCUTOUTCUSTOM: {
        if ("layout/item_sub_cutout_custom_0".equals(tag)) {
          return new FrameImageViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_cutout_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBIFRAME: {
        if ("layout/item_sub_iframe_0".equals(tag)) {
          return new FrameMaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_iframe is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBLIST: {
        if ("layout/item_sub_list_0".equals(tag)) {
          return new ImageCloseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMADJUST: {
        if ("layout/layout_custom_adjust_0".equals(tag)) {
          return new AdjustPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_adjust is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMDRAW: {
        // layout_custom_draw at 74 and layout_custom_draw_color at 75 share a prefix but have
        // separate cases and separate classes.
        if ("layout/layout_custom_draw_0".equals(tag)) {
          return new StylishListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_draw is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMDRAWCOLOR: {
        if ("layout/layout_custom_draw_color_0".equals(tag)) {
          return new OpacityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_draw_color is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMFRAME: {
        // The layout_custom group fills ids 73 to 81, all inside the second block.
        if ("layout/layout_custom_frame_0".equals(tag)) {
          return new FrameListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_frame is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMMIRROR: {
        if ("layout/layout_custom_mirror_0".equals(tag)) {
          return new StylishMirrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_mirror is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMPHOTOMIX: {
        if ("layout/layout_custom_photomix_0".equals(tag)) {
          return new PhotoMixBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_photomix is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMRATIO: {
        if ("layout/layout_custom_ratio_0".equals(tag)) {
          return new RatioPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_ratio is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMROTATE: {
        if ("layout/layout_custom_rotate_0".equals(tag)) {
          return new RotateResetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_rotate is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMSTICKER: {
        if ("layout/layout_custom_sticker_0".equals(tag)) {
          return new StickerPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_sticker is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPANELTOOLFAVORITEFRAME: {
        if ("layout/layout_panel_tool_favorite_frame_0".equals(tag)) {
          return new HorizontalListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_panel_tool_favorite_frame is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSTYLISHHEADER: {
        // The three layout_stylish layouts take ids 83 to 85, and each root must carry its own
        // tag.
        if ("layout/layout_stylish_header_0".equals(tag)) {
          return new ControlPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stylish_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSTYLISHTITLE: {
        if ("layout/layout_stylish_title_0".equals(tag)) {
          return new SingleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stylish_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSTYLISHTOOLBAR: {
        if ("layout/layout_stylish_toolbar_0".equals(tag)) {
          return new DoneToggleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stylish_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_SPINNERDOWNLOADVIEW: {
        // The four spinner layouts take the last ids, 86 to 89.
        if ("layout/spinner_downloadview_0".equals(tag)) {
          return new LoadingFontBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for spinner_downloadview is invalid. Received: " + tag);
      }
      case  LAYOUT_SPINNERKITTHREEBOUND: {
        if ("layout/spinner_kitthreebound_0".equals(tag)) {
          return new SpinKitLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spinner_kitthreebound is invalid. Received: " + tag);
      }
      case  LAYOUT_SPINNERKITVIEW: {
        if ("layout/spinner_kitview_0".equals(tag)) {
          return new LoadingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for spinner_kitview is invalid. Received: " + tag);
      }
      case  LAYOUT_SPINNERSAVINGVIEW: {
        // Id 89, the highest local id: (89 - 1) / 50 = 1.
        if ("layout/spinner_savingview_0".equals(tag)) {
          return new SpinnerFontBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for spinner_savingview is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard must come first, because views[0] below would fail on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; the tags of the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the "no match" result, since Android resource ids are nonzero. A null tag gets it here
    // without touching the map.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that class's static block, so the table
    // is filled on the first tag lookup and not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // before the return.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the one mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Table from BR id to name. Ids 0..9 are dense and each maps to one name, so the capacity of 10
   * equals the entry count. Id 0 is "_all", the id that stands for every bindable property at
   * once.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "isVisibleClose");
      sKeys.put(2, "isVisibleDone");
      sKeys.put(3, "isVisibleSb");
      sKeys.put(4, "isVisibleTitle");
      sKeys.put(5, "item");
      sKeys.put(6, "position");
      sKeys.put(7, "titleString");
      // viewModel and vm are distinct entries with ids 8 and 9, and neither id returns the other
      // name.
      sKeys.put(8, "viewModel");
      sKeys.put(9, "vm");
    }
  }

  /**
   * Keeps the tag-to-layout table in its own class, so by Java class initialization rules its 89
   * puts run only when getLayoutId first reads sKeys. Each key must match, character for
   * character, the literal tested in the corresponding switch case. Otherwise getLayoutId and
   * getDataBinder disagree about the same view.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(89) rounds its table up to 128 buckets, with a resize threshold of 96 at the default
     * load factor 0.75, so the 89 entries fit without a resize. The values are R.layout ids, not
     * the local ids held in layoutIds.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(89);

    static {
      // Order has no effect on lookups. Each key here must also appear as the expected tag in
      // createBindingPart1 or createBindingPart2, and its layout must be in layoutIds.
      sKeys.put("layout/activity_album_default_0", com.lorvevex.familyphotoframe.R.layout.activity_album_default);
      sKeys.put("layout/activity_crop_0", com.lorvevex.familyphotoframe.R.layout.activity_crop);
      sKeys.put("layout/activity_cutout_0", com.lorvevex.familyphotoframe.R.layout.activity_cutout);
      sKeys.put("layout/activity_cutout_choose_0", com.lorvevex.familyphotoframe.R.layout.activity_cutout_choose);
      sKeys.put("layout/activity_cutout_effect_0", com.lorvevex.familyphotoframe.R.layout.activity_cutout_effect);
      sKeys.put("layout/activity_cutout_picker_0", com.lorvevex.familyphotoframe.R.layout.activity_cutout_picker);
      sKeys.put("layout/activity_frame_picker_0", com.lorvevex.familyphotoframe.R.layout.activity_frame_picker);
      sKeys.put("layout/activity_freestyle_0", com.lorvevex.familyphotoframe.R.layout.activity_freestyle);
      sKeys.put("layout/activity_image_preview_0", com.lorvevex.familyphotoframe.R.layout.activity_image_preview);
      sKeys.put("layout/activity_main_0", com.lorvevex.familyphotoframe.R.layout.activity_main);
      sKeys.put("layout/activity_multiselector_0", com.lorvevex.familyphotoframe.R.layout.activity_multiselector);
      sKeys.put("layout/activity_photo_editor_0", com.lorvevex.familyphotoframe.R.layout.activity_photo_editor);
      sKeys.put("layout/activity_photo_editor_mirror_0", com.lorvevex.familyphotoframe.R.layout.activity_photo_editor_mirror);
      sKeys.put("layout/activity_photo_editor_photomix_0", com.lorvevex.familyphotoframe.R.layout.activity_photo_editor_photomix);
      sKeys.put("layout/activity_play_frame_0", com.lorvevex.familyphotoframe.R.layout.activity_play_frame);
      sKeys.put("layout/activity_preview_0", com.lorvevex.familyphotoframe.R.layout.activity_preview);
      sKeys.put("layout/activity_share_0", com.lorvevex.familyphotoframe.R.layout.activity_share);
      sKeys.put("layout/activity_splash_0", com.lorvevex.familyphotoframe.R.layout.activity_splash);
      sKeys.put("layout/custom_tab_adjust_tint_0", com.lorvevex.familyphotoframe.R.layout.custom_tab_adjust_tint);
      sKeys.put("layout/fragment_add_text_0", com.lorvevex.familyphotoframe.R.layout.fragment_add_text);
      sKeys.put("layout/fragment_bottom_adjust_tint_0", com.lorvevex.familyphotoframe.R.layout.fragment_bottom_adjust_tint);
      sKeys.put("layout/fragment_bottom_background_blurimage_0", com.lorvevex.familyphotoframe.R.layout.fragment_bottom_background_blurimage);
      sKeys.put("layout/fragment_bottom_background_color_0", com.lorvevex.familyphotoframe.R.layout.fragment_bottom_background_color);
      sKeys.put("layout/fragment_bottom_common_0", com.lorvevex.familyphotoframe.R.layout.fragment_bottom_common);
      sKeys.put("layout/fragment_bottom_layout_background_0", com.lorvevex.familyphotoframe.R.layout.fragment_bottom_layout_background);
      sKeys.put("layout/fragment_frame_favorite_0", com.lorvevex.familyphotoframe.R.layout.fragment_frame_favorite);
      sKeys.put("layout/fragment_loadmore_refresh_0", com.lorvevex.familyphotoframe.R.layout.fragment_loadmore_refresh);
      sKeys.put("layout/fragment_main_0", com.lorvevex.familyphotoframe.R.layout.fragment_main);
      sKeys.put("layout/fragment_online_0", com.lorvevex.familyphotoframe.R.layout.fragment_online);
      sKeys.put("layout/horizontal_line_0", com.lorvevex.familyphotoframe.R.layout.horizontal_line);
      sKeys.put("layout/image_fullscreen_preview_0", com.lorvevex.familyphotoframe.R.layout.image_fullscreen_preview);
      sKeys.put("layout/item_adjust_0", com.lorvevex.familyphotoframe.R.layout.item_adjust);
      sKeys.put("layout/item_ads_0", com.lorvevex.familyphotoframe.R.layout.item_ads);
      sKeys.put("layout/item_album_0", com.lorvevex.familyphotoframe.R.layout.item_album);
      sKeys.put("layout/item_album_custom_0", com.lorvevex.familyphotoframe.R.layout.item_album_custom);
      sKeys.put("layout/item_album_detail_0", com.lorvevex.familyphotoframe.R.layout.item_album_detail);
      sKeys.put("layout/item_album_detail_camera_0", com.lorvevex.familyphotoframe.R.layout.item_album_detail_camera);
      sKeys.put("layout/item_background_blur_0", com.lorvevex.familyphotoframe.R.layout.item_background_blur);
      sKeys.put("layout/item_background_type_0", com.lorvevex.familyphotoframe.R.layout.item_background_type);
      sKeys.put("layout/item_bottom_category_0", com.lorvevex.familyphotoframe.R.layout.item_bottom_category);
      sKeys.put("layout/item_bottom_category_favorite_0", com.lorvevex.familyphotoframe.R.layout.item_bottom_category_favorite);
      sKeys.put("layout/item_bottom_category_sticker_0", com.lorvevex.familyphotoframe.R.layout.item_bottom_category_sticker);
      sKeys.put("layout/item_bottom_category_sticker_image_0", com.lorvevex.familyphotoframe.R.layout.item_bottom_category_sticker_image);
      sKeys.put("layout/item_bottom_category_sticker_more_0", com.lorvevex.familyphotoframe.R.layout.item_bottom_category_sticker_more);
      sKeys.put("layout/item_bottom_category_sticker_normal_0", com.lorvevex.familyphotoframe.R.layout.item_bottom_category_sticker_normal);
      sKeys.put("layout/item_bottom_draw_color_0", com.lorvevex.familyphotoframe.R.layout.item_bottom_draw_color);
      sKeys.put("layout/item_bottom_draw_navigate_0", com.lorvevex.familyphotoframe.R.layout.item_bottom_draw_navigate);
      sKeys.put("layout/item_bottom_navigate_0", com.lorvevex.familyphotoframe.R.layout.item_bottom_navigate);
      sKeys.put("layout/item_bottom_navigate_wrap_0", com.lorvevex.familyphotoframe.R.layout.item_bottom_navigate_wrap);
      sKeys.put("layout/item_bottom_ratio_0", com.lorvevex.familyphotoframe.R.layout.item_bottom_ratio);
      sKeys.put("layout/item_bottom_style_0", com.lorvevex.familyphotoframe.R.layout.item_bottom_style);
      sKeys.put("layout/item_colors_0", com.lorvevex.familyphotoframe.R.layout.item_colors);
      sKeys.put("layout/item_common_type_0", com.lorvevex.familyphotoframe.R.layout.item_common_type);
      sKeys.put("layout/item_create_date_photo_0", com.lorvevex.familyphotoframe.R.layout.item_create_date_photo);
      sKeys.put("layout/item_favorite_iframe_0", com.lorvevex.familyphotoframe.R.layout.item_favorite_iframe);
      sKeys.put("layout/item_filter_0", com.lorvevex.familyphotoframe.R.layout.item_filter);
      sKeys.put("layout/item_font_0", com.lorvevex.familyphotoframe.R.layout.item_font);
      sKeys.put("layout/item_gliter_0", com.lorvevex.familyphotoframe.R.layout.item_gliter);
      sKeys.put("layout/item_iframe_0", com.lorvevex.familyphotoframe.R.layout.item_iframe);
      sKeys.put("layout/item_indicator_0", com.lorvevex.familyphotoframe.R.layout.item_indicator);
      sKeys.put("layout/item_library_0", com.lorvevex.familyphotoframe.R.layout.item_library);
      sKeys.put("layout/item_more_frame_0", com.lorvevex.familyphotoframe.R.layout.item_more_frame);
      sKeys.put("layout/item_photo_mix_0", com.lorvevex.familyphotoframe.R.layout.item_photo_mix);
      sKeys.put("layout/item_popup_0", com.lorvevex.familyphotoframe.R.layout.item_popup);
      sKeys.put("layout/item_shapes_0", com.lorvevex.familyphotoframe.R.layout.item_shapes);
      sKeys.put("layout/item_spinner_image_preview_0", com.lorvevex.familyphotoframe.R.layout.item_spinner_image_preview);
      sKeys.put("layout/item_sticker_0", com.lorvevex.familyphotoframe.R.layout.item_sticker);
      sKeys.put("layout/item_sticker_status_0", com.lorvevex.familyphotoframe.R.layout.item_sticker_status);
      sKeys.put("layout/item_sub_cutout_0", com.lorvevex.familyphotoframe.R.layout.item_sub_cutout);
      sKeys.put("layout/item_sub_cutout_custom_0", com.lorvevex.familyphotoframe.R.layout.item_sub_cutout_custom);
      sKeys.put("layout/item_sub_iframe_0", com.lorvevex.familyphotoframe.R.layout.item_sub_iframe);
      sKeys.put("layout/item_sub_list_0", com.lorvevex.familyphotoframe.R.layout.item_sub_list);
      sKeys.put("layout/layout_custom_adjust_0", com.lorvevex.familyphotoframe.R.layout.layout_custom_adjust);
      sKeys.put("layout/layout_custom_draw_0", com.lorvevex.familyphotoframe.R.layout.layout_custom_draw);
      sKeys.put("layout/layout_custom_draw_color_0", com.lorvevex.familyphotoframe.R.layout.layout_custom_draw_color);
      sKeys.put("layout/layout_custom_frame_0", com.lorvevex.familyphotoframe.R.layout.layout_custom_frame);
      sKeys.put("layout/layout_custom_mirror_0", com.lorvevex.familyphotoframe.R.layout.layout_custom_mirror);
      sKeys.put("layout/layout_custom_photomix_0", com.lorvevex.familyphotoframe.R.layout.layout_custom_photomix);
      sKeys.put("layout/layout_custom_ratio_0", com.lorvevex.familyphotoframe.R.layout.layout_custom_ratio);
      sKeys.put("layout/layout_custom_rotate_0", com.lorvevex.familyphotoframe.R.layout.layout_custom_rotate);
      sKeys.put("layout/layout_custom_sticker_0", com.lorvevex.familyphotoframe.R.layout.layout_custom_sticker);
      sKeys.put("layout/layout_panel_tool_favorite_frame_0", com.lorvevex.familyphotoframe.R.layout.layout_panel_tool_favorite_frame);
      sKeys.put("layout/layout_stylish_header_0", com.lorvevex.familyphotoframe.R.layout.layout_stylish_header);
      sKeys.put("layout/layout_stylish_title_0", com.lorvevex.familyphotoframe.R.layout.layout_stylish_title);
      sKeys.put("layout/layout_stylish_toolbar_0", com.lorvevex.familyphotoframe.R.layout.layout_stylish_toolbar);
      sKeys.put("layout/spinner_downloadview_0", com.lorvevex.familyphotoframe.R.layout.spinner_downloadview);
      sKeys.put("layout/spinner_kitthreebound_0", com.lorvevex.familyphotoframe.R.layout.spinner_kitthreebound);
      sKeys.put("layout/spinner_kitview_0", com.lorvevex.familyphotoframe.R.layout.spinner_kitview);
      sKeys.put("layout/spinner_savingview_0", com.lorvevex.familyphotoframe.R.layout.spinner_savingview);
    }
  }
}
