/*
 * Holds only static members: integer codes matched against requestCode in getResult, strings used
 * as names for values in shared preferences and intents, and mutable statics that screens read and
 * write directly. The key strings are contracts, so a sender and a receiver must use the same
 * constant. Preference keys also name data already stored on the device, so changing a key's text
 * orphans what was saved under the old one. The mutable fields live only as long as the process
 * and start again from the defaults written here each time it begins.
 */
package com.jalvevex.kanbaijia.activity.base;

import java.util.List;

/**
 * Request codes handed to GetResultCallBack, preference keys, intent extra names and the few
 * values that screens share at run time.
 */
public class Constant {

    /*------------ request codes (AppClient passes these to getResult) ------------*/
    // AppClient.getPhoneCode
    public static final int API_GET_PHONE_CODE_SUCCESS = 202;
    // AppClient.getPhoneCodeFindPwd
    public static final int API_GET_PAY_PWD_PHONE_CODE_SUCCESS = 229;
    // AppClient.fileUpload, once every picture of a batch is uploaded
    public static final int REQUEST_TYPE_UPLOAD_PICS = 250;

    /*------------ upload directories (sent as "directory") ------------*/
    public static final String UPLOAD_TYPE_AFTER_SALE = "after_sale";
    /**
     * These values go to the server unchanged as the directory parameter, so their text has to
     * match what the server accepts.
     */
    public static final String UPLOAD_TYPE_GOOD_DESIGN = "good_design";
    public static final String UPLOAD_TYPE_ORDER_REVIEW = "order_review";
    public static final String UPLOAD_TYPE_SHOP_APPLY = "shop_apply";

    /*------------ preference keys ------------*/
    public static final String CONFIG_IS_LOGIN = "config_is_login";
    /**
     * Entries saved under these names survive app restarts. Renaming a value leaves the old entry
     * behind rather than moving it.
     */
    public static final String CONFIG_IS_AGREE_PRIVACY = "config_is_agree_privacy";
    public static final String CONFIG_PREFERENCE_BANNER = "config_preference_banner";
    public static final String CONFIG_PREFERENCE_YIJIAN_BANNER = "config_preference_yijian_banner";
    public static final String CONFIG_PREFERENCE_COMPANY_INFO_CONTENT = "config_preference_company_info_content";
    public static final String CONFIG_PREFERENCE_GOODS_CATEGORY = "config_preference_goods_category";
    public static final String CONFIG_PREFERENCE_GOODS_ID = "config_preference_goods_id";
    public static final String CONFIG_PREFERENCE_GOODS_DES = "config_preference_goods_des";
    public static final String CONFIG_PREFERENCE_SHOP_ID = "config_preference_shop_id";
    public static final String CONFIG_PREFERENCE_SHOP_CATEGORY_ID = "config_preference_shop_category_id";
    public static final String CONFIG_PREFERENCE_SEARCH_HISTORY = "config_preference_search_history";
    public static final String CONFIG_PREFERENCE_SEARCH_LAST_CONTENT = "config_preference_search_last_content";
    // set by GoodsDetailActivity on the way back to the search it was opened from
    public static final String CONFIG_PREFERENCE_IS_SEARCH_DIRECT = "config_preference_is_search_direct";
    // launch extra of MainActivity: 2 opens the shop car tab
    public static final String CONFIG_PREFERENCE_FLAG_ID = "config_preference_flag_id";

    /*------------ intent extras ------------*/
    public static final String TAG_EXIT = "tag_exit";
    /**
     * Extra names. An extra put under one name and read under another returns null or the reader's
     * default instead of failing.
     */
    public static final String CONFIG_LOGIN_ACCOUTN = "config_login_account";
    public static final String CONFIG_JUMP_FROM_REPORT = "config_jump_from_report";
    public static final String CONFIG_JUMP_FROM_GOODS_DETAIL = "config_jump_from_goods_detail";
    public static final String CONFIG_IS_BACKTO_LIST = "config_is_backto_list";

