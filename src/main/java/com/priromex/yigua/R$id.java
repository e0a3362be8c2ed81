/*
 * Declares 829 named int constants whose values run without gaps from 0x7f080000 to 0x7f08033c,
 * and nothing else: no methods, no mutable state. Values are handed out in ascending ASCII order
 * of the constant names, so an entry's value is 0x7f080000 plus its zero-based rank in that order.
 * Every name that starts with an uppercase letter therefore comes before every name that starts
 * with a lowercase one. Other classes read these values by name through this class. Each field is
 * a compile-time constant, so its value is copied into any class that uses it when that class is
 * compiled, and a change made here reaches such a class only after it is recompiled.
 */
package com.priromex.yigua;

/**
 * The dollar sign is an ordinary identifier character in Java, so callers write the full name, as
 * in R$id.ALT. The class is final and holds only static fields, so an instance would carry no
 * data. It declares no constructor, so Java supplies an implicit public no-argument constructor.
 * Because the fields are constant variables, they can also serve as case labels in a switch over
 * an int, and the compiler rejects a switch that uses two names with the same value.
 */
public final class R$id {

    /**
     * ALT has offset zero because the ASCII code of 'A' is 0x41, the lowest first character among
     * all the names. The rank rule follows from here. For a name at zero-based position n in
     * sorted order, the value is 0x7f080000 + n; for ALT, n = 0.
     */
    public static final int ALT = 0x7f080000;

    /**
     * BOTTOM_END (offset 1) comes before BOTTOM_START (offset 2) because the names first differ
     * after "BOTTOM_", where 'E' (0x45) is lower than 'S' (0x53).
     */
    public static final int BOTTOM_END = 0x7f080001;

    public static final int BOTTOM_START = 0x7f080002;

    /**
     * Comparison is by raw character code, not by letter ignoring case. "BOTTOM_START" and
     * "BaseQuickAdapter_databinding_support" first differ at their second character, and 'O'
     * (0x4F) is lower than 'a' (0x61). So this name gets 0x7f080003, directly after BOTTOM_START
     * at 0x7f080002.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f080003;

    public static final int BaseQuickAdapter_dragging_support = 0x7f080004;

    public static final int BaseQuickAdapter_swiping_support = 0x7f080005;

    /**
     * The four BaseQuickAdapter_ names share a long prefix, so their order depends on the next
     * word: "databinding" < "dragging" < "swiping" < "viewholder". That gives consecutive offsets
     * 3, 4, 5 and 6.
     */
    public static final int BaseQuickAdapter_viewholder_support = 0x7f080006;

    public static final int CTRL = 0x7f080007;

    public static final int FUNCTION = 0x7f080008;

    /**
     * FixedBehind (0x7f080009) follows FUNCTION (0x7f080008) because the second characters 'U'
     * (0x55) and 'i' (0x69) decide the order. FixedBehind then precedes FixedFront because 'B' is
     * lower than 'F'.
     */
    public static final int FixedBehind = 0x7f080009;

    public static final int FixedFront = 0x7f08000a;

    /**
     * META (0x7f08000b) precedes MatchLayout (0x7f08000c) because 'E' (0x45) sorts below 'a'
     * (0x61). Both also come after FixedFront, since 'F' is lower than 'M'.
     */
    public static final int META = 0x7f08000b;

    public static final int MatchLayout = 0x7f08000c;

    public static final int NO_DEBUG = 0x7f08000d;

    public static final int SHIFT = 0x7f08000e;

    /**
     * SHIFT (0x7f08000e) comes before the SHOW_ group because 'I' is lower than 'O' at the third
     * character. Within the group, "ALL" < "PATH" < "PROGRESS". That places SHOW_ALL at
     * 0x7f08000f, SHOW_PATH at 0x7f080010 and SHOW_PROGRESS at 0x7f080011.
     */
    public static final int SHOW_ALL = 0x7f08000f;

    public static final int SHOW_PATH = 0x7f080010;

    public static final int SHOW_PROGRESS = 0x7f080011;

    public static final int SYM = 0x7f080012;

    /**
     * Scale follows SYM because 'Y' (0x59) is lower than 'c' (0x63). Java names are
     * case-sensitive, so the lowercase scale further down is a separate constant with its own
     * value, 0x7f080232. Writing one where the other was meant still compiles, but it yields a
     * different identifier.
     */
    public static final int Scale = 0x7f080013;

    public static final int TOP_END = 0x7f080014;

    public static final int TOP_START = 0x7f080015;

    /**
     * Translate, at offset 22 (0x16), is the last name that starts with an uppercase letter.
     * Offsets 0 through 22 give 23 such names, and the lowercase names begin at offset 23.
     */
    public static final int Translate = 0x7f080016;

    /**
     * accelerate takes offset 23 (0x7f080017) as the first lowercase-led name. "acc" sorts before
     * "act" because 'c' is lower than 't', so it also precedes the whole actionDown and action_
     * runs below.
     */
    public static final int accelerate = 0x7f080017;

    public static final int accessibility_action_clickable_span = 0x7f080018;

    /**
     * The accessibility_custom_action_ names are ordered as text, not as numbers. After "_0"
     * (0x7f080019) and "_1" (0x7f08001a) comes "_10" (0x7f08001b), because "1" is a prefix of
     * "10". So the value for suffix n cannot be found by adding n to the value for "_0":
     * 0x7f080019 + 2 gives 0x7f08001b, which belongs to "_10", not "_2".
     */
    public static final int accessibility_custom_action_0 = 0x7f080019;

    public static final int accessibility_custom_action_1 = 0x7f08001a;

    public static final int accessibility_custom_action_10 = 0x7f08001b;

    public static final int accessibility_custom_action_11 = 0x7f08001c;

    public static final int accessibility_custom_action_12 = 0x7f08001d;

    public static final int accessibility_custom_action_13 = 0x7f08001e;

    public static final int accessibility_custom_action_14 = 0x7f08001f;

    public static final int accessibility_custom_action_15 = 0x7f080020;

    public static final int accessibility_custom_action_16 = 0x7f080021;

    public static final int accessibility_custom_action_17 = 0x7f080022;

    public static final int accessibility_custom_action_18 = 0x7f080023;

    public static final int accessibility_custom_action_19 = 0x7f080024;

    /**
     * "_2" lands at 0x7f080025, after "_19" at 0x7f080024, because the digit '2' (0x32) sorts
     * above '1' (0x31) whatever follows it. The same happens for "_3" at 0x7f080030, which follows
     * "_29" at 0x7f08002f.
     */
    public static final int accessibility_custom_action_2 = 0x7f080025;

    public static final int accessibility_custom_action_20 = 0x7f080026;

    public static final int accessibility_custom_action_21 = 0x7f080027;

    public static final int accessibility_custom_action_22 = 0x7f080028;

    public static final int accessibility_custom_action_23 = 0x7f080029;

    public static final int accessibility_custom_action_24 = 0x7f08002a;

    public static final int accessibility_custom_action_25 = 0x7f08002b;

    public static final int accessibility_custom_action_26 = 0x7f08002c;

    public static final int accessibility_custom_action_27 = 0x7f08002d;

    public static final int accessibility_custom_action_28 = 0x7f08002e;

    public static final int accessibility_custom_action_29 = 0x7f08002f;

    public static final int accessibility_custom_action_3 = 0x7f080030;

    public static final int accessibility_custom_action_30 = 0x7f080031;

