/*
 * Holds the string keys that screens use to put and read Intent extras and Bundle values, so the
 * sender and the receiver name each value the same way. The key sent is the constant's value, not
 * its name. For example, IS_FROM_HOME_CART puts "from_where" and VOUCHER_ID puts "voucher_extra".
 * Every value here is distinct, so no two keys collide in one Intent, and a new key must keep
 * that.
 */
package com.jalvevex.kanbaijia.activity.base;

public class IntentBundleKey {
    public static final String ID = "id";
    public static final String CATEGORY = "category";
    public static final String PRODUCT = "product";
    public static final String PRODUCT_IMG_URL = "product_img_url";
    public static final String PRODUCT_NAME = "product_name";
    public static final String PRODUCT_TYPE = "product_type";
    public static final String PRODUCT_PRICE = "product_price";
    public static final String PRODUCT_STOCK = "product_stock";
    public static final String PRODUCT_STANDARD = "product_standard";
    public static final String PRODUCT_COUNT = "product_count";
    public static final String PRODUCT_ID = "product_id";
    public static final String ADDRESS_VALUES = "address_values";
    public static final String ADDRESS = "address";
    public static final String ORDER = "order";
    public static final String ORDER_DETAIL = "is_from_order_detail";
    public static final String DATA = "data";
    /**
     * The value "from_where" doesn't match the constant's name; any receiver reading the extra by
     * its literal string must use "from_where".
     */
    public static final String IS_FROM_HOME_CART = "from_where";
    public static final String ORDER_ID = "order_id";
    public static final String ORDER_PRODUCT = "order_product";
    public static final String IS_FROM_ORDER = "from_order";
    public static final String ADDRESS_EXTRA = "address_extra";
    public static final String LAT_LNG_EXTRA_LAT = "lat_lng_extra_lat";
    public static final String LAT_LNG_EXTRA_LNG = "lat_lng_extra_lng";
    public static final String ORDER_PAY_METHOD = "order_pay_method";
    public static final String ORDER_MONEY = "order_money";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String DISTRICT = "district";
    public static final String STREET = "street";
    public static final String AREA = "area";
    public static final String PRODUCT_REQ_FLAG = "product_req_flag";

    /**
     * The keys from here to the end are static but not final, so any code can reassign them. A
     * changed value then applies to every later put and get in the process, which can leave a
     * sender and a receiver using different names.
     */
    public static String VOUCHER_ID = "voucher_extra";
    public static String VOUCHER_VALUE = "voucher_money";
    public static String VOUCHER_NEEDED = "voucher_needed";
    public static String BALANCE_PRICE = "balance_price";

    public static String SERVICE_ID = "service_id";
    public static String TECH_MONEY = "tech_money";
    public static String TECH_CASH_ID = "tech_cash_id";

    public static String ORDER_SERVICE = "order_service";
    public static String URL = "url";
    public static String IMAGE_PATH = "image_path";
    public static String LOCCITY = "loc_city";

    public static String PATH = "path";
    public static String TECH_ORDER_DETAIL = "tech_order_detail";
    public static String TECH_ID = "tech_id";
    public static String REDIRECT_TYPE = "redirect_type";
    public static String TYPE = "type";

    public static String USER_NAME = "user_name";
    public static String USER_PASS = "user_pass";
    public static String PUSH = "push";
    public static String CHANGEADD_ID = "changeadd_id";

    public static String PICTURE_INDEX = "picture_index";
    public static String PICTURE_DEL = "picture_del";
    public static String PICTURE_ENTITY = "picture_entity";
    public static String PICTURE_URL = "picture_url";
    public static String PICTURE_TITLE = "picture_title";
}
