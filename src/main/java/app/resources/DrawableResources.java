/*
 * Maps drawable names to fixed int identifiers, so other code can refer to an image or shape by a
 * Java name instead of a raw number. Every value shown has the high half 0x7f08, and only the low
 * half tells entries apart. Most constants are set inline and count as compile-time constants, so
 * the compiler copies their values into the code that reads them. The inshot_* fields and three
 * others are blank finals filled in by the static block at the end. Those are read from this class
 * at run time when it is initialized, not copied into callers.
 */
package app.resources;

/**
 * Holds nothing but public static final ints, so callers never need an instance. Each value is
 * fixed when the class is compiled or initialized.
 */
public final class DrawableResources {
  /**
   * The low half of each value follows the alphabetical order of the field names. Here it is
   * 0x0007, and the next name in order, abc_action_bar_item_background_material, gets 0x0008.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f080007;

  public static final int abc_action_bar_item_background_material=0x7f080008;

  public static final int abc_btn_borderless_material=0x7f080009;

  public static final int abc_btn_check_material=0x7f08000a;

  /**
   * This value sits right after abc_btn_check_material (0x0a → 0x0b) only because the names sort
   * next to each other. Nothing else links the two ids.
   */
  public static final int abc_btn_check_material_anim=0x7f08000b;

  /**
   * The zero-padded suffixes _000 and _015 sort in numeric order, so these two ids are consecutive
   * (0x0c, 0x0d).
   */
  public static final int abc_btn_check_to_on_mtrl_000=0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015=0x7f08000d;

  public static final int abc_btn_colored_material=0x7f08000e;

  public static final int abc_btn_default_mtrl_shape=0x7f08000f;

  public static final int abc_btn_radio_material=0x7f080010;

  public static final int abc_btn_radio_material_anim=0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000=0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015=0x7f080013;

  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080015;

  public static final int abc_cab_background_internal_bg=0x7f080016;

  public static final int abc_cab_background_top_material=0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha=0x7f080018;

  public static final int abc_control_background_material=0x7f080019;

  public static final int abc_dialog_material_background=0x7f08001a;

  public static final int abc_edit_text_material=0x7f08001b;

  public static final int abc_ic_ab_back_material=0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08001d;

  public static final int abc_ic_clear_material=0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08001f;

  public static final int abc_ic_go_search_api_material=0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080022;

  public static final int abc_ic_menu_overflow_material=0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha=0x7f080026;

  public static final int abc_ic_search_api_material=0x7f080027;

  public static final int abc_ic_star_black_16dp=0x7f080028;

  public static final int abc_ic_star_black_36dp=0x7f080029;

  public static final int abc_ic_star_black_48dp=0x7f08002a;

  public static final int abc_ic_star_half_black_16dp=0x7f08002b;

  public static final int abc_ic_star_half_black_36dp=0x7f08002c;

  public static final int abc_ic_star_half_black_48dp=0x7f08002d;

  public static final int abc_ic_voice_search_api_material=0x7f08002e;

  public static final int abc_item_background_holo_dark=0x7f08002f;

  public static final int abc_item_background_holo_light=0x7f080030;

  public static final int abc_list_divider_material=0x7f080031;

  public static final int abc_list_divider_mtrl_alpha=0x7f080032;

  public static final int abc_list_focused_holo=0x7f080033;

  public static final int abc_list_longpressed_holo=0x7f080034;

  public static final int abc_list_pressed_holo_dark=0x7f080035;

  public static final int abc_list_pressed_holo_light=0x7f080036;

  public static final int abc_list_selector_background_transition_holo_dark=0x7f080037;

  public static final int abc_list_selector_background_transition_holo_light=0x7f080038;

  public static final int abc_list_selector_disabled_holo_dark=0x7f080039;

  public static final int abc_list_selector_disabled_holo_light=0x7f08003a;

  public static final int abc_list_selector_holo_dark=0x7f08003b;

  public static final int abc_list_selector_holo_light=0x7f08003c;

  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08003d;

  public static final int abc_popup_background_mtrl_mult=0x7f08003e;

  public static final int abc_ratingbar_indicator_material=0x7f08003f;

  public static final int abc_ratingbar_material=0x7f080040;

  public static final int abc_ratingbar_small_material=0x7f080041;

  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080042;

  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080043;

  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080044;

  public static final int abc_scrubber_primary_mtrl_alpha=0x7f080045;

  public static final int abc_scrubber_track_mtrl_alpha=0x7f080046;