    public static final int accessibility_custom_action_31 = 0x7f080032;

    public static final int accessibility_custom_action_4 = 0x7f080033;

    public static final int accessibility_custom_action_5 = 0x7f080034;

    public static final int accessibility_custom_action_6 = 0x7f080035;

    public static final int accessibility_custom_action_7 = 0x7f080036;

    public static final int accessibility_custom_action_8 = 0x7f080037;

    /**
     * "_9" closes the run at 0x7f080038. The suffixes 0 through 31 give 32 names, matching the
     * span 0x7f080019..0x7f080038 (0x38 − 0x19 + 1 = 32). No other constant sits between them.
     */
    public static final int accessibility_custom_action_9 = 0x7f080038;

    /**
     * actionDown (0x7f080039) precedes action_bar (0x7f08003c) because 'D' (0x44) is lower than
     * '_' (0x5F). A name also sorts before any longer name it is a prefix of, which is why
     * actionDown comes before actionDownUp.
     */
    public static final int actionDown = 0x7f080039;

    public static final int actionDownUp = 0x7f08003a;

    public static final int actionUp = 0x7f08003b;

    /**
     * The action_bar_ entries follow the prefix rule. action_bar (0x7f08003c) is first, then its
     * longer forms in order of their next word: "activity_content", "container", "root",
     * "spinner", "subtitle", "title".
     */
    public static final int action_bar = 0x7f08003c;

    public static final int action_bar_activity_content = 0x7f08003d;

    public static final int action_bar_container = 0x7f08003e;

    public static final int action_bar_root = 0x7f08003f;

    public static final int action_bar_spinner = 0x7f080040;

    public static final int action_bar_subtitle = 0x7f080041;

    public static final int action_bar_title = 0x7f080042;

    public static final int action_container = 0x7f080043;

    public static final int action_context_bar = 0x7f080044;

    public static final int action_divider = 0x7f080045;

    public static final int action_image = 0x7f080046;

    public static final int action_menu_divider = 0x7f080047;

    public static final int action_menu_presenter = 0x7f080048;

    public static final int action_mode_bar = 0x7f080049;

    public static final int action_mode_bar_stub = 0x7f08004a;

    public static final int action_mode_close_button = 0x7f08004b;

    public static final int action_text = 0x7f08004c;

    /**
     * actions (0x7f08004d) comes after every "action_" name because '_' (0x5F) is lower than 's'
     * (0x73). It also comes after "actionUp", since 'U' is lower than both.
     */
    public static final int actions = 0x7f08004d;

    public static final int activity_chooser_view_content = 0x7f08004e;

    /**
     * adVg (0x7f08004f) precedes add (0x7f080050) because 'V' (0x56) is lower than the second 'd'
     * (0x64). This is one more case where an uppercase letter inside a name moves it ahead of a
     * similar all-lowercase name.
     */
    public static final int adVg = 0x7f08004f;

    public static final int add = 0x7f080050;

    public static final int agreementGroup = 0x7f080051;

    public static final int alertTitle = 0x7f080052;

    public static final int aligned = 0x7f080053;

    public static final int all = 0x7f080054;

    public static final int allStates = 0x7f080055;

    public static final int always = 0x7f080056;

    public static final int animateToEnd = 0x7f080057;

    public static final int animateToStart = 0x7f080058;

    public static final int antiClockwise = 0x7f080059;

    public static final int anticipate = 0x7f08005a;

    public static final int apbLevel = 0x7f08005b;

    public static final int asConfigured = 0x7f08005c;

    public static final int async = 0x7f08005d;

    public static final int auto = 0x7f08005e;

    public static final int autoComplete = 0x7f08005f;

    public static final int autoCompleteToEnd = 0x7f080060;

    public static final int autoCompleteToStart = 0x7f080061;

    public static final int bannerContainer = 0x7f080062;

    public static final int bannerDefaultImage = 0x7f080063;

    public static final int bannerTitle = 0x7f080064;

    public static final int bannerViewPager = 0x7f080065;

    public static final int barrier = 0x7f080066;

    public static final int baseline = 0x7f080067;

    public static final int beginOnFirstDraw = 0x7f080068;

    public static final int beginning = 0x7f080069;

    public static final int bestChoice = 0x7f08006a;

    public static final int blocking = 0x7f08006b;

    public static final int bottom = 0x7f08006c;

    public static final int bottom_line = 0x7f08006d;

    public static final int bottom_nar_bar = 0x7f08006e;

    public static final int bottom_to_top = 0x7f08006f;

    public static final int bounce = 0x7f080070;

    public static final int bounceBoth = 0x7f080071;

    public static final int bounceEnd = 0x7f080072;

    public static final int bounceStart = 0x7f080073;

    /**
     * The btn names split by the character after "btn". btnCancel, btnCheck, btnOk and btnSubmit
     * (0x7f080074..0x7f080077) all come before btn_cancel (0x7f080078), because every uppercase
     * letter is lower than '_'.
     */
    public static final int btnCancel = 0x7f080074;

    public static final int btnCheck = 0x7f080075;

    public static final int btnOk = 0x7f080076;

    public static final int btnSubmit = 0x7f080077;

    public static final int btn_cancel = 0x7f080078;

    public static final int btn_commit = 0x7f080079;

    public static final int buttonPanel = 0x7f08007a;

    public static final int cache_measures = 0x7f08007b;

    public static final int callMeasure = 0x7f08007c;

    public static final int cancel = 0x7f08007d;

    public static final int cancel_button = 0x7f08007e;

    public static final int carryVelocity = 0x7f08007f;

    /**
     * cb (0x7f080080) is a prefix of the next three names, so it is first. cbAgree and
     * cbPermission follow in letter order. cb_original comes last at 0x7f080083, because '_' sorts
     * above 'A' and 'P'.
     */
    public static final int cb = 0x7f080080;

    public static final int cbAgree = 0x7f080081;

    public static final int cbPermission = 0x7f080082;

    public static final int cb_original = 0x7f080083;

    public static final int center = 0x7f080084;

    public static final int center_crop = 0x7f080085;

    public static final int center_horizontal = 0x7f080086;

    public static final int center_inside = 0x7f080087;

    public static final int center_vertical = 0x7f080088;

    /**
     * chain, chain2 and chains take 0x7f080089, 0x7f08008a and 0x7f08008b. The prefix rule puts
     * chain first, and the digit '2' (0x32) sorts below 's' (0x73).
     */
    public static final int chain = 0x7f080089;

    public static final int chain2 = 0x7f08008a;

    public static final int chains = 0x7f08008b;

    public static final int checkbox = 0x7f08008c;

    public static final int checked = 0x7f08008d;

    public static final int chip = 0x7f08008e;

    /**
     * chip1, chip2 and chip3 sort after chip (0x7f08008e) by the prefix rule and before chip_group
     * because digits are lower than '_'. That gives 0x7f08008f, 0x7f080090 and 0x7f080091.
     */
    public static final int chip1 = 0x7f08008f;

    public static final int chip2 = 0x7f080090;

    public static final int chip3 = 0x7f080091;

    public static final int chip_group = 0x7f080092;

    public static final int chronometer = 0x7f080093;

    public static final int circleIndicator = 0x7f080094;