    /**
     * The CONFIG_INENT_ names below are separate constants from the CONFIG_INTENT_ group, with
     * different values. Both groups are extra names, and using one group's constant where the
     * other is expected reads a different key.
     */
    public static final String CONFIG_INENT_PHONE = "config_intent_phone";
    public static final String CONFIG_INENT_IMG_CODE = "config_intent_img_code";
    public static final String CONFIG_INENT_IS_PAY_PWD = "config_intent_is_pay_pwd";
    public static final String CONFIG_INENT_MENU_CUR_SELECT = "config_intent_menu_cur_select";
    public static final String CONFIG_INENT_ORDER_BEAN_LIST = "config_intent_order_bean_list";
    public static final String CONFIG_INENT_ORDER_SPECES = "config_intent_order_speces";
    public static final String CONFIG_INENT_ORDER_ATTRS = "config_intent_order_attrs";
    public static final String CONFIG_INENT_ORDER_SUM_PRICE = "config_intent_order_sum_price";
    public static final String CONFIG_INENT_IS_CASH_BACK = "config_intent_is_cash_back";
    public static final String CONFIG_INENT_IS_BUY_NOW = "config_intent_is_buy_now";
    public static final String CONFIG_INENT_IS_ANOTHER_ONE = "config_intent_is_another_one";

    public static final String CONFIG_INTENT_ID = "config_intent_id";
    public static final String CONFIG_INTENT_IMG = "config_intent_img";
    public static final String CONFIG_INTENT_TYPE = "config_intent_type";
    public static final String CONFIG_INTENT_LOGIN_FLAG = "config_intent_login_flag";
    public static final String CONFIG_INTENT_IS_PRIVACY = "config_intent_is_privacy";
    public static final String CONFIG_INTENT_PWD_TYPE_NAME = "config_intent_pwd_type_name";
    public static final String CONFIG_INTENT_SHOP_ID = "config_intent_shop_id";
    public static final String CONFIG_INTENT_GOODS_ID = "config_intent_goods_id";
    public static final String CONFIG_INTENT_GOODS_INFO_SERIAL = "config_intent_goods_info_serial";
    public static final String CONFIG_INTENT_IS_FROM_SEARCH = "config_intent_is_from_search";
    public static final String CONFIG_INTENT_FIRST_GOOGS_CATEGORY_ID = "config_intent_first_goods_category_id";
    public static final String CONFIG_INTENT_GOOGS_CATEGORY_ID = "config_intent_goods_category_id";
    public static final String CONFIG_INTENT_GOOGS_CATEGORY_NAME = "config_intent_goods_category_name";
    public static final String CONFIG_INTENT_GOOGS_BRAND_ID = "config_intent_goods_brand_id";
    public static final String CONFIG_INTENT_INDEX_TITLE = "config_intent_index_title";
    public static final String CONFIG_INTENT_BANNER_ID = "config_intent_banner_id";
    public static final String CONFIG_INTENT_BAIKE_DETAIL_URL = "config_intent_baike_detail_url";
    public static final String CONFIG_INTENT_COMPANY_DETAIL_URL = "config_intent_company_detail_url";
    public static final String CONFIG_INTENT_COMPANY_NEWS_DETAIL = "config_intent_company_news_detail";

    public static final String CONFIG_INTENT_ADDRESS_ID = "config_intent_address_id";
    public static final String CONFIG_INTENT_ADDRESS_NAME = "config_intent_address_name";
    public static final String CONFIG_INTENT_ADDRESS_PHONE = "config_intent_address_phone";
    public static final String CONFIG_INTENT_ADDRESS_DETAIL = "config_intent_address_detail";
    public static final String CONFIG_INTENT_ADDRESS_DISTRICTCODE = "config_intent_address_districtcode";
    /**
     * These coordinates travel as extras together with the address id, so sender and receiver must
     * agree on both the key and the value type put under it.
     */
    public static final String CONFIG_INTENT_ADDRESS_LAT = "config_intent_address_lat";
    public static final String CONFIG_INTENT_ADDRESS_LNG = "config_intent_address_lng";