  public static final int abc_seekbar_thumb_material=0x7f080047;

  public static final int abc_seekbar_tick_mark_material=0x7f080048;

  public static final int abc_seekbar_track_material=0x7f080049;

  public static final int abc_spinner_mtrl_am_alpha=0x7f08004a;

  public static final int abc_spinner_textfield_background_material=0x7f08004b;

  public static final int abc_switch_thumb_material=0x7f08004c;

  public static final int abc_switch_track_mtrl_alpha=0x7f08004d;

  public static final int abc_tab_indicator_material=0x7f08004e;

  public static final int abc_tab_indicator_mtrl_alpha=0x7f08004f;

  public static final int abc_text_cursor_material=0x7f080050;

  public static final int abc_text_select_handle_left_mtrl_dark=0x7f080051;

  public static final int abc_text_select_handle_left_mtrl_light=0x7f080052;

  public static final int abc_text_select_handle_middle_mtrl_dark=0x7f080053;

  public static final int abc_text_select_handle_middle_mtrl_light=0x7f080054;

  public static final int abc_text_select_handle_right_mtrl_dark=0x7f080055;

  public static final int abc_text_select_handle_right_mtrl_light=0x7f080056;

  public static final int abc_textfield_activated_mtrl_alpha=0x7f080057;

  public static final int abc_textfield_default_mtrl_alpha=0x7f080058;

  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080059;

  public static final int abc_textfield_search_default_mtrl_alpha=0x7f08005a;

  public static final int abc_textfield_search_material=0x7f08005b;

  public static final int abc_vector_test=0x7f08005c;

  /**
   * avd_hide_password and avd_show_password are adjacent at 0x5d and 0x5e. The next constant,
   * bg_button_blue, jumps to 0x68, so ids cannot be found by adding an offset across entries.
   */
  public static final int avd_hide_password=0x7f08005d;

  public static final int avd_show_password=0x7f08005e;

  public static final int bg_button_blue=0x7f080068;

  public static final int bg_button_white_orange=0x7f080077;

  /**
   * Blank final, assigned 0x7f08007f in the static block. Because it is not a compile-time
   * constant, it cannot be a switch case label or an annotation argument, and reading it triggers
   * class initialization. Its value still fits the name order: bg_button_white_orange is 0x77 and
   * btn_checkbox_checked_mtrl is 0x80.
   */
  public static final int blue_button_background;

  public static final int btn_checkbox_checked_mtrl=0x7f080080;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f080081;

  public static final int btn_checkbox_unchecked_mtrl=0x7f080082;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f080083;

  public static final int btn_later_new_rate=0x7f080084;

  public static final int btn_radio_off_mtrl=0x7f080085;

  public static final int btn_radio_off_to_on_mtrl_animation=0x7f080086;

  public static final int btn_radio_on_mtrl=0x7f080087;

  public static final int btn_radio_on_to_off_mtrl_animation=0x7f080088;

  public static final int circle_none=0x7f080089;

  public static final int circle_selected=0x7f08008a;

  /**
   * Suffixes without padding sort as text, so cutout_border_10 (0xa8) comes between
   * cutout_border_1 (0xa7) and cutout_border_2 (0xa9). Code that builds an id from a number must
   * look it up by name, not compute base + n.
   */
  public static final int cutout_border_1=0x7f0800a7;

  public static final int cutout_border_10=0x7f0800a8;

  public static final int cutout_border_2=0x7f0800a9;

  public static final int cutout_border_3=0x7f0800aa;

  public static final int cutout_border_4=0x7f0800ab;

  public static final int cutout_border_5=0x7f0800ac;

  public static final int cutout_border_6=0x7f0800ad;

  public static final int cutout_border_7=0x7f0800ae;

  public static final int cutout_border_8=0x7f0800af;

  public static final int cutout_border_9=0x7f0800b0;

  /**
   * After cutout_border_9 at 0xb0, the ids continue at 0xb1 with no gap.
   */
  public static final int design_bottom_navigation_item_background=0x7f0800b1;

  public static final int design_fab_background=0x7f0800b2;

  public static final int design_ic_visibility=0x7f0800b3;

  public static final int design_ic_visibility_off=0x7f0800b4;

  public static final int design_password_eye=0x7f0800b5;

  public static final int design_snackbar_background=0x7f0800b6;

  public static final int dialog_background=0x7f0800b7;

  public static final int error_center_x=0x7f0800bb;

  public static final int error_circle=0x7f0800bc;

  public static final int gray_button_background=0x7f0800bd;