    /**
     * The cl names sort in three bands: the bare prefix cl (0x7f080095), then the camel-case names
     * clAccount..clStartPadding, then cl_content and cl_title_root. clamp (0x7f0800a1) comes right
     * after cl_title_root (0x7f0800a0) because '_' (0x5F) is lower than 'a' (0x61).
     */
    public static final int cl = 0x7f080095;

    public static final int clAccount = 0x7f080096;

    public static final int clAnswerResult = 0x7f080097;

    public static final int clAnswering = 0x7f080098;

    public static final int clCustom = 0x7f080099;

    public static final int clDayBoard = 0x7f08009a;

    public static final int clEditLabel = 0x7f08009b;

    public static final int clLTwo = 0x7f08009c;

    public static final int clSeting = 0x7f08009d;

    public static final int clStartPadding = 0x7f08009e;

    public static final int cl_content = 0x7f08009f;

    public static final int cl_title_root = 0x7f0800a0;

    public static final int clamp = 0x7f0800a1;

    public static final int clear_text = 0x7f0800a2;

    public static final int clip_horizontal = 0x7f0800a3;

    public static final int clip_vertical = 0x7f0800a4;

    public static final int clockwise = 0x7f0800a5;

    public static final int closest = 0x7f0800a6;

    public static final int collapseActionView = 0x7f0800a7;

    public static final int confirm_button = 0x7f0800a8;

    public static final int constraint = 0x7f0800a9;

    public static final int container = 0x7f0800aa;

    public static final int content = 0x7f0800ab;

    public static final int contentPanel = 0x7f0800ac;

    public static final int content_container = 0x7f0800ad;

    public static final int continuousVelocity = 0x7f0800ae;

    public static final int coordinator = 0x7f0800af;

    public static final int cos = 0x7f0800b0;

    public static final int currentState = 0x7f0800b1;

    public static final int custom = 0x7f0800b2;

    public static final int customPanel = 0x7f0800b3;

    public static final int cut = 0x7f0800b4;

    public static final int dataBinding = 0x7f0800b5;

    public static final int date_picker_actions = 0x7f0800b6;

    public static final int day = 0x7f0800b7;

    public static final int decelerate = 0x7f0800b8;

    public static final int decelerateAndComplete = 0x7f0800b9;

    public static final int decor_content_parent = 0x7f0800ba;

    public static final int default_activity_button = 0x7f0800bb;

    public static final int deltaRelative = 0x7f0800bc;

    public static final int dependency_ordering = 0x7f0800bd;

    public static final int design_bottom_sheet = 0x7f0800be;

    public static final int design_menu_item_action_area = 0x7f0800bf;

    public static final int design_menu_item_action_area_stub = 0x7f0800c0;

    public static final int design_menu_item_text = 0x7f0800c1;

    public static final int design_navigation_view = 0x7f0800c2;

    public static final int dialog_button = 0x7f0800c3;

    public static final int dialog_confirm_btn = 0x7f0800c4;

    public static final int dialog_content = 0x7f0800c5;

    /**
     * dialog_content2 (0x7f0800c6) follows dialog_content (0x7f0800c5) by the prefix rule. It
     * comes before dialog_details_btn because 'c' is lower than 'd' at the first differing
     * character.
     */
    public static final int dialog_content2 = 0x7f0800c6;

    public static final int dialog_details_btn = 0x7f0800c7;

    public static final int dialog_title = 0x7f0800c8;

    public static final int dimensions = 0x7f0800c9;

    public static final int direct = 0x7f0800ca;

    public static final int disableHome = 0x7f0800cb;

    public static final int disableIntraAutoTransition = 0x7f0800cc;

    public static final int disablePostScroll = 0x7f0800cd;

    public static final int disableScroll = 0x7f0800ce;

    public static final int download_dialog_root = 0x7f0800cf;

    public static final int dragAnticlockwise = 0x7f0800d0;

    public static final int dragClockwise = 0x7f0800d1;

    public static final int dragDown = 0x7f0800d2;

    public static final int dragEnd = 0x7f0800d3;

    public static final int dragLeft = 0x7f0800d4;

    public static final int dragRight = 0x7f0800d5;

    public static final int dragStart = 0x7f0800d6;

    public static final int dragUp = 0x7f0800d7;

    public static final int dropdown_menu = 0x7f0800d8;

    public static final int easeIn = 0x7f0800d9;

    public static final int easeInOut = 0x7f0800da;

    public static final int easeOut = 0x7f0800db;

    public static final int east = 0x7f0800dc;

    public static final int edit_query = 0x7f0800dd;

    public static final int end = 0x7f0800de;

    public static final int enterAlways = 0x7f0800df;

    public static final int enterAlwaysCollapsed = 0x7f0800e0;

    /**
     * etCode, etContent and etPhone are ordered at the third character and beyond. "etCod" <
     * "etCon" because 'd' is lower than 'n', and 'C' is lower than 'P'. That gives 0x7f0800e1,
     * 0x7f0800e2 and 0x7f0800e3.
     */
    public static final int etCode = 0x7f0800e1;

    public static final int etContent = 0x7f0800e2;

    public static final int etPhone = 0x7f0800e3;

    public static final int exitUntilCollapsed = 0x7f0800e4;

    public static final int expand_activities_button = 0x7f0800e5;

    public static final int expanded_menu = 0x7f0800e6;

    public static final int fade = 0x7f0800e7;

    public static final int fill = 0x7f0800e8;

    public static final int fill_horizontal = 0x7f0800e9;

    public static final int fill_vertical = 0x7f0800ea;

    public static final int filled = 0x7f0800eb;

    public static final int first_image = 0x7f0800ec;

    public static final int fitToContents = 0x7f0800ed;

    public static final int fit_center = 0x7f0800ee;

    public static final int fit_end = 0x7f0800ef;

    public static final int fit_start = 0x7f0800f0;

    public static final int fit_xy = 0x7f0800f1;

    public static final int fixed = 0x7f0800f2;

    public static final int flip = 0x7f0800f3;

    public static final int floating = 0x7f0800f4;

    public static final int folder_list = 0x7f0800f5;

    public static final int forever = 0x7f0800f6;

    public static final int fragment_container = 0x7f0800f7;

    public static final int fragment_container_view_tag = 0x7f0800f8;

    public static final int frost = 0x7f0800f9;

    public static final int ghost_view = 0x7f0800fa;

    public static final int ghost_view_holder = 0x7f0800fb;

    public static final int glide_custom_view_target_tag = 0x7f0800fc;

    public static final int gone = 0x7f0800fd;

    public static final int graph = 0x7f0800fe;

    public static final int graph_wrap = 0x7f0800ff;

    public static final int groupUserInfo = 0x7f080100;

    public static final int group_divider = 0x7f080101;

    public static final int grouping = 0x7f080102;

    public static final int groups = 0x7f080103;

    public static final int hideable = 0x7f080104;

    public static final int home = 0x7f080105;

    public static final int homeAsUp = 0x7f080106;

    public static final int honorRequest = 0x7f080107;

    public static final int horizontal_only = 0x7f080108;

    public static final int hour = 0x7f080109;

    public static final int icon = 0x7f08010a;

    public static final int icon_group = 0x7f08010b;

    public static final int id_content_root = 0x7f08010c;

    public static final int id_title = 0x7f08010d;

    public static final int id_title_left = 0x7f08010e;

    public static final int id_title_right = 0x7f08010f;

    public static final int ifRoom = 0x7f080110;

    public static final int ignore = 0x7f080111;

    public static final int ignoreRequest = 0x7f080112;

