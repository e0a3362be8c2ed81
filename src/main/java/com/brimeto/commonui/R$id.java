/*
 * Declares 562 public static final int fields on one final class and nothing else, so there are no
 * methods, no mutable shared state and no order of calls to respect. Fields are listed in
 * ascending character-code order of their names, uppercase letters before lowercase, and their
 * values rise strictly in that same order, which makes each value distinct. The values run from
 * 2131230721 to 2131231548, a span of 828 integers of which 266 have no field. Callers only read
 * these numbers; nothing in the class ties one field to another beyond that shared ordering.
 */
package com.brimeto.commonui;

/**
 * Being final, the class cannot be extended; it declares no constructor, so Java supplies a public
 * no-argument one, yet an instance carries nothing because every member is static. Each field is a
 * constant variable, so a class compiled against it holds its own copy of the number, and editing
 * a value here reaches that class only once it is recompiled. The same property lets any field
 * serve as a case label in a switch, and because no two values repeat, two labels from this class
 * never clash.
 */
public final class R$id {
    /**
     * First and smallest value in the class, 2131230721. Uppercase names sort before lowercase
     * ones by character code, which is why BOTTOM_END through Translate come ahead of accelerate;
     * 'O' (79) also sorts below 'a' (97), placing BOTTOM_START ahead of
     * BaseQuickAdapter_databinding_support.
     */
    public static final int BOTTOM_END = 2131230721;
    public static final int BOTTOM_START = 2131230722;
    /**
     * The four BaseQuickAdapter_ fields take the consecutive values 2131230723 to 2131230726, but
     * the next field, FixedBehind, jumps to 2131230729, so 2131230727 and 2131230728 belong to no
     * field here. Code must not assume that neighbouring names differ by exactly one.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131230723;
    public static final int BaseQuickAdapter_dragging_support = 2131230724;
    public static final int BaseQuickAdapter_swiping_support = 2131230725;
    public static final int BaseQuickAdapter_viewholder_support = 2131230726;
    public static final int FixedBehind = 2131230729;
    public static final int FixedFront = 2131230730;
    /**
     * Single-value gaps appear here too: MatchLayout is 2131230732 after FixedFront at 2131230730,
     * and SHOW_ALL is 2131230735 after NO_DEBUG at 2131230733.
     */
    public static final int MatchLayout = 2131230732;
    public static final int NO_DEBUG = 2131230733;
    public static final int SHOW_ALL = 2131230735;
    public static final int SHOW_PATH = 2131230736;
    public static final int SHOW_PROGRESS = 2131230737;
    /**
     * Scale (2131230739) and the lowercase scale further down (2131231282) are separate fields
     * with separate values; Java names are case-sensitive, so a slip in case selects the other
     * constant instead of failing to compile.
     */
    public static final int Scale = 2131230739;
    public static final int TOP_END = 2131230740;
    public static final int TOP_START = 2131230741;
    public static final int Translate = 2131230742;
    public static final int accelerate = 2131230743;
    public static final int accessibility_action_clickable_span = 2131230744;
    /**
     * The 32 accessibility_custom_action_ fields, suffixes 0 to 31, fill the unbroken run
     * 2131230745 to 2131230776. Suffixes sort as text, not as numbers, so the order is 0, 1, 10
     * through 19, 2, 20 through 29, 3, 30, 31, then 4 through 9. Arithmetic on the suffix, such as
     * the value of _0 plus an index, does not yield the matching field.
     */
    public static final int accessibility_custom_action_0 = 2131230745;
    public static final int accessibility_custom_action_1 = 2131230746;
    public static final int accessibility_custom_action_10 = 2131230747;
    public static final int accessibility_custom_action_11 = 2131230748;
    public static final int accessibility_custom_action_12 = 2131230749;
    public static final int accessibility_custom_action_13 = 2131230750;
    public static final int accessibility_custom_action_14 = 2131230751;
    public static final int accessibility_custom_action_15 = 2131230752;
    public static final int accessibility_custom_action_16 = 2131230753;
    public static final int accessibility_custom_action_17 = 2131230754;
    public static final int accessibility_custom_action_18 = 2131230755;
    public static final int accessibility_custom_action_19 = 2131230756;
    /**
     * Worked example: adding 2 to accessibility_custom_action_0 (2131230745) gives 2131230747,
     * which is _10, not this field; _2 sits eleven above _1 (2131230746) because _10 to _19 come
     * between them.
     */
    public static final int accessibility_custom_action_2 = 2131230757;
    public static final int accessibility_custom_action_20 = 2131230758;
    public static final int accessibility_custom_action_21 = 2131230759;
    public static final int accessibility_custom_action_22 = 2131230760;
    public static final int accessibility_custom_action_23 = 2131230761;
    public static final int accessibility_custom_action_24 = 2131230762;
    public static final int accessibility_custom_action_25 = 2131230763;
    public static final int accessibility_custom_action_26 = 2131230764;
    public static final int accessibility_custom_action_27 = 2131230765;
    public static final int accessibility_custom_action_28 = 2131230766;
    public static final int accessibility_custom_action_29 = 2131230767;
    public static final int accessibility_custom_action_3 = 2131230768;
    public static final int accessibility_custom_action_30 = 2131230769;
    public static final int accessibility_custom_action_31 = 2131230770;
    /**
     * Suffixes _4 through _9 close the run at 2131230771 to 2131230776, after _31 at 2131230770,
     * so the highest suffix does not hold the highest value.
     */
    public static final int accessibility_custom_action_4 = 2131230771;
    public static final int accessibility_custom_action_5 = 2131230772;
    public static final int accessibility_custom_action_6 = 2131230773;
    public static final int accessibility_custom_action_7 = 2131230774;
    public static final int accessibility_custom_action_8 = 2131230775;
    public static final int accessibility_custom_action_9 = 2131230776;
    /**
     * actionDown, actionDownUp and actionUp precede action_bar because 'D' (68) and 'U' (85) sort
     * below '_' (95); the same rule puts camel-case names ahead of underscore names throughout the
     * class.
     */
    public static final int actionDown = 2131230777;
    public static final int actionDownUp = 2131230778;
    public static final int actionUp = 2131230779;
    public static final int action_bar = 2131230780;
    public static final int action_bar_activity_content = 2131230781;
    public static final int action_bar_container = 2131230782;
    public static final int action_bar_root = 2131230783;
    public static final int action_bar_spinner = 2131230784;
    public static final int action_bar_subtitle = 2131230785;
    public static final int action_bar_title = 2131230786;
    public static final int action_container = 2131230787;
    public static final int action_context_bar = 2131230788;
    public static final int action_divider = 2131230789;
    public static final int action_image = 2131230790;
    public static final int action_menu_divider = 2131230791;
    public static final int action_menu_presenter = 2131230792;
    public static final int action_mode_bar = 2131230793;
    public static final int action_mode_bar_stub = 2131230794;
    public static final int action_mode_close_button = 2131230795;
    public static final int action_text = 2131230796;
    public static final int actions = 2131230797;
    public static final int activity_chooser_view_content = 2131230798;
    /**
     * add is 2131230800; 2131230799, between activity_chooser_view_content and this field, is
     * assigned to no field here.
     */
    public static final int add = 2131230800;
    public static final int agreementGroup = 2131230801;
    public static final int alertTitle = 2131230802;
    public static final int aligned = 2131230803;
    public static final int allStates = 2131230805;
    public static final int always = 2131230806;
    public static final int animateToEnd = 2131230807;
    public static final int animateToStart = 2131230808;
    public static final int antiClockwise = 2131230809;
    public static final int anticipate = 2131230810;
    public static final int asConfigured = 2131230812;
    public static final int async = 2131230813;
    public static final int auto = 2131230814;
    public static final int autoComplete = 2131230815;
    public static final int autoCompleteToEnd = 2131230816;
    public static final int autoCompleteToStart = 2131230817;
    /**
     * After autoCompleteToStart at 2131230817, baseline jumps to 2131230823, leaving five
     * unassigned values, 2131230818 to 2131230822, the widest gap up to this point.
     */
    public static final int baseline = 2131230823;
    public static final int beginning = 2131230825;
    public static final int bestChoice = 2131230826;
    public static final int blocking = 2131230827;
    public static final int bottom = 2131230828;
    public static final int bottom_line = 2131230829;
    public static final int bottom_nar_bar = 2131230830;
    public static final int bottom_to_top = 2131230831;
    public static final int bounce = 2131230832;
    /**
     * btnCancel (2131230836) and btn_cancel (2131230840) differ only by case and an underscore yet
     * are distinct constants four apart; both spellings compile, so check which one a caller
     * means.
     */
    public static final int btnCancel = 2131230836;
    public static final int btnCheck = 2131230837;
    public static final int btnOk = 2131230838;
    public static final int btnSubmit = 2131230839;
    public static final int btn_cancel = 2131230840;
    public static final int btn_commit = 2131230841;
    public static final int buttonPanel = 2131230842;
    public static final int callMeasure = 2131230844;
    public static final int cancel = 2131230845;
    public static final int cancel_button = 2131230846;
    public static final int carryVelocity = 2131230847;
    public static final int cb = 2131230848;
    public static final int cbAgree = 2131230849;
    public static final int cb_original = 2131230851;
    public static final int center = 2131230852;
    public static final int chain = 2131230857;
    public static final int chain2 = 2131230858;
    /**
     * checkbox (2131230860) and checked (2131230861) are neighbours, while 2131230859, between
     * chain2 at 2131230858 and checkbox, has no field.
     */
    public static final int checkbox = 2131230860;
    public static final int checked = 2131230861;
    public static final int chip = 2131230862;
    public static final int chip1 = 2131230863;
    public static final int chip2 = 2131230864;
    public static final int chip3 = 2131230865;
    public static final int chip_group = 2131230866;
    public static final int chronometer = 2131230867;
    /**
     * clamp is 2131230881, fourteen above chronometer at 2131230867; the thirteen values
     * 2131230868 to 2131230880 have no field here.
     */
    public static final int clamp = 2131230881;
    public static final int clear_text = 2131230882;
    public static final int clockwise = 2131230885;
    public static final int closest = 2131230886;
    public static final int collapseActionView = 2131230887;
    public static final int confirm_button = 2131230888;
    public static final int constraint = 2131230889;
    public static final int container = 2131230890;
    public static final int content = 2131230891;
    public static final int contentPanel = 2131230892;
    public static final int content_container = 2131230893;
    public static final int continuousVelocity = 2131230894;
    public static final int coordinator = 2131230895;
    public static final int cos = 2131230896;
    public static final int currentState = 2131230897;
    public static final int custom = 2131230898;
    public static final int customPanel = 2131230899;
    public static final int cut = 2131230900;
    public static final int dataBinding = 2131230901;
    public static final int date_picker_actions = 2131230902;
    public static final int day = 2131230903;
    public static final int decelerate = 2131230904;
    public static final int decelerateAndComplete = 2131230905;
    public static final int decor_content_parent = 2131230906;
    public static final int default_activity_button = 2131230907;
    public static final int deltaRelative = 2131230908;
    public static final int design_bottom_sheet = 2131230910;
    public static final int design_menu_item_action_area = 2131230911;
    public static final int design_menu_item_action_area_stub = 2131230912;
    public static final int design_menu_item_text = 2131230913;
    public static final int design_navigation_view = 2131230914;
    public static final int dialog_button = 2131230915;
    /**
     * disableHome jumps from dialog_button at 2131230915 to 2131230923, leaving seven unassigned
     * values in between.
     */
    public static final int disableHome = 2131230923;
    public static final int download_dialog_root = 2131230927;
    public static final int dragAnticlockwise = 2131230928;
    public static final int dragClockwise = 2131230929;
    public static final int dragDown = 2131230930;
    public static final int dragEnd = 2131230931;
    public static final int dragLeft = 2131230932;
    public static final int dragRight = 2131230933;
    public static final int dragStart = 2131230934;
    public static final int dragUp = 2131230935;
    public static final int dropdown_menu = 2131230936;
    public static final int easeIn = 2131230937;
    public static final int easeInOut = 2131230938;
    public static final int easeOut = 2131230939;
    public static final int east = 2131230940;
    public static final int edit_query = 2131230941;
    /**
     * Two unassigned values, 2131230943 and 2131230944, lie between end and etCode at 2131230945,
     * and one more, 2131230946, between etCode and etPhone.
     */
    public static final int end = 2131230942;
    public static final int etCode = 2131230945;
    public static final int etPhone = 2131230947;
    public static final int expand_activities_button = 2131230949;
    public static final int expanded_menu = 2131230950;
    public static final int fade = 2131230951;
    public static final int fill = 2131230952;
    public static final int filled = 2131230955;
    public static final int first_image = 2131230956;
    public static final int fixed = 2131230962;
    public static final int flip = 2131230963;
    public static final int floating = 2131230964;
    public static final int folder_list = 2131230965;
    public static final int forever = 2131230966;
    /**
     * fragment_container and fragment_container_view_tag take the consecutive values 2131230967
     * and 2131230968; a name that is a prefix of another sorts directly before it when no other
     * name falls between them.
     */
    public static final int fragment_container = 2131230967;
    public static final int fragment_container_view_tag = 2131230968;
    public static final int frost = 2131230969;
    public static final int ghost_view = 2131230970;
    public static final int ghost_view_holder = 2131230971;
    public static final int glide_custom_view_target_tag = 2131230972;
    public static final int gone = 2131230973;
    public static final int group_divider = 2131230977;
    public static final int home = 2131230981;
    public static final int homeAsUp = 2131230982;
    public static final int honorRequest = 2131230983;
    public static final int horizontal_only = 2131230984;
    public static final int hour = 2131230985;
    public static final int icon = 2131230986;
    public static final int icon_group = 2131230987;
    public static final int id_content_root = 2131230988;
    public static final int id_title = 2131230989;
    public static final int id_title_left = 2131230990;
    public static final int id_title_right = 2131230991;
    public static final int ifRoom = 2131230992;
    public static final int ignore = 2131230993;
    public static final int ignoreRequest = 2131230994;
    public static final int image = 2131230995;
    public static final int img_parent = 2131230997;
    public static final int immediateStop = 2131230999;
    public static final int included = 2131231000;
    public static final int info = 2131231002;
    public static final int invisible = 2131231003;
    public static final int italic = 2131231004;
    /**
     * item_touch_helper_previous_elevation is 2131231013, nine above italic at 2131231004; the
     * eight values between them are unassigned.
     */
    public static final int item_touch_helper_previous_elevation = 2131231013;
    public static final int ivBack = 2131231016;
    public static final int ivBottomArrow = 2131231019;
    public static final int ivEditor = 2131231022;
    public static final int ivImage = 2131231025;
    public static final int ivPicture = 2131231029;
    public static final int ivPlay = 2131231030;
    /**
     * iv_icon at 2131231049 follows ivPlay at 2131231030, skipping 18 values; camel-case ivPlay
     * sorts first because 'P' (80) is below '_' (95).
     */
    public static final int iv_icon = 2131231049;
    public static final int iv_play_back = 2131231052;
    public static final int iv_play_fast = 2131231053;
    public static final int iv_play_video = 2131231054;
    public static final int jumpToEnd = 2131231060;
    public static final int jumpToStart = 2131231061;
    public static final int labeled = 2131231062;
    public static final int largeLabel = 2131231063;
    public static final int layout = 2131231064;
    public static final int left = 2131231065;
    public static final int left_to_right = 2131231066;
    /**
     * line1 (2131231069) and line3 (2131231070) are adjacent values although the class has no
     * line2 field, so a digit in a name says nothing about its offset.
     */
    public static final int line1 = 2131231069;
    public static final int line3 = 2131231070;
    public static final int linear = 2131231071;
    public static final int listMode = 2131231072;
    public static final int list_item = 2131231073;
    public static final int llWxLogin = 2131231079;
    public static final int ll_phone = 2131231081;
    public static final int ll_play_menu = 2131231082;
    public static final int load_more_load_end_view = 2131231083;
    public static final int load_more_load_fail_view = 2131231084;
    public static final int load_more_loading_view = 2131231085;
    public static final int loading = 2131231086;
    public static final int loading_dialog_tv = 2131231087;
    public static final int loading_progress = 2131231088;
    public static final int loading_text = 2131231089;
    public static final int login_ll_psd = 2131231090;
    public static final int mBack = 2131231092;
    public static final int mBtnLine = 2131231093;
    public static final int mCancel = 2131231096;
    /**
     * mCodeEt is 2131231104, eight above mCancel at 2131231096; like the other m-prefixed
     * camel-case names it sorts before magical because uppercase letters precede lowercase.
     */
    public static final int mCodeEt = 2131231104;
    public static final int mConfirm = 2131231106;
    public static final int mContent = 2131231107;
    public static final int mGetCode = 2131231117;
    public static final int mLogin = 2131231119;
    public static final int mPassEt = 2131231121;
    public static final int mPhoneEt = 2131231122;
    public static final int mPwdEt = 2131231124;
    public static final int mRadio = 2131231126;
    public static final int mReg = 2131231133;
    public static final int mRules = 2131231146;
    public static final int mRules1 = 2131231147;
    public static final int magical = 2131231153;
    public static final int masked = 2131231154;
    public static final int match_constraint = 2131231155;
    public static final int match_parent = 2131231156;
    public static final int message = 2131231158;
    public static final int middle = 2131231159;
    public static final int min = 2131231160;
    public static final int mini = 2131231161;
    public static final int mirror = 2131231162;
    public static final int month = 2131231163;
    public static final int month_grid = 2131231164;
    public static final int month_navigation_bar = 2131231165;
    public static final int month_navigation_fragment_toggle = 2131231166;
    public static final int month_navigation_next = 2131231167;
    public static final int month_navigation_previous = 2131231168;
    public static final int month_title = 2131231169;
    public static final int motion_base = 2131231170;
    /**
     * The 21 mtrl_ fields run without a gap from 2131231171 to 2131231191, so within this prefix
     * each field is exactly one above the previous, unlike the class as a whole.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131231171;
    public static final int mtrl_calendar_days_of_week = 2131231172;
    public static final int mtrl_calendar_frame = 2131231173;
    public static final int mtrl_calendar_main_pane = 2131231174;
    public static final int mtrl_calendar_months = 2131231175;
    public static final int mtrl_calendar_selection_frame = 2131231176;
    public static final int mtrl_calendar_text_input_frame = 2131231177;
    public static final int mtrl_calendar_year_selector_frame = 2131231178;
    public static final int mtrl_card_checked_layer_id = 2131231179;
    public static final int mtrl_child_content_container = 2131231180;
    public static final int mtrl_internal_children_alpha_tag = 2131231181;
    public static final int mtrl_motion_snapshot_view = 2131231182;
    public static final int mtrl_picker_fullscreen = 2131231183;
    public static final int mtrl_picker_header = 2131231184;
    public static final int mtrl_picker_header_selection_text = 2131231185;
    public static final int mtrl_picker_header_title_and_selection = 2131231186;
    public static final int mtrl_picker_header_toggle = 2131231187;
    public static final int mtrl_picker_text_input_date = 2131231188;
    public static final int mtrl_picker_text_input_range_end = 2131231189;
    public static final int mtrl_picker_text_input_range_start = 2131231190;
    public static final int mtrl_picker_title_text = 2131231191;
    public static final int multiply = 2131231192;
    public static final int music_seek_bar = 2131231193;
    public static final int navigation_header_container = 2131231194;
    public static final int never = 2131231195;
    public static final int neverCompleteToEnd = 2131231196;
    public static final int neverCompleteToStart = 2131231197;
    public static final int noState = 2131231199;
    public static final int none = 2131231200;
    public static final int normal = 2131231201;
    public static final int north = 2131231202;
    public static final int notification_background = 2131231203;
    public static final int notification_main_column = 2131231204;
    public static final int notification_main_column_container = 2131231205;
    /**
     * off is 2131231209 after notification_main_column_container at 2131231205, leaving three
     * unassigned values.
     */
    public static final int off = 2131231209;
    public static final int on = 2131231210;
    public static final int onAttachStateChangeListener = 2131231211;
    public static final int onDateChanged = 2131231212;
    /**
     * options1, options2 and options3 take 2131231214, 2131231215 and 2131231216, with
     * optionspicker next at 2131231217; here the digit suffixes match value order, since all three
     * are single digits.
     */
    public static final int options1 = 2131231214;
    public static final int options2 = 2131231215;
    public static final int options3 = 2131231216;
    public static final int optionspicker = 2131231217;
    public static final int outline = 2131231218;
    public static final int outmost_container = 2131231219;
    public static final int overshoot = 2131231220;
    public static final int packed = 2131231221;
    public static final int parallax = 2131231222;
    public static final int parent = 2131231223;
    public static final int parentPanel = 2131231224;
    public static final int parentRelative = 2131231225;
    public static final int parent_matrix = 2131231226;
    public static final int password_toggle = 2131231227;
    public static final int path = 2131231228;
    public static final int pathRelative = 2131231229;
    public static final int percent = 2131231231;
    public static final int pin = 2131231232;
    public static final int position = 2131231233;
    public static final int postLayout = 2131231234;
    public static final int preview_image = 2131231235;
    public static final int progress = 2131231236;
    public static final int progress_circular = 2131231237;
    public static final int progress_horizontal = 2131231238;
    /**
     * The 16 ps_ fields occupy 2131231239 to 2131231254 with no gap; the ps_tv_ names follow the
     * ps_rl_ names because 't' sorts after 'r'.
     */
    public static final int ps_complete_select = 2131231239;
    public static final int ps_iv_arrow = 2131231240;
    public static final int ps_iv_delete = 2131231241;
    public static final int ps_iv_left_back = 2131231242;
    public static final int ps_rl_album_bg = 2131231243;
    public static final int ps_rl_album_click = 2131231244;
    public static final int ps_tv_cancel = 2131231245;
    public static final int ps_tv_complete = 2131231246;
    public static final int ps_tv_editor = 2131231247;
    public static final int ps_tv_photo = 2131231248;
    public static final int ps_tv_preview = 2131231249;
    public static final int ps_tv_select_num = 2131231250;
    public static final int ps_tv_selected = 2131231251;
    public static final int ps_tv_selected_word = 2131231252;
    public static final int ps_tv_title = 2131231253;
    public static final int ps_tv_video = 2131231254;
    public static final int radio = 2131231255;
    public static final int rectangles = 2131231257;
    public static final int recycler = 2131231258;
    public static final int reg_root = 2131231259;
    public static final int reg_tv_login = 2131231260;
    public static final int repeat = 2131231261;
    public static final int reverseSawtooth = 2131231262;
    public static final int right = 2131231263;
    public static final int right_icon = 2131231264;
    public static final int right_side = 2131231265;
    public static final int right_to_left = 2131231266;
    /**
     * rl_title_bar is 2131231269, skipping 2131231267 and 2131231268 after right_to_left at
     * 2131231266.
     */
    public static final int rl_title_bar = 2131231269;
    public static final int root = 2131231270;
    public static final int rootView = 2131231271;
    public static final int rootViewBg = 2131231272;
    public static final int round_group = 2131231273;
    public static final int rounded = 2131231274;
    public static final int row_index_key = 2131231275;
    public static final int rv_topbar = 2131231277;
    public static final int save = 2131231278;
    public static final int save_non_transition_alpha = 2131231279;
    public static final int save_overlay_view = 2131231280;
    public static final int sawtooth = 2131231281;
    public static final int scale = 2131231282;
    public static final int screen = 2131231283;
    public static final int scrollIndicatorDown = 2131231285;
    public static final int scrollIndicatorUp = 2131231286;
    public static final int scrollView = 2131231287;
    public static final int scrollable = 2131231288;
    /**
     * Ten search_ fields take 2131231289 to 2131231298 in a single run, from search_badge as the
     * lowest to search_voice_btn as the highest.
     */
    public static final int search_badge = 2131231289;
    public static final int search_bar = 2131231290;
    public static final int search_button = 2131231291;
    public static final int search_close_btn = 2131231292;
    public static final int search_edit_frame = 2131231293;
    public static final int search_go_btn = 2131231294;
    public static final int search_mag_icon = 2131231295;
    public static final int search_plate = 2131231296;
    public static final int search_src_text = 2131231297;
    public static final int search_voice_btn = 2131231298;
    public static final int second = 2131231299;
    public static final int select_click_area = 2131231300;
    public static final int select_dialog_listview = 2131231301;
    public static final int selected = 2131231302;
    public static final int sharedValueSet = 2131231303;
    public static final int sharedValueUnset = 2131231304;
    public static final int shortcut = 2131231305;
    public static final int showCustom = 2131231306;
    public static final int showHome = 2131231307;
    public static final int showTitle = 2131231308;
    public static final int sin = 2131231309;
    public static final int skipped = 2131231311;
    public static final int slide = 2131231312;
    public static final int smallLabel = 2131231313;
    public static final int snackbar_action = 2131231314;
    public static final int snackbar_text = 2131231315;
    /**
     * south (2131231318) follows snackbar_text (2131231315), so 2131231316 and 2131231317 have no
     * field.
     */
    public static final int south = 2131231318;
    public static final int spacer = 2131231319;
    public static final int special_effects_controller_view_tag = 2131231320;
    public static final int spline = 2131231321;
    public static final int split_action_bar = 2131231322;
    public static final int spread = 2131231323;
    public static final int spread_inside = 2131231324;
    public static final int spring = 2131231325;
    public static final int square = 2131231326;
    public static final int src_atop = 2131231327;
    public static final int src_in = 2131231328;
    public static final int src_over = 2131231329;
    public static final int standard = 2131231331;
    public static final int start = 2131231332;
    public static final int startHorizontal = 2131231333;
    public static final int startVertical = 2131231334;
    public static final int staticLayout = 2131231335;
    public static final int staticPostLayout = 2131231336;
    public static final int stop = 2131231337;
    public static final int stretch = 2131231338;
    public static final int submenuarrow = 2131231339;
    public static final int submit_area = 2131231340;
    public static final int support_container = 2131231342;
    public static final int tabMode = 2131231345;
    /**
     * Thirteen tag_ fields run unbroken from 2131231346 to 2131231358, followed directly by the
     * four test_ fields at 2131231359 to 2131231362.
     */
    public static final int tag_accessibility_actions = 2131231346;
    public static final int tag_accessibility_clickable_spans = 2131231347;
    public static final int tag_accessibility_heading = 2131231348;
    public static final int tag_accessibility_pane_title = 2131231349;
    public static final int tag_on_apply_window_listener = 2131231350;
    public static final int tag_on_receive_content_listener = 2131231351;
    public static final int tag_on_receive_content_mime_types = 2131231352;
    public static final int tag_screen_reader_focusable = 2131231353;
    public static final int tag_state_description = 2131231354;
    public static final int tag_transition_group = 2131231355;
    public static final int tag_unhandled_key_event_manager = 2131231356;
    public static final int tag_unhandled_key_listeners = 2131231357;
    public static final int tag_window_insets_animation_callback = 2131231358;
    public static final int test_checkbox_android_button_tint = 2131231359;
    public static final int test_checkbox_app_button_tint = 2131231360;
    public static final int test_radiobutton_android_button_tint = 2131231361;
    public static final int test_radiobutton_app_button_tint = 2131231362;
    public static final int text = 2131231363;
    public static final int text2 = 2131231364;
    public static final int textSpacerNoButtons = 2131231366;
    public static final int textSpacerNoTitle = 2131231367;
    /**
     * textWatcher (2131231369) precedes text_input_end_icon (2131231370), which precedes
     * textinput_counter (2131231372): 'W' (87) sorts below '_' (95), which sorts below 'i' (105).
     * The values 2131231365 and 2131231368 just above have no field.
     */
    public static final int textWatcher = 2131231369;
    public static final int text_input_end_icon = 2131231370;
    public static final int text_input_start_icon = 2131231371;
    public static final int textinput_counter = 2131231372;
    public static final int textinput_error = 2131231373;
    public static final int textinput_helper_text = 2131231374;
    public static final int textinput_placeholder = 2131231375;
    public static final int textinput_prefix_text = 2131231376;
    public static final int textinput_suffix_text = 2131231377;
    public static final int time = 2131231378;
    public static final int timepicker = 2131231379;
    public static final int title = 2131231380;
    public static final int titleDividerNoCustom = 2131231381;
    /**
     * title_bar is 2131231383; titleDividerNoCustom at 2131231381 sorts first because 'D' is below
     * '_', and 2131231382 between them is unassigned.
     */
    public static final int title_bar = 2131231383;
    public static final int title_bar_line = 2131231384;
    public static final int title_template = 2131231385;
    public static final int top = 2131231387;
    public static final int topPanel = 2131231388;
    public static final int top_line = 2131231389;
    public static final int top_status_bar = 2131231390;
    public static final int top_to_bottom = 2131231391;
    public static final int touch_outside = 2131231392;
    public static final int transition_current_scene = 2131231395;
    public static final int transition_layout_save = 2131231396;
    public static final int transition_position = 2131231397;
    public static final int transition_scene_layoutid_cache = 2131231398;
    public static final int transition_transform = 2131231399;
    public static final int triangle = 2131231400;
    public static final int tvAccountLogin = 2131231401;
    public static final int tvAgreement = 2131231402;
    public static final int tvAgreementConfirm = 2131231403;
    public static final int tvAgreementContent = 2131231404;
    public static final int tvAgreementTips = 2131231405;
    public static final int tvCamera = 2131231411;
    public static final int tvCancel = 2131231412;
    public static final int tvCheck = 2131231413;
    public static final int tvClose = 2131231414;
    public static final int tvCode = 2131231415;
    /**
     * tvLogin at 2131231436 follows tvCode at 2131231415, a gap of 20 unassigned values, the
     * widest between any two neighbouring fields in the class.
     */
    public static final int tvLogin = 2131231436;
    public static final int tvPhoneLogin = 2131231443;
    public static final int tvPrivacyAgreement = 2131231445;
    public static final int tvReg = 2131231452;
    public static final int tvTips = 2131231465;
    public static final int tvTitle = 2131231466;
    public static final int tvUserAgreement = 2131231472;
    /**
     * tv_agreement_title (2131231476) comes after every camel-case tv name, the last being
     * tvUserAgreement at 2131231472, with three unassigned values between them.
     */
    public static final int tv_agreement_title = 2131231476;
    public static final int tv_area_code = 2131231477;
    public static final int tv_audio_name = 2131231478;
    public static final int tv_content = 2131231480;
    public static final int tv_content1 = 2131231481;
    public static final int tv_content2 = 2131231482;
    public static final int tv_current_data_time = 2131231483;
    public static final int tv_current_time = 2131231484;
    public static final int tv_data_empty = 2131231485;
    public static final int tv_duration = 2131231489;
    public static final int tv_folder_name = 2131231490;
    public static final int tv_media_tag = 2131231491;
    public static final int tv_other_login = 2131231492;
    public static final int tv_phone_txt = 2131231493;
    public static final int tv_prompt = 2131231494;
    public static final int tv_select_tag = 2131231500;
    public static final int tv_title = 2131231501;
    public static final int tv_total_duration = 2131231503;
    public static final int unchecked = 2131231504;
    public static final int uniform = 2131231505;
    public static final int unlabeled = 2131231506;
    public static final int up = 2131231507;
    /**
     * Ten upush_notification_ fields take 2131231508 to 2131231517 without a gap.
     */
    public static final int upush_notification_app_name = 2131231508;
    public static final int upush_notification_banner = 2131231509;
    public static final int upush_notification_content = 2131231510;
    public static final int upush_notification_content_layout = 2131231511;
    public static final int upush_notification_date = 2131231512;
    public static final int upush_notification_large_iv = 2131231513;
    public static final int upush_notification_shade_iv = 2131231514;
    public static final int upush_notification_small_icon = 2131231515;
    public static final int upush_notification_title = 2131231516;
    public static final int upush_notification_top_layout = 2131231517;
    public static final int useLogo = 2131231518;
    public static final int vertical_only = 2131231519;
    public static final int video_line = 2131231520;
    public static final int viewBorder = 2131231521;
    /**
     * viewTitle is 2131231524 after viewBorder at 2131231521, skipping two values; both camel-case
     * names sort ahead of view_content_bg by the same character-code rule.
     */
    public static final int viewTitle = 2131231524;
    public static final int view_content_bg = 2131231526;
    public static final int view_content_bottom = 2131231527;
    public static final int view_line = 2131231528;
    public static final int view_offset_helper = 2131231529;
    public static final int view_transition = 2131231530;
    /**
     * The three view_tree_ fields are consecutive, 2131231531 to 2131231533.
     */
    public static final int view_tree_lifecycle_owner = 2131231531;
    public static final int view_tree_saved_state_registry_owner = 2131231532;
    public static final int view_tree_view_model_store_owner = 2131231533;
    public static final int view_video_bg = 2131231534;
    public static final int visible = 2131231535;
    public static final int visible_removing_fragment_view_tag = 2131231536;
    public static final int west = 2131231538;
    public static final int withText = 2131231539;
    public static final int withinBounds = 2131231540;
    public static final int wrap = 2131231541;
    public static final int wrap_content = 2131231542;
    public static final int wrap_content_constrained = 2131231543;
    public static final int wv = 2131231544;
    public static final int x_left = 2131231545;
    public static final int x_right = 2131231546;
    public static final int year = 2131231547;
    /**
     * Last and largest value, 2131231548, which is 827 above BOTTOM_END and 16252099 below
     * Integer.MAX_VALUE, so every literal here fits in an int without a long suffix. The name
     * order and the value order both hold only while each field's value lies between those of its
     * name neighbours.
     */
    public static final int zero_corner_chip = 2131231548;
}