  public static final int ic_mtrl_checked_circle=0x7f080173;

  public static final int ic_mtrl_chip_checked_black=0x7f080174;

  public static final int ic_mtrl_chip_checked_circle=0x7f080175;

  public static final int ic_mtrl_chip_close_circle=0x7f080176;

  /**
   * The first of the inshot_* blank finals. It is assigned 0x7f0801e0 in the static block, and
   * like every inshot_* field it is not inlined into callers.
   */
  public static final int inshot_1;

  public static final int inshot_10;

  public static final int inshot_11;

  public static final int inshot_12;

  public static final int inshot_13;

  public static final int inshot_14;

  public static final int inshot_15;

  public static final int inshot_16;

  public static final int inshot_17;

  public static final int inshot_18;

  public static final int inshot_19;

  public static final int inshot_2;

  public static final int inshot_20;

  public static final int inshot_21;

  public static final int inshot_3;

  public static final int inshot_4;

  public static final int inshot_5;

  public static final int inshot_6;

  public static final int inshot_7;

  public static final int inshot_8;

  public static final int inshot_9;

  /**
   * Same text ordering as cutout_border: lightfx_10 is 0x1f7, right after lightfx_1 at 0x1f6,
   * while lightfx_2 is 0x200, not 0x1f7.
   */
  public static final int lightfx_1=0x7f0801f6;

  public static final int lightfx_10=0x7f0801f7;

  public static final int lightfx_11=0x7f0801f8;

  public static final int lightfx_12=0x7f0801f9;

  public static final int lightfx_13=0x7f0801fa;

  public static final int lightfx_14=0x7f0801fb;

  public static final int lightfx_15=0x7f0801fc;

  public static final int lightfx_16=0x7f0801fd;

  public static final int lightfx_17=0x7f0801fe;

  public static final int lightfx_18=0x7f0801ff;

  /**
   * lightfx_2 follows lightfx_18 (0x1ff) because "18" sorts before "2" as text.
   */
  public static final int lightfx_2=0x7f080200;

  public static final int lightfx_20=0x7f080201;

  public static final int lightfx_21=0x7f080202;

  public static final int lightfx_22=0x7f080203;

  public static final int lightfx_23=0x7f080204;

  public static final int lightfx_24=0x7f080205;

  public static final int lightfx_25=0x7f080206;

  public static final int lightfx_26=0x7f080207;

  public static final int lightfx_3=0x7f080208;

  public static final int lightfx_4=0x7f080209;

  public static final int lightfx_5=0x7f08020a;

  public static final int lightfx_6=0x7f08020b;

  public static final int lightfx_7=0x7f08020c;

  public static final int lightfx_8=0x7f08020d;

  public static final int lightfx_9=0x7f08020e;

  /**
   * Continues from lightfx_9 (0x20e) at 0x20f.
   */
  public static final int material_color_picker_blue_progress=0x7f08020f;

  public static final int material_color_picker_green_progress=0x7f080210;

  public static final int material_ic_calendar_black_24dp=0x7f080211;

  public static final int material_ic_clear_black_24dp=0x7f080212;

  public static final int material_ic_edit_black_24dp=0x7f080213;

  public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f080214;

  public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f080215;

  public static final int material_ic_menu_arrow_down_black_24dp=0x7f080216;

  public static final int material_ic_menu_arrow_up_black_24dp=0x7f080217;

  /**
   * After material_ic_menu_arrow_up_black_24dp (0x217), the ids jump to 0x221, so neighbouring
   * names do not always have neighbouring ids.
   */
  public static final int mtrl_dialog_background=0x7f080221;

  public static final int mtrl_dropdown_arrow=0x7f080222;

  public static final int mtrl_ic_arrow_drop_down=0x7f080223;

  public static final int mtrl_ic_arrow_drop_up=0x7f080224;

  public static final int mtrl_ic_cancel=0x7f080225;

  public static final int mtrl_ic_error=0x7f080226;

  public static final int mtrl_popupmenu_background=0x7f080227;

  public static final int mtrl_popupmenu_background_dark=0x7f080228;

  public static final int mtrl_tabs_default_indicator=0x7f080229;

  public static final int navigation_empty_icon=0x7f08022a;

  public static final int notification_action_background=0x7f08022b;

  public static final int notification_bg=0x7f08022c;

  public static final int notification_bg_low=0x7f08022d;

  public static final int notification_bg_low_normal=0x7f08022e;

  public static final int notification_bg_low_pressed=0x7f08022f;

  public static final int notification_bg_normal=0x7f080230;