    public static final int image = 0x7f080113;

    public static final int img_iv = 0x7f080114;

    public static final int img_parent = 0x7f080115;

    public static final int img_tv = 0x7f080116;

    public static final int immediateStop = 0x7f080117;

    public static final int included = 0x7f080118;

    public static final int indicatorInside = 0x7f080119;

    public static final int info = 0x7f08011a;

    public static final int invisible = 0x7f08011b;

    public static final int italic = 0x7f08011c;

    public static final int item_content = 0x7f08011d;

    public static final int item_delete = 0x7f08011e;

    public static final int item_img = 0x7f08011f;

    public static final int item_line = 0x7f080120;

    public static final int item_list = 0x7f080121;

    public static final int item_result = 0x7f080122;

    public static final int item_result_tv = 0x7f080123;

    public static final int item_time = 0x7f080124;

    public static final int item_touch_helper_previous_elevation = 0x7f080125;

    /**
     * Every "iv" name with an uppercase third letter, from ivAnswerBg to ivUserInfoEdit
     * (0x7f080140), comes before iv_answer_board_bg (0x7f080141), because uppercase letters sort
     * below '_'.
     */
    public static final int ivAnswerBg = 0x7f080126;

    public static final int ivAvatar = 0x7f080127;

    public static final int ivBack = 0x7f080128;

    public static final int ivBgDayAnswer = 0x7f080129;

    public static final int ivBgNormalAnswer = 0x7f08012a;

    public static final int ivBottomArrow = 0x7f08012b;

    public static final int ivContent = 0x7f08012c;

    public static final int ivCustom = 0x7f08012d;

    public static final int ivEditor = 0x7f08012e;

    public static final int ivHead = 0x7f08012f;

    public static final int ivHome = 0x7f080130;

    public static final int ivImage = 0x7f080131;

    public static final int ivLookVideo = 0x7f080132;

    public static final int ivMy = 0x7f080133;

    public static final int ivNameTip = 0x7f080134;

    public static final int ivPicture = 0x7f080135;

    public static final int ivPlay = 0x7f080136;

    public static final int ivSet = 0x7f080137;

    public static final int ivSignRedPoint = 0x7f080138;

    public static final int ivSmileFace = 0x7f080139;

    public static final int ivStartPadding = 0x7f08013a;

    public static final int ivStartPadding2 = 0x7f08013b;

    public static final int ivStrength = 0x7f08013c;

    public static final int ivTag = 0x7f08013d;

    public static final int ivTitle = 0x7f08013e;

    public static final int ivTypeImg = 0x7f08013f;

    public static final int ivUserInfoEdit = 0x7f080140;

    public static final int iv_answer_board_bg = 0x7f080141;

    public static final int iv_answer_day_title = 0x7f080142;

    public static final int iv_answer_home_day = 0x7f080143;

    public static final int iv_answer_home_normal = 0x7f080144;

    public static final int iv_answer_normal_title = 0x7f080145;

    public static final int iv_answer_result_bg = 0x7f080146;

    public static final int iv_head_bg = 0x7f080147;

    public static final int iv_honer_bg = 0x7f080148;

    public static final int iv_icon = 0x7f080149;

    public static final int iv_list_bottom = 0x7f08014a;

    public static final int iv_place_holder = 0x7f08014b;

    public static final int iv_play_back = 0x7f08014c;

    public static final int iv_play_fast = 0x7f08014d;

    public static final int iv_play_video = 0x7f08014e;

    public static final int iv_question_list_bg = 0x7f08014f;

    public static final int iv_result_content_bg = 0x7f080150;

    public static final int iv_result_title = 0x7f080151;

    public static final int iv_reward = 0x7f080152;

    public static final int iv_reward_bg = 0x7f080153;

    public static final int jumpToEnd = 0x7f080154;

    public static final int jumpToStart = 0x7f080155;

    public static final int labeled = 0x7f080156;

    public static final int largeLabel = 0x7f080157;

    public static final int layout = 0x7f080158;

    public static final int left = 0x7f080159;

    public static final int left_to_right = 0x7f08015a;

    public static final int legacy = 0x7f08015b;

    public static final int line = 0x7f08015c;

    /**
     * line1 and line3 sit at adjacent values 0x7f08015d and 0x7f08015e. No line2 exists here, so a
     * numeric suffix in a name does not imply a value gap or a matching number of entries.
     */
    public static final int line1 = 0x7f08015d;

    public static final int line3 = 0x7f08015e;

    public static final int linear = 0x7f08015f;

    public static final int listMode = 0x7f080160;

    public static final int list_item = 0x7f080161;

    /**
     * The ll group repeats the same split. llBody through llWxLogin (0x7f080162..0x7f080167) come
     * before ll_content (0x7f080168), ll_phone and ll_play_menu, because uppercase letters sort
     * below '_'.
     */
    public static final int llBody = 0x7f080162;

    public static final int llHome = 0x7f080163;

    public static final int llMenu = 0x7f080164;

    public static final int llMy = 0x7f080165;

    public static final int llTop = 0x7f080166;

    public static final int llWxLogin = 0x7f080167;

    public static final int ll_content = 0x7f080168;

    public static final int ll_phone = 0x7f080169;

    public static final int ll_play_menu = 0x7f08016a;

    /**
     * load_more_load_end_view precedes load_more_load_fail_view ('e' < 'f'), which precedes
     * load_more_loading_view ('_' < 'i'). Plain loading (0x7f08016e) comes after all three,
     * because "load_" sorts below "loadi".
     */
    public static final int load_more_load_end_view = 0x7f08016b;

    public static final int load_more_load_fail_view = 0x7f08016c;

    public static final int load_more_loading_view = 0x7f08016d;

    public static final int loading = 0x7f08016e;

    public static final int loading_dialog_tv = 0x7f08016f;

    public static final int loading_progress = 0x7f080170;

    public static final int loading_text = 0x7f080171;

    public static final int login_ll_psd = 0x7f080172;

    /**
     * mAdRoot (0x7f080173) opens a run of names that start with 'm' and an uppercase letter. That
     * run continues up to mYszc (0x7f0801b0) before any name with a lowercase second letter.
     */
    public static final int mAdRoot = 0x7f080173;

    public static final int mBack = 0x7f080174;

    public static final int mBtnLine = 0x7f080175;

    public static final int mBtnLogOff = 0x7f080176;

    public static final int mBtnToHome = 0x7f080177;

    public static final int mCancel = 0x7f080178;

    /**
     * mCancelSuccessContent is followed by its numbered forms 1, 2 and 3, then mCancelSuccessGroup
     * and mCancelSuccessLogo. The digits 0x31..0x33 sort below 'G' (0x47) and 'L' (0x4C), so the
     * numbered forms stay together directly after their base name.
     */
    public static final int mCancelSuccessContent = 0x7f080179;

    public static final int mCancelSuccessContent1 = 0x7f08017a;

    public static final int mCancelSuccessContent2 = 0x7f08017b;

    public static final int mCancelSuccessContent3 = 0x7f08017c;

    public static final int mCancelSuccessGroup = 0x7f08017d;

    public static final int mCancelSuccessLogo = 0x7f08017e;

    public static final int mCode = 0x7f08017f;

    public static final int mCodeEt = 0x7f080180;

    public static final int mCodeTip = 0x7f080181;

    public static final int mConfirm = 0x7f080182;

    public static final int mContent = 0x7f080183;