    public static final String CONFIG_INTENT_SHOPCART_LIST = "config_intent_shopcart_list";
    public static final String CONFIG_INTENT_SELECT_POSITION = "config_intent_select_position";
    public static final String CONFIG_INTENT_ORDER_ID = "config_intent_order_id";
    public static final String CONFIG_INTENT_ORDER_CODE = "config_intent_order_code";
    public static final String CONFIG_INTENT_ORDER_MONEY = "config_intent_order_money";
    public static final String CONFIG_INTENT_ORDER_GOODS_SPECES = "config_intent_order_goods_speces";
    public static final String CONFIG_INTENT_ORDER_IS_FANXIAN = "config_intent_order_is_fanxian";
    public static final String CONFIG_INTENT_ORDER_IS_FROM_ORDER = "config_intent_order_is_from_order";
    public static final String CONFIG_INTENT_EVALUATE_FLAG = "config_intent_evaluate_flag";
    public static final String CONFIG_INTENT_COUNTDOWN_TIME = "config_intent_countdown_time";
    public static final String CONFIG_INTENT_IS_REFUND = "config_intent_is_refund";
    public static final String CONFIG_INTENT_PAY_CODE = "config_intent_pay_code";
    public static final String CONFIG_INTENT_PAY_MONEY = "config_intent_pay_money";
    public static final String CONFIG_INTENT_RECHARGE_TYPE = "config_intent_recharge_type";
    public static final String CONFIG_INTENT_UPGRADE_TYPE = "config_intent_upgrade_type";
    public static final String CONFIG_INTENT_TRANSFER_ACCOUNT = "config_intent_transfer_account";
    public static final String CONFIG_INTENT_TRANSFER_MONEY = "config_intent_transfer_money";
    public static final String CONFIG_INTENT_MOBILE_ID = "config_intent_mobile_id";
    public static final String CONFIG_INTENT_BILL_TYPE = "config_intent_bill_type";
    public static final String CONFIG_INTENT_BILL_DETAIL_DATA = "config_intent_bill_detail_data";

    public static final String CONFIG_INTENT_USER_LEVEL_TYPE = "config_intent_user_level_type";
    public static final String CONFIG_INTENT_USER_RECHARGE_MONEY = "config_intent_user_recharge_money";
    public static final String CONFIG_INTENT_USER_AVATAR = "config_intent_user_avatar";
    public static final String CONFIG_INTENT_NICK_NAME = "config_intent_nick_name";
    public static final String CONFIG_INTENT_INVITE_CODE = "config_intent_invite_code";
    public static final String CONFIG_INTENT_APPLY_TYPE = "config_intent_apply_type";
    public static final String CONFIG_INTENT_CARD_NAME = "config_intent_card_name";
    public static final String CONFIG_INTENT_CARD_ID = "config_intent_card_id";

    /*------------ values shared at run time ------------*/
    // true once the user picked a city, so location fixes no longer replace it
    public static boolean IS_FIXED_ADDRESS = false;
    /**
     * 0 means no position has been assigned yet in this process, and the value is lost if the
     * process restarts.
     */
    public static double CURRENT_CURREENT_LAT = 0;
    public static double CURRENT_CURREENT_LNG = 0;
    /**
     * Empty until a screen stores an address.
     */
    public static String CURRENT_CURREENT_ADDR = "";
    // stock left for the goods attribute chosen on the detail page
    public static int CURRENT_REST_NUM = 0;
    /**
     * Held in memory only. Unlike the preference keys above, nothing in this class writes them
     * anywhere.
     */
    public static String CURRENT_ACCOUNT = "";
    public static String CURRENT_AVATAR = "";
    // code of the last WeChat sign-in answer
    public static String WEXIN_RETURN_CODE = "";
    // picture urls of the goods shown last on the detail page
    public static List<String> goodPhotos;
    // shop application form, filled slot by slot over its steps
    public static String[] personalTailorArray = new String[16];
    // offline shop edit form: name, phone, contact, address, city, longitude, latitude
    public static String[] LineShopInfoTailArray = new String[7];
}
