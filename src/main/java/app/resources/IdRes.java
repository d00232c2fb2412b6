/*
 * Holds a table of named int constants with no methods or instance state; each one is read
 * directly as IdRes.name. The values strictly increase down the table, and the names are sorted by
 * character code, so uppercase letters come before '_' and '_' comes before lowercase letters. The
 * gaps between neighbouring values vary, so no constant can be computed from another by adding an
 * offset.
 */
package app.resources;

/**
 * Declared final with only static fields, so it cannot be subclassed and an instance would carry
 * no data.
 */
public final class IdRes {
    /**
     * Each field is a public static final int initialised with a literal, which makes it a
     * compile-time constant: the compiler copies the value into every class that uses it. So a
     * number changed here only reaches callers after they are recompiled, and the fields can serve
     * as switch case labels.
     */
    public static final int accessibility_action_clickable_span = 2131361827;
    /**
     * The thirty-two accessibility_custom_action constants, indices 0 to 31, fill the contiguous
     * run 2131361828 to 2131361859, but in name order rather than index order: _10 gets 2131361830
     * and _2 gets 2131361840, so the value for index n is not 2131361828 plus n.
     */
    public static final int accessibility_custom_action_0 = 2131361828;
    public static final int accessibility_custom_action_1 = 2131361829;
    public static final int accessibility_custom_action_10 = 2131361830;
    public static final int accessibility_custom_action_11 = 2131361831;
    public static final int accessibility_custom_action_12 = 2131361832;
    public static final int accessibility_custom_action_13 = 2131361833;
    public static final int accessibility_custom_action_14 = 2131361834;
    public static final int accessibility_custom_action_15 = 2131361835;
    public static final int accessibility_custom_action_16 = 2131361836;
    public static final int accessibility_custom_action_17 = 2131361837;
    public static final int accessibility_custom_action_18 = 2131361838;
    public static final int accessibility_custom_action_19 = 2131361839;
    /**
     * _2 follows _19 because names are compared character by character and '2' sorts after '1';
     * the same puts _3 after _29 and _4 after _31.
     */
    public static final int accessibility_custom_action_2 = 2131361840;
    public static final int accessibility_custom_action_20 = 2131361841;
    public static final int accessibility_custom_action_21 = 2131361842;
    public static final int accessibility_custom_action_22 = 2131361843;
    public static final int accessibility_custom_action_23 = 2131361844;
    public static final int accessibility_custom_action_24 = 2131361845;
    public static final int accessibility_custom_action_25 = 2131361846;
    public static final int accessibility_custom_action_26 = 2131361847;
    public static final int accessibility_custom_action_27 = 2131361848;
    public static final int accessibility_custom_action_28 = 2131361849;
    public static final int accessibility_custom_action_29 = 2131361850;
    public static final int accessibility_custom_action_3 = 2131361851;
    public static final int accessibility_custom_action_30 = 2131361852;
    public static final int accessibility_custom_action_31 = 2131361853;
    public static final int accessibility_custom_action_4 = 2131361854;
    public static final int accessibility_custom_action_5 = 2131361855;
    public static final int accessibility_custom_action_6 = 2131361856;
    public static final int accessibility_custom_action_7 = 2131361857;
    public static final int accessibility_custom_action_8 = 2131361858;
    public static final int accessibility_custom_action_9 = 2131361859;
    /**
     * The run breaks here: the previous value is 2131361859 and this one is 2131361861, so
     * 2131361860 belongs to no constant in this table.
     */
    public static final int action_bar = 2131361861;
    public static final int action_bar_activity_content = 2131361862;
    public static final int action_bar_container = 2131361863;
    public static final int action_bar_root = 2131361864;
    public static final int action_bar_spinner = 2131361865;
    public static final int action_bar_subtitle = 2131361866;
    public static final int action_bar_title = 2131361867;
    public static final int action_container = 2131361868;
    public static final int action_context_bar = 2131361869;
    public static final int action_divider = 2131361870;
    /**
     * Holes recur nearby: 2131361871 and 2131361878 are skipped, so neighbouring values can differ
     * by more than 1.
     */
    public static final int action_image = 2131361872;
    public static final int action_menu_divider = 2131361873;
    public static final int action_menu_presenter = 2131361874;
    public static final int action_mode_bar = 2131361875;
    public static final int action_mode_bar_stub = 2131361876;
    public static final int action_mode_close_button = 2131361877;
    public static final int action_text = 2131361879;
    /**
     * actions sorts after action_text because '_' comes before 's'.
     */
    public static final int actions = 2131361880;
    public static final int activity_chooser_view_content = 2131361881;
    /**
     * Steps can be large: add is 2131361896, fifteen above activity_chooser_view_content at
     * 2131361881.
     */
    public static final int add = 2131361896;
    public static final int alertTitle = 2131361897;
    public static final int alwaysHide = 2131361901;
    public static final int alwaysShow = 2131361902;
    public static final int alwaysShowAfterTouch = 2131361903;
    public static final int async = 2131361907;
    public static final int auto = 2131361908;
    public static final int blocking = 2131361918;
    /**
     * The three SeekBar constants lie far apart, blueSeekBar at 2131361919, greenSeekBar at
     * 2131362098 and redSeekBar at 2131362353, because their names sort into different places;
     * each matching ToolTip constant is exactly 1 higher.
     */
    public static final int blueSeekBar = 2131361919;
    public static final int blueToolTip = 2131361920;
    public static final int bottom = 2131361922;
    public static final int buttonPanel = 2131361939;
    public static final int cancel_button = 2131361948;
    public static final int center = 2131361950;
    public static final int checkbox = 2131361956;
    public static final int checked = 2131361958;
    public static final int chronometer = 2131361964;
    public static final int codHex = 2131361978;
    public static final int collage = 2131361979;
    public static final int colorView = 2131361981;
    public static final int confirm_button = 2131361992;
    public static final int container = 2131361995;
    /**
     * content, contentPanel and content_text show the ordering rule: the shorter name comes first,
     * then uppercase 'P' before '_'.
     */
    public static final int content = 2131362000;
    public static final int contentPanel = 2131362001;
    public static final int content_text = 2131362002;
    public static final int coordinator = 2131362003;
    public static final int custom = 2131362006;
    public static final int customPanel = 2131362007;
    public static final int custom_image = 2131362009;
    public static final int dataBinding = 2131362017;
    public static final int decor_content_parent = 2131362021;
    public static final int default_activity_button = 2131362022;
    public static final int design_bottom_sheet = 2131362024;
    public static final int design_menu_item_action_area = 2131362025;
    public static final int design_menu_item_action_area_stub = 2131362026;
    public static final int design_menu_item_text = 2131362027;
    public static final int design_navigation_view = 2131362028;
    public static final int dialog_button = 2131362029;
    public static final int edit_query = 2131362048;
    public static final int end = 2131362050;
    public static final int error_frame = 2131362054;
    public static final int error_x = 2131362055;
    public static final int expand_activities_button = 2131362057;
    public static final int expanded_menu = 2131362058;
    public static final int fill = 2131362064;
    public static final int filled = 2131362067;
    public static final int fixed = 2131362069;
    public static final int forever = 2131362079;
    public static final int frame = 2131362083;
    public static final int free_style = 2131362087;
    public static final int fully = 2131362088;
    public static final int ghost_view = 2131362092;
    public static final int glide_custom_view_target_tag = 2131362094;
    public static final int gone = 2131362095;
    public static final int greenSeekBar = 2131362098;
    public static final int greenToolTip = 2131362099;
    public static final int group_divider = 2131362100;
    public static final int home = 2131362114;
    public static final int horizontal = 2131362117;
    public static final int icon = 2131362136;
    public static final int icon_group = 2131362137;
    public static final int image = 2131362141;
    public static final int info = 2131362164;
    public static final int invisible = 2131362167;
    public static final int italic = 2131362168;
    public static final int item_free_style = 2131362170;
    public static final int item_sticker = 2131362175;
    public static final int item_touch_helper_previous_elevation = 2131362176;
    /**
     * labeled jumps 52 above item_touch_helper_previous_elevation at 2131362176.
     */
    public static final int labeled = 2131362228;
    public static final int largeLabel = 2131362230;
    public static final int left = 2131362233;
    public static final int line1 = 2131362234;
    public static final int line3 = 2131362235;
    public static final int listMode = 2131362240;
    public static final int list_item = 2131362241;
    public static final int manual = 2131362255;
    public static final int mask_left = 2131362256;
    public static final int mask_right = 2131362257;
    public static final int masked = 2131362258;
    public static final int message = 2131362260;
    public static final int mini = 2131362263;
    public static final int mtrl_child_content_container = 2131362281;
    public static final int mtrl_internal_children_alpha_tag = 2131362282;
    public static final int multiply = 2131362293;
    public static final int navigation_header_container = 2131362296;
    public static final int none = 2131362306;
    public static final int normal = 2131362307;
    public static final int notification_background = 2131362308;
    public static final int notification_main_column = 2131362309;
    public static final int notification_main_column_container = 2131362310;
    public static final int number = 2131362311;
    public static final int off = 2131362313;
    public static final int okColorButton = 2131362314;
    public static final int on = 2131362315;
    public static final int onAttachStateChangeListener = 2131362316;
    public static final int onDateChanged = 2131362317;
    public static final int other = 2131362321;
    public static final int outline = 2131362323;
    public static final int packed = 2131362325;
    public static final int parallax = 2131362328;
    public static final int parent = 2131362329;
    public static final int parentPanel = 2131362330;
    public static final int parent_matrix = 2131362332;
    public static final int percent = 2131362337;
    public static final int pin = 2131362338;
    public static final int progress_circular = 2131362344;
    public static final int progress_horizontal = 2131362345;
    public static final int radio = 2131362348;
    public static final int range = 2131362349;
    public static final int redSeekBar = 2131362353;
    public static final int redToolTip = 2131362354;
    public static final int right = 2131362358;
    public static final int right_icon = 2131362359;
    public static final int right_side = 2131362360;
    public static final int save_non_transition_alpha = 2131362384;
    public static final int screen = 2131362390;
    public static final int scrollIndicatorDown = 2131362392;
    public static final int scrollIndicatorUp = 2131362393;
    /**
     * scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable hold 2131362392 to
     * 2131362395 in a row, with the names that continue in uppercase placed ahead of scrollable.
     */
    public static final int scrollView = 2131362394;
    public static final int scrollable = 2131362395;
    public static final int search_badge = 2131362396;
    public static final int search_bar = 2131362397;
    public static final int search_button = 2131362398;
    public static final int search_close_btn = 2131362399;
    public static final int search_edit_frame = 2131362400;
    public static final int search_go_btn = 2131362401;
    public static final int search_mag_icon = 2131362402;
    public static final int search_plate = 2131362403;
    public static final int search_src_text = 2131362404;
    public static final int search_voice_btn = 2131362405;
    /**
     * select_dialog_listview comes before selected because '_' sorts before 'e'.
     */
    public static final int select_dialog_listview = 2131362414;
    public static final int selected = 2131362415;
    public static final int semi = 2131362416;
    public static final int shortcut = 2131362417;
    public static final int showWhenTouch = 2131362421;
    public static final int single = 2131362423;
    public static final int smallLabel = 2131362427;
    public static final int snackbar_action = 2131362428;
    public static final int snackbar_text = 2131362429;
    public static final int spacer = 2131362432;
    public static final int split_action_bar = 2131362437;
    public static final int spread = 2131362438;
    public static final int spread_inside = 2131362439;
    public static final int src_atop = 2131362443;
    public static final int src_in = 2131362444;
    public static final int src_over = 2131362445;
    public static final int start = 2131362447;
    public static final int stretch = 2131362455;
    public static final int submenuarrow = 2131362456;
    public static final int submit_area = 2131362457;
    public static final int success_frame = 2131362458;
    public static final int success_tick = 2131362459;
    public static final int surface_view = 2131362461;
    public static final int tabMode = 2131362463;
    public static final int tag_accessibility_actions = 2131362465;
    public static final int tag_accessibility_clickable_spans = 2131362466;
    public static final int tag_accessibility_heading = 2131362467;
    public static final int tag_accessibility_pane_title = 2131362468;
    public static final int tag_screen_reader_focusable = 2131362469;
    public static final int tag_transition_group = 2131362471;
    public static final int tag_unhandled_key_event_manager = 2131362472;
    public static final int tag_unhandled_key_listeners = 2131362473;
    public static final int tattoo = 2131362474;
    /**
     * text and text2 are adjacent values, but textSpacerNoButtons through textWatcher still come
     * before textinput_counter at 2131362507, since uppercase 'S' and 'W' sort before lowercase
     * 'i'.
     */
    public static final int text = 2131362482;
    public static final int text2 = 2131362483;
    public static final int textSpacerNoButtons = 2131362485;
    public static final int textSpacerNoTitle = 2131362486;
    public static final int textWatcher = 2131362489;
    public static final int textinput_counter = 2131362507;
    public static final int textinput_error = 2131362508;
    public static final int textinput_helper_text = 2131362509;
    public static final int texture_view = 2131362513;
    public static final int time = 2131362514;
    /**
     * title, titleDividerNoCustom, title_template and title_text hold 2131362515 to 2131362518,
     * again with uppercase before '_'.
     */
    public static final int title = 2131362515;
    public static final int titleDividerNoCustom = 2131362516;
    public static final int title_template = 2131362517;
    public static final int title_text = 2131362518;
    public static final int top = 2131362527;
    public static final int topPanel = 2131362528;
    public static final int touch_outside = 2131362529;
    public static final int transition_current_scene = 2131362532;
    public static final int transition_layout_save = 2131362533;
    public static final int transition_position = 2131362534;
    public static final int transition_scene_layoutid_cache = 2131362535;
    public static final int transition_transform = 2131362536;
    /**
     * Another wide step: unchecked is 45 above transition_transform at 2131362536.
     */
    public static final int unchecked = 2131362581;
    public static final int uniform = 2131362582;
    public static final int unlabeled = 2131362584;
    public static final int up = 2131362585;
    public static final int vertical = 2131362587;
    public static final int view_offset_helper = 2131362588;
    public static final int visible = 2131362594;
    public static final int warning_frame = 2131362596;
    public static final int wrap = 2131362600;
    public static final int wrap_content = 2131362601;
    public static final int x = 2131362602;
    public static final int y = 2131362603;
    public static final int z = 2131362604;
}