    public static final int mEdit = 0x7f080184;

    public static final int mEditCode = 0x7f080185;

    public static final int mEditCount = 0x7f080186;

    public static final int mEtPhone = 0x7f080187;

    public static final int mGetBackContent = 0x7f080188;

    public static final int mGetBackContent1 = 0x7f080189;

    public static final int mGetBackContent2 = 0x7f08018a;

    public static final int mGetBackGroup = 0x7f08018b;

    public static final int mGetBackTitle = 0x7f08018c;

    public static final int mGetCode = 0x7f08018d;

    public static final int mList = 0x7f08018e;

    public static final int mLogin = 0x7f08018f;

    public static final int mPass = 0x7f080190;

    public static final int mPassEt = 0x7f080191;

    public static final int mPhoneEt = 0x7f080192;

    public static final int mPhoneTip = 0x7f080193;

    public static final int mPwdEt = 0x7f080194;

    public static final int mRGReason = 0x7f080195;

    public static final int mRadio = 0x7f080196;

    /**
     * mRb1 through mRb6 hold consecutive values 0x7f080197..0x7f08019c because no other name falls
     * between them. Here the suffix does track the value: mRb1 + 5 = 0x7f08019c = mRb6. This holds
     * only because each suffix is a single digit.
     */
    public static final int mRb1 = 0x7f080197;

    public static final int mRb2 = 0x7f080198;

    public static final int mRb3 = 0x7f080199;

    public static final int mRb4 = 0x7f08019a;

    public static final int mRb5 = 0x7f08019b;

    public static final int mRb6 = 0x7f08019c;

    public static final int mReg = 0x7f08019d;

    public static final int mReviewPendingContent = 0x7f08019e;

    public static final int mReviewPendingContent1 = 0x7f08019f;

    public static final int mReviewPendingContent2 = 0x7f0801a0;

    public static final int mReviewPendingGetBack = 0x7f0801a1;

    public static final int mReviewPendingGroup = 0x7f0801a2;

    public static final int mReviewPendingTitle = 0x7f0801a3;

    public static final int mReviewedConfirmToCancel = 0x7f0801a4;

    public static final int mReviewedContent = 0x7f0801a5;

    public static final int mReviewedContent1 = 0x7f0801a6;

    public static final int mReviewedGetBack = 0x7f0801a7;

    public static final int mReviewedGroup = 0x7f0801a8;

    public static final int mReviewedTitle = 0x7f0801a9;

    public static final int mRules = 0x7f0801aa;

    public static final int mRules1 = 0x7f0801ab;

    public static final int mTip2 = 0x7f0801ac;

    public static final int mTitle = 0x7f0801ad;

    public static final int mValid = 0x7f0801ae;

    public static final int mYhxy = 0x7f0801af;

    /**
     * mYszc (0x7f0801b0) is the last 'm' name with an uppercase second letter. magical comes
     * straight after at 0x7f0801b1, since 'Y' (0x59) is lower than 'a' (0x61).
     */
    public static final int mYszc = 0x7f0801b0;

    public static final int magical = 0x7f0801b1;

    public static final int masked = 0x7f0801b2;

    public static final int match_constraint = 0x7f0801b3;

    /**
     * match_constraint (0x7f0801b3) precedes match_parent (0x7f0801b4) because 'c' is lower than
     * 'p' after the shared "match_" prefix.
     */
    public static final int match_parent = 0x7f0801b4;

    public static final int matrix = 0x7f0801b5;

    public static final int message = 0x7f0801b6;

    public static final int middle = 0x7f0801b7;

    public static final int min = 0x7f0801b8;

    public static final int mini = 0x7f0801b9;

    public static final int mirror = 0x7f0801ba;

    public static final int month = 0x7f0801bb;

    public static final int month_grid = 0x7f0801bc;

    public static final int month_navigation_bar = 0x7f0801bd;

    public static final int month_navigation_fragment_toggle = 0x7f0801be;

    public static final int month_navigation_next = 0x7f0801bf;

    public static final int month_navigation_previous = 0x7f0801c0;

    public static final int month_title = 0x7f0801c1;

    public static final int motion_base = 0x7f0801c2;

    /**
     * The mtrl_ names fill 0x7f0801c3..0x7f0801d7 in a single run, because "mtrl" sorts after
     * "motion_base" ('o' < 't') and before "multiply" ('t' < 'u').
     */
    public static final int mtrl_calendar_day_selector_frame = 0x7f0801c3;

    public static final int mtrl_calendar_days_of_week = 0x7f0801c4;

    public static final int mtrl_calendar_frame = 0x7f0801c5;

    public static final int mtrl_calendar_main_pane = 0x7f0801c6;

    public static final int mtrl_calendar_months = 0x7f0801c7;

    public static final int mtrl_calendar_selection_frame = 0x7f0801c8;

    public static final int mtrl_calendar_text_input_frame = 0x7f0801c9;

    public static final int mtrl_calendar_year_selector_frame = 0x7f0801ca;

    public static final int mtrl_card_checked_layer_id = 0x7f0801cb;

    public static final int mtrl_child_content_container = 0x7f0801cc;

    public static final int mtrl_internal_children_alpha_tag = 0x7f0801cd;

    public static final int mtrl_motion_snapshot_view = 0x7f0801ce;

    public static final int mtrl_picker_fullscreen = 0x7f0801cf;

    public static final int mtrl_picker_header = 0x7f0801d0;

    public static final int mtrl_picker_header_selection_text = 0x7f0801d1;

    public static final int mtrl_picker_header_title_and_selection = 0x7f0801d2;

    public static final int mtrl_picker_header_toggle = 0x7f0801d3;

    public static final int mtrl_picker_text_input_date = 0x7f0801d4;

    public static final int mtrl_picker_text_input_range_end = 0x7f0801d5;

    public static final int mtrl_picker_text_input_range_start = 0x7f0801d6;

    public static final int mtrl_picker_title_text = 0x7f0801d7;

    public static final int multiply = 0x7f0801d8;

    public static final int music_seek_bar = 0x7f0801d9;

    public static final int navigation_header_container = 0x7f0801da;

    public static final int never = 0x7f0801db;

    public static final int neverCompleteToEnd = 0x7f0801dc;

    public static final int neverCompleteToStart = 0x7f0801dd;

    public static final int noScroll = 0x7f0801de;

    public static final int noState = 0x7f0801df;

    public static final int none = 0x7f0801e0;

    public static final int normal = 0x7f0801e1;

    public static final int north = 0x7f0801e2;

    public static final int notification_background = 0x7f0801e3;

    public static final int notification_main_column = 0x7f0801e4;

    public static final int notification_main_column_container = 0x7f0801e5;

    public static final int nsvScroll = 0x7f0801e6;

    public static final int numIndicator = 0x7f0801e7;

    public static final int numIndicatorInside = 0x7f0801e8;

    public static final int off = 0x7f0801e9;

    public static final int on = 0x7f0801ea;

    public static final int onAttachStateChangeListener = 0x7f0801eb;

    public static final int onDateChanged = 0x7f0801ec;

    public static final int onInterceptTouchReturnSwipe = 0x7f0801ed;

    public static final int options1 = 0x7f0801ee;

    public static final int options2 = 0x7f0801ef;

    public static final int options3 = 0x7f0801f0;

    public static final int optionspicker = 0x7f0801f1;

    public static final int outline = 0x7f0801f2;