  public static final int notification_bg_normal_pressed=0x7f080231;

  public static final int notification_icon_background=0x7f080232;

  public static final int notification_template_icon_bg=0x7f080233;

  public static final int notification_template_icon_low_bg=0x7f080234;

  public static final int notification_tile_bg=0x7f080235;

  public static final int notify_panel_notification_icon_bg=0x7f080236;

  /**
   * These suffixes are zero-padded, so text order matches numeric order and overlay_NN equals
   * 0x7f080236 + NN. For example, overlay_05 is 0x236 + 5 = 0x23b, and overlay_13 is 0x236 + 0xd =
   * 0x243.
   */
  public static final int overlay_01=0x7f080237;

  public static final int overlay_02=0x7f080238;

  public static final int overlay_03=0x7f080239;

  public static final int overlay_04=0x7f08023a;

  public static final int overlay_05=0x7f08023b;

  public static final int overlay_06=0x7f08023c;

  public static final int overlay_07=0x7f08023d;

  public static final int overlay_08=0x7f08023e;

  public static final int overlay_09=0x7f08023f;

  public static final int overlay_10=0x7f080240;

  public static final int overlay_11=0x7f080241;

  public static final int overlay_12=0x7f080242;

  public static final int overlay_13=0x7f080243;

  /**
   * Blank final, set to 0x7f080249 in the static block. That value falls between overlay_13
   * (0x243) and red_progress (0x24a), matching the name order.
   */
  public static final int red_button_background;

  public static final int red_progress=0x7f08024a;

  public static final int rsb_default_thumb=0x7f08024c;

  public static final int selector_button_white_blue=0x7f080251;

  /**
   * Blank final, set to 0x7f08025c in the static block, between selector_button_white_blue (0x251)
   * and success_bow (0x25e).
   */
  public static final int sticker_rotate;

  public static final int success_bow=0x7f08025e;

  public static final int success_circle=0x7f08025f;

  public static final int test_custom_background=0x7f080261;

  public static final int tooltip_frame_dark=0x7f080267;

  public static final int tooltip_frame_light=0x7f080268;

  public static final int warning_circle=0x7f08026a;

  /**
   * The highest id shown, 0x26b. It is also last in name order, just after warning_circle at
   * 0x26a.
   */
  public static final int warning_sigh=0x7f08026b;

  static {

    // Java requires each blank final in the class to be assigned exactly once before this block
    // ends. Adding a blank field without an assignment here, or assigning one twice, will not
    // compile.
    inshot_1=0x7f0801e0;
    // The assignments run 1 to 9 in numeric order, but the values follow text order. inshot_2 gets
    // 0x1eb because inshot_10 through inshot_19 already take 0x1e1 to 0x1ea.
    inshot_2=0x7f0801eb;
    inshot_3=0x7f0801ee;
    inshot_4=0x7f0801ef;
    inshot_5=0x7f0801f0;
    inshot_6=0x7f0801f1;
    inshot_7=0x7f0801f2;
    inshot_8=0x7f0801f3;
    inshot_9=0x7f0801f4;
    // inshot_10 to inshot_19 are consecutive, 0x1e1 to 0x1ea, and all sit between inshot_1 (0x1e0)
    // and inshot_2 (0x1eb).
    inshot_10=0x7f0801e1;
    inshot_11=0x7f0801e2;
    inshot_12=0x7f0801e3;
    inshot_13=0x7f0801e4;
    inshot_14=0x7f0801e5;
    inshot_15=0x7f0801e6;
    inshot_16=0x7f0801e7;
    inshot_17=0x7f0801e8;
    inshot_18=0x7f0801e9;
    inshot_19=0x7f0801ea;
    // inshot_20 and inshot_21 follow inshot_2 at 0x1ec and 0x1ed, and inshot_3 resumes at 0x1ee.
    // The inshot_* fields therefore cover 0x1e0 to 0x1f4 with no gap.
    inshot_20=0x7f0801ec;
    inshot_21=0x7f0801ed;

    // Changing a value in this block takes effect in callers without recompiling them, because
    // these fields are read at run time. Changing an inline constant above needs callers
    // recompiled, since they carry a copy of the old value.
    red_button_background=0x7f080249;

    // Assigned after red_button_background, but the order within this block has no effect on the
    // result, since no assignment here reads another field.
    blue_button_background=0x7f08007f;

    // This is the last assignment. Once the block finishes, class initialization is complete and
    // every field holds its final value.
    sticker_rotate=0x7f08025c;

  }
}