    public static final int outmost_container = 0x7f0801f3;

    public static final int overshoot = 0x7f0801f4;

    public static final int packed = 0x7f0801f5;

    public static final int parallax = 0x7f0801f6;

    public static final int parent = 0x7f0801f7;

    public static final int parentPanel = 0x7f0801f8;

    public static final int parentRelative = 0x7f0801f9;

    public static final int parent_matrix = 0x7f0801fa;

    public static final int password_toggle = 0x7f0801fb;

    public static final int path = 0x7f0801fc;

    public static final int pathRelative = 0x7f0801fd;

    public static final int peekHeight = 0x7f0801fe;

    public static final int percent = 0x7f0801ff;

    public static final int pin = 0x7f080200;

    public static final int position = 0x7f080201;

    public static final int postLayout = 0x7f080202;

    public static final int preview_image = 0x7f080203;

    public static final int progress = 0x7f080204;

    public static final int progress_circular = 0x7f080205;

    public static final int progress_horizontal = 0x7f080206;

    /**
     * The ps_ names fill 0x7f080207..0x7f080216. ps_complete_select comes first because 'c' is
     * lower than 'i' and 'r'. The ps_tv_ block ends with ps_tv_video, because "video" sorts after
     * "title".
     */
    public static final int ps_complete_select = 0x7f080207;

    public static final int ps_iv_arrow = 0x7f080208;

    public static final int ps_iv_delete = 0x7f080209;

    public static final int ps_iv_left_back = 0x7f08020a;

    public static final int ps_rl_album_bg = 0x7f08020b;

    public static final int ps_rl_album_click = 0x7f08020c;

    public static final int ps_tv_cancel = 0x7f08020d;

    public static final int ps_tv_complete = 0x7f08020e;

    public static final int ps_tv_editor = 0x7f08020f;

    public static final int ps_tv_photo = 0x7f080210;

    public static final int ps_tv_preview = 0x7f080211;

    public static final int ps_tv_select_num = 0x7f080212;

    public static final int ps_tv_selected = 0x7f080213;

    public static final int ps_tv_selected_word = 0x7f080214;

    public static final int ps_tv_title = 0x7f080215;

    public static final int ps_tv_video = 0x7f080216;

    public static final int radio = 0x7f080217;

    public static final int ratio = 0x7f080218;

    public static final int rectangles = 0x7f080219;

    public static final int recycler = 0x7f08021a;

    public static final int reg_root = 0x7f08021b;

    public static final int reg_tv_login = 0x7f08021c;

    public static final int repeat = 0x7f08021d;

    public static final int reverseSawtooth = 0x7f08021e;

    public static final int right = 0x7f08021f;

    public static final int right_icon = 0x7f080220;

    public static final int right_side = 0x7f080221;

    public static final int right_to_left = 0x7f080222;

    public static final int rlImg = 0x7f080223;

    public static final int rlRecord = 0x7f080224;

    public static final int rl_title_bar = 0x7f080225;

    /**
     * root, rootView and rootViewBg take consecutive values by the prefix rule. round_group comes
     * next at 0x7f080229, because "root" < "roun" ('t' < 'u'). rounded follows it, because '_' is
     * lower than 'e'.
     */
    public static final int root = 0x7f080226;

    public static final int rootView = 0x7f080227;

    public static final int rootViewBg = 0x7f080228;

    public static final int round_group = 0x7f080229;

    public static final int rounded = 0x7f08022a;

    public static final int row_index_key = 0x7f08022b;

    /**
     * rvAnswerList (0x7f08022c) precedes rv_topbar (0x7f08022d) because 'A' is lower than '_'.
     * Both follow row_index_key because 'o' is lower than 'v'.
     */
    public static final int rvAnswerList = 0x7f08022c;

    public static final int rv_topbar = 0x7f08022d;

    public static final int save = 0x7f08022e;

    public static final int save_non_transition_alpha = 0x7f08022f;

    public static final int save_overlay_view = 0x7f080230;

    public static final int sawtooth = 0x7f080231;

    public static final int scale = 0x7f080232;

    public static final int screen = 0x7f080233;

    public static final int scroll = 0x7f080234;

    public static final int scrollIndicatorDown = 0x7f080235;

    public static final int scrollIndicatorUp = 0x7f080236;

    /**
     * scrollView (0x7f080237) precedes scrollable (0x7f080238) because 'V' (0x56) is lower than
     * 'a' (0x61). scrollIndicatorDown and scrollIndicatorUp come before scrollView because 'I' is
     * lower than 'V'.
     */
    public static final int scrollView = 0x7f080237;

    public static final int scrollable = 0x7f080238;

    public static final int search_badge = 0x7f080239;

    public static final int search_bar = 0x7f08023a;

    public static final int search_button = 0x7f08023b;

    public static final int search_close_btn = 0x7f08023c;

    public static final int search_edit_frame = 0x7f08023d;

    public static final int search_go_btn = 0x7f08023e;

    public static final int search_mag_icon = 0x7f08023f;

    public static final int search_plate = 0x7f080240;

    public static final int search_src_text = 0x7f080241;

    public static final int search_voice_btn = 0x7f080242;

    public static final int second = 0x7f080243;

    public static final int select_click_area = 0x7f080244;

    public static final int select_dialog_listview = 0x7f080245;

    public static final int selected = 0x7f080246;

    public static final int sharedValueSet = 0x7f080247;

    public static final int sharedValueUnset = 0x7f080248;

    public static final int shortcut = 0x7f080249;

    public static final int showCustom = 0x7f08024a;

    public static final int showHome = 0x7f08024b;

    public static final int showTitle = 0x7f08024c;

    public static final int sin = 0x7f08024d;

    public static final int skipCollapsed = 0x7f08024e;

    public static final int skipped = 0x7f08024f;

    public static final int slide = 0x7f080250;

    public static final int smallLabel = 0x7f080251;

    public static final int snackbar_action = 0x7f080252;

    public static final int snackbar_text = 0x7f080253;

    public static final int snap = 0x7f080254;

    public static final int snapMargins = 0x7f080255;

    public static final int south = 0x7f080256;

    public static final int spacer = 0x7f080257;

    public static final int special_effects_controller_view_tag = 0x7f080258;

    public static final int spline = 0x7f080259;

    public static final int split_action_bar = 0x7f08025a;

    public static final int spread = 0x7f08025b;

    public static final int spread_inside = 0x7f08025c;

    public static final int spring = 0x7f08025d;

    public static final int square = 0x7f08025e;

    public static final int src_atop = 0x7f08025f;

    public static final int src_in = 0x7f080260;

    public static final int src_over = 0x7f080261;

    /**
     * srlRefresh (0x7f080262) precedes standard (0x7f080263) because the second characters 'r'
     * (0x72) and 't' (0x74) decide the order. It follows src_over because 'c' is lower than 'l' at
     * the third character.
     */
    public static final int srlRefresh = 0x7f080262;

    public static final int standard = 0x7f080263;

    /**
     * start (0x7f080264) precedes startHorizontal and startVertical by the prefix rule. All three
     * come before staticLayout, because "start" < "stati" ('r' < 't').
     */
    public static final int start = 0x7f080264;

    public static final int startHorizontal = 0x7f080265;

    public static final int startVertical = 0x7f080266;

    public static final int staticLayout = 0x7f080267;

    public static final int staticPostLayout = 0x7f080268;

    public static final int stop = 0x7f080269;

    public static final int stretch = 0x7f08026a;

    public static final int submenuarrow = 0x7f08026b;

    public static final int submit_area = 0x7f08026c;

    public static final int supportScrollUp = 0x7f08026d;

    public static final int support_container = 0x7f08026e;

    /**
     * tVHome and tVMy take 0x7f08026f and 0x7f080270, ahead of tabMode (0x7f080271). Their second
     * character 'V' (0x56) is lower than 'a' (0x61), so they do not sit beside the tv names
     * further down.
     */
    public static final int tVHome = 0x7f08026f;

    public static final int tVMy = 0x7f080270;

    public static final int tabMode = 0x7f080271;

    /**
     * The tag_ names fill 0x7f080272..0x7f08027e in one run, ordered by the word after "tag_":
     * "accessibility" < "on" < "screen" < "state" < "transition" < "unhandled" < "window".
     */
    public static final int tag_accessibility_actions = 0x7f080272;

    public static final int tag_accessibility_clickable_spans = 0x7f080273;

    public static final int tag_accessibility_heading = 0x7f080274;

    public static final int tag_accessibility_pane_title = 0x7f080275;

    public static final int tag_on_apply_window_listener = 0x7f080276;

    public static final int tag_on_receive_content_listener = 0x7f080277;

    public static final int tag_on_receive_content_mime_types = 0x7f080278;

    public static final int tag_screen_reader_focusable = 0x7f080279;

    public static final int tag_state_description = 0x7f08027a;

    public static final int tag_transition_group = 0x7f08027b;

    public static final int tag_unhandled_key_event_manager = 0x7f08027c;

    public static final int tag_unhandled_key_listeners = 0x7f08027d;

    public static final int tag_window_insets_animation_callback = 0x7f08027e;

    public static final int test_checkbox_android_button_tint = 0x7f08027f;

    public static final int test_checkbox_app_button_tint = 0x7f080280;

    public static final int test_radiobutton_android_button_tint = 0x7f080281;

    public static final int test_radiobutton_app_button_tint = 0x7f080282;

    public static final int text = 0x7f080283;

    public static final int text2 = 0x7f080284;

    /**
     * textEnd through textWatcher, then text_input_end_icon and text_input_start_icon, then the
     * textinput_ names. Uppercase letters sort below '_' (0x5F), and '_' sorts below 'i' (0x69),
     * which gives this three-band order.
     */
    public static final int textEnd = 0x7f080285;

    public static final int textSpacerNoButtons = 0x7f080286;

    public static final int textSpacerNoTitle = 0x7f080287;

    public static final int textStart = 0x7f080288;

    public static final int textWatcher = 0x7f080289;

    public static final int text_input_end_icon = 0x7f08028a;

    public static final int text_input_start_icon = 0x7f08028b;

    public static final int textinput_counter = 0x7f08028c;

    public static final int textinput_error = 0x7f08028d;

    public static final int textinput_helper_text = 0x7f08028e;

    public static final int textinput_placeholder = 0x7f08028f;

    public static final int textinput_prefix_text = 0x7f080290;

    public static final int textinput_suffix_text = 0x7f080291;

    public static final int time = 0x7f080292;

    public static final int timepicker = 0x7f080293;

    /**
     * title (0x7f080294) precedes titleDividerNoCustom and titleView by the prefix rule. title_bar
     * follows them because '_' sorts above 'D' and 'V'.
     */
    public static final int title = 0x7f080294;

    public static final int titleDividerNoCustom = 0x7f080295;

    public static final int titleView = 0x7f080296;

    public static final int title_bar = 0x7f080297;

    public static final int title_bar_line = 0x7f080298;

    public static final int title_template = 0x7f080299;

    public static final int toggle = 0x7f08029a;

    public static final int top = 0x7f08029b;

    public static final int topPanel = 0x7f08029c;

    public static final int top_line = 0x7f08029d;

    public static final int top_status_bar = 0x7f08029e;

    public static final int top_to_bottom = 0x7f08029f;

    public static final int touch_outside = 0x7f0802a0;

    public static final int transitionToEnd = 0x7f0802a1;

    public static final int transitionToStart = 0x7f0802a2;

    public static final int transition_current_scene = 0x7f0802a3;

    public static final int transition_layout_save = 0x7f0802a4;

    public static final int transition_position = 0x7f0802a5;

    public static final int transition_scene_layoutid_cache = 0x7f0802a6;

    public static final int transition_transform = 0x7f0802a7;

    public static final int triangle = 0x7f0802a8;

    /**
     * tvAccountLogin (0x7f0802a9) follows triangle (0x7f0802a8) because 'r' is lower than 'v'. The
     * tv names with an uppercase third letter then run to tvVersion at 0x7f0802f2.
     */
    public static final int tvAccountLogin = 0x7f0802a9;

    public static final int tvAgreement = 0x7f0802aa;

    public static final int tvAgreementConfirm = 0x7f0802ab;

    public static final int tvAgreementContent = 0x7f0802ac;

    public static final int tvAgreementTips = 0x7f0802ad;

    public static final int tvAnswer = 0x7f0802ae;

    public static final int tvAnswerClose = 0x7f0802af;

    public static final int tvAnswerContinue = 0x7f0802b0;

    public static final int tvAnswerNormalContent = 0x7f0802b1;

    public static final int tvBackHome = 0x7f0802b2;

    public static final int tvCamera = 0x7f0802b3;

    public static final int tvCancel = 0x7f0802b4;

    public static final int tvCheck = 0x7f0802b5;

    public static final int tvClose = 0x7f0802b6;

    public static final int tvCode = 0x7f0802b7;

    public static final int tvContent = 0x7f0802b8;

    public static final int tvCopyId = 0x7f0802b9;

    public static final int tvCorrectQuestion = 0x7f0802ba;

    public static final int tvCorrectQuestionTip = 0x7f0802bb;

    public static final int tvCorrectRate = 0x7f0802bc;

    public static final int tvCorrectScore = 0x7f0802bd;

    public static final int tvDayQuestionContent = 0x7f0802be;

    public static final int tvDayQuestionStatus = 0x7f0802bf;

    public static final int tvDeviceInfo = 0x7f0802c0;

    public static final int tvDownload = 0x7f0802c1;

    public static final int tvDqCurrentCorrect = 0x7f0802c2;

    public static final int tvDqCurrentProgress = 0x7f0802c3;

    public static final int tvDqTotalTime = 0x7f0802c4;

    public static final int tvEmpty = 0x7f0802c5;

    public static final int tvGoHome = 0x7f0802c6;

    public static final int tvHoner1 = 0x7f0802c7;

    public static final int tvHoner2 = 0x7f0802c8;

    public static final int tvLeftBtn = 0x7f0802c9;

    public static final int tvLevelDec = 0x7f0802ca;

    public static final int tvLevelNum = 0x7f0802cb;

    public static final int tvLogin = 0x7f0802cc;

    public static final int tvLogout = 0x7f0802cd;

    public static final int tvLookVideo = 0x7f0802ce;

    public static final int tvName = 0x7f0802cf;

    public static final int tvNextGroup = 0x7f0802d0;

    public static final int tvNextQuestion = 0x7f0802d1;

    public static final int tvNickname = 0x7f0802d2;

    public static final int tvPhoneLogin = 0x7f0802d3;

    public static final int tvPoint = 0x7f0802d4;

    public static final int tvPrivacyAgreement = 0x7f0802d5;

    public static final int tvQuestionNumber = 0x7f0802d6;

    public static final int tvQuestionTitle = 0x7f0802d7;

    public static final int tvRank = 0x7f0802d8;

    public static final int tvReasonTitle = 0x7f0802d9;

    public static final int tvRecord = 0x7f0802da;

    public static final int tvRefuse = 0x7f0802db;

    public static final int tvReg = 0x7f0802dc;

    public static final int tvResultCorrectCount = 0x7f0802dd;

    public static final int tvResultRedPacket = 0x7f0802de;

    public static final int tvReward = 0x7f0802df;

    public static final int tvRightBtn = 0x7f0802e0;

    public static final int tvSign = 0x7f0802e1;

    public static final int tvStartPadding = 0x7f0802e2;

    public static final int tvStartPaddingCuntDown = 0x7f0802e3;

    public static final int tvStartRewardTip = 0x7f0802e4;

    public static final int tvStrength = 0x7f0802e5;

    public static final int tvStrengthAnim = 0x7f0802e6;

    public static final int tvSubmit = 0x7f0802e7;

    public static final int tvTip1 = 0x7f0802e8;

    public static final int tvTips = 0x7f0802e9;

    public static final int tvTitle = 0x7f0802ea;

    public static final int tvToLogin = 0x7f0802eb;

    public static final int tvTotalScore = 0x7f0802ec;

    public static final int tvTotalTime = 0x7f0802ed;

    public static final int tvTotalTimeTip = 0x7f0802ee;

    public static final int tvTypeContent = 0x7f0802ef;

    public static final int tvUserAgreement = 0x7f0802f0;

    public static final int tvUserCancel = 0x7f0802f1;

    public static final int tvVersion = 0x7f0802f2;

    /**
     * tv_Content (0x7f0802f3) comes first among the tv_ names because 'C' (0x43) is lower than any
     * lowercase letter. The all-lowercase tv_content is a separate constant at 0x7f0802f8. Java
     * keeps the two apart by case, so swapping them compiles and silently selects the other
     * identifier.
     */
    public static final int tv_Content = 0x7f0802f3;

    public static final int tv_agreement_title = 0x7f0802f4;

    public static final int tv_area_code = 0x7f0802f5;

    public static final int tv_audio_name = 0x7f0802f6;

    public static final int tv_bah = 0x7f0802f7;

    public static final int tv_content = 0x7f0802f8;

    /**
     * tv_content1 and tv_content2 follow tv_content by the prefix rule, at 0x7f0802f9 and
     * 0x7f0802fa. tv_current_data_time comes next, because 'o' is lower than 'u' after "tv_c".
     */
    public static final int tv_content1 = 0x7f0802f9;

    public static final int tv_content2 = 0x7f0802fa;

    public static final int tv_current_data_time = 0x7f0802fb;

    public static final int tv_current_time = 0x7f0802fc;

    public static final int tv_data_empty = 0x7f0802fd;

    public static final int tv_dq_current_correct_tip = 0x7f0802fe;

    public static final int tv_dq_current_progress = 0x7f0802ff;

    public static final int tv_dq_total_time = 0x7f080300;

    public static final int tv_duration = 0x7f080301;

    public static final int tv_folder_name = 0x7f080302;

    public static final int tv_media_tag = 0x7f080303;

    public static final int tv_other_login = 0x7f080304;

    public static final int tv_phone_txt = 0x7f080305;

    public static final int tv_prompt = 0x7f080306;

    public static final int tv_rank_head_account = 0x7f080307;

    public static final int tv_rank_head_point = 0x7f080308;

    public static final int tv_rank_head_rank = 0x7f080309;

    public static final int tv_rank_head_reward = 0x7f08030a;

    public static final int tv_reward_tip = 0x7f08030b;

    public static final int tv_select_tag = 0x7f08030c;

    public static final int tv_title = 0x7f08030d;

    public static final int tv_title_bg = 0x7f08030e;

    public static final int tv_total_duration = 0x7f08030f;

    public static final int unchecked = 0x7f080310;

    public static final int uniform = 0x7f080311;

    public static final int unlabeled = 0x7f080312;

    public static final int up = 0x7f080313;

    /**
     * The ten upush_notification_ names fill 0x7f080314..0x7f08031d, ordered by what follows the
     * shared prefix: "app_name" < "banner" < "content" < "content_layout" < "date" < "large_iv" <
     * "shade_iv" < "small_icon" < "title" < "top_layout".
     */
    public static final int upush_notification_app_name = 0x7f080314;

    public static final int upush_notification_banner = 0x7f080315;

    public static final int upush_notification_content = 0x7f080316;

    public static final int upush_notification_content_layout = 0x7f080317;

    public static final int upush_notification_date = 0x7f080318;

    public static final int upush_notification_large_iv = 0x7f080319;

    public static final int upush_notification_shade_iv = 0x7f08031a;

    public static final int upush_notification_small_icon = 0x7f08031b;

    public static final int upush_notification_title = 0x7f08031c;

    public static final int upush_notification_top_layout = 0x7f08031d;

    public static final int useLogo = 0x7f08031e;

    public static final int vertical_only = 0x7f08031f;

    public static final int video_line = 0x7f080320;

    public static final int viewBorder = 0x7f080321;

    public static final int viewLogin = 0x7f080322;

    public static final int viewPermission = 0x7f080323;

    public static final int viewTitle = 0x7f080324;

    public static final int view_bg = 0x7f080325;

    public static final int view_content_bg = 0x7f080326;

    public static final int view_content_bottom = 0x7f080327;

    public static final int view_line = 0x7f080328;

    public static final int view_offset_helper = 0x7f080329;

    public static final int view_transition = 0x7f08032a;

    /**
     * The three view_tree_ names take 0x7f08032b..0x7f08032d in the order "lifecycle" < "saved" <
     * "view". They follow view_transition, because "view_tra" < "view_tre" ('a' < 'e').
     */
    public static final int view_tree_lifecycle_owner = 0x7f08032b;

    public static final int view_tree_saved_state_registry_owner = 0x7f08032c;

    public static final int view_tree_view_model_store_owner = 0x7f08032d;

    public static final int view_video_bg = 0x7f08032e;

    public static final int visible = 0x7f08032f;

    public static final int visible_removing_fragment_view_tag = 0x7f080330;

    public static final int vp = 0x7f080331;

    public static final int west = 0x7f080332;

    public static final int withText = 0x7f080333;

    public static final int withinBounds = 0x7f080334;

    public static final int wrap = 0x7f080335;

    public static final int wrap_content = 0x7f080336;

    public static final int wrap_content_constrained = 0x7f080337;

    /**
     * wv (0x7f080338) follows wrap_content_constrained, because 'r' is lower than 'v'. x_left and
     * x_right follow it, because 'w' is lower than 'x'.
     */
    public static final int wv = 0x7f080338;

    public static final int x_left = 0x7f080339;

    public static final int x_right = 0x7f08033a;

    public static final int year = 0x7f08033b;

    /**
     * zero_corner_chip ends the table at 0x7f08033c, offset 828. That confirms 829 constants from
     * 0x7f080000 with no gaps. Since the range is dense, no unused value lies between two existing
     * names; a value that differs from all present ones must fall below 0x7f080000 or above
     * 0x7f08033c.
     */
    public static final int zero_corner_chip = 0x7f08033c;
}
