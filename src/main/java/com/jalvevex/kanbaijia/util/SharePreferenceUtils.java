/*
 * Keeps app state in one private SharedPreferences file as string and boolean entries: the
 * logged-in user, a default address, the chosen area and detailed area, saved login-form settings,
 * recommendation numbers, contact handles, share link and text, and a first-launch flag.
 * getInstance hands out one process-wide instance holding the preferences handle. Each save method
 * writes its group of keys through one editor and commits synchronously, each clear removes that
 * same group, and each get rebuilds a bean from those keys. Most getters return null when the
 * group's key field (id, mobile, first number or qq) is empty, while the two area getters return
 * fixed fallback values instead.
 */
package com.jalvevex.kanbaijia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalvevex.kanbaijia.bean.AddressBean;
import com.jalvevex.kanbaijia.bean.AddressListBean;
import com.jalvevex.kanbaijia.bean.Area;
import com.jalvevex.kanbaijia.bean.AreaLimited;
import com.jalvevex.kanbaijia.bean.ContactInfo;
import com.jalvevex.kanbaijia.bean.RecommendNumberInfo;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.bean.UserSettingBean;

public class SharePreferenceUtils {

	/**
	 * Created lazily by getInstance and then reused for the rest of the process; nothing here
	 * resets it.
	 */
	private static SharePreferenceUtils sharePreferenceUtils;

	/**
	 * Every method checks this for null and then skips its write or returns null, an empty string
	 * or no value.
	 */
	private SharedPreferences mSharePreference = null;
	/**
	 * Every key constant below shares this single file, so key strings must stay distinct across
	 * groups or one group would overwrite another.
	 */
	private static final String SP_FILE_NAME = "hylyihui";
	/**
	 * Holds the application context passed in by getInstance, so the long-lived singleton does not
	 * keep an Activity alive.
	 */
	private Context mContext = null;

	private static final String USER_ID = "user_id";
	private static final String USER_PHONE = "user_phone";
	private static final String USER_PASS = "user_pass";
	private static final String USER_NICK = "user_nick";
	private static final String USER_TOKEN = "user_token";
	private static final String USER_TYPE = "user_type";
	private static final String USER_MONEY = "user_money";
	private static final String USER_FREIGHT = "user_freight";
	private static final String AREA_ID = "area_id";
	private static final String AREA_NAME = "area_name";
	private static final String AREA_PROVINCE = "area_province";
	private static final String AREA_CITY = "area_city";

	private static final String RECOMMEND_ONE_NUMBER = "RECOMMEND_ONE_NUMBER";
	private static final String RECOMMEND_TWO_NUMBER = "RECOMMEND_TWO_NUMBER";

	/**
	 * An absent value for this key reads as true in isFirst, so a fresh install counts as a first
	 * launch until saveIsFirst writes false.
	 */
	private static final String IS_FISRT = "is_first";

	private static final String SHARE_URL = "share_url";
	private static final String SHARE_CONTENT = "share_content";

	private static final String USER_SETTING_MOBILE = "user_setting_mobile";
	private static final String USER_SETTING_PASSWORD = "user_setting_password";
	private static final String USER_KEEP_PASSWORD = "user_keep_pwd";
	private static final String USER_IMG = "user_img";

	private static final String TECH_START_TIME = "tech_start_time";

	/**
	 * Private, so the only way in is getInstance; MODE_PRIVATE limits the file to this app.
	 */
	private SharePreferenceUtils(Context context) {
		this.mContext = context;
		mSharePreference = mContext.getSharedPreferences(SP_FILE_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * saveAddress, getAddress and clearAddress must all cover these same ten keys, or a cleared
	 * address would leave stale fields behind.
	 */
	private static final String DEF_ADS_ID = "DEF_ADDRESS_ID";
	private static final String DEF_ADS_ISDEF = "DEF_ADS_ISDEF";
	private static final String DEF_ADS_ADDRESS = "DEF_ADS_ADDRESS";
	private static final String DEF_ADS_NAME = "DEF_ADS_NAME";
	private static final String DEF_ADS_LNG = "DEF_ADS_LNG";
	private static final String DEF_ADS_LAT = "DEF_ADS_LAT";
	private static final String DEF_ADS_CITY_NAME = "DEF_ADS_CITY_NAME";
	private static final String DEF_ADS_MOBILE = "DEF_ADS_MOBILE";
	private static final String DEF_ADS_CITY_ID = "DEF_ADS_CITY_ID";
	private static final String DEF_ADS_UID = "DEF_ADS_UID";

	/**
	 * Copies one address list entry into the DEF_ADS_* keys in a single commit; a null address
	 * writes nothing. Passing a null field to putString acts like remove, so that key then reads
	 * back as null.
	 */
	public synchronized void saveAddress(AddressListBean.DataEntity address) {
		if (mSharePreference != null && address != null) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.putString(DEF_ADS_ID, address.getId());
			editor.putString(DEF_ADS_ISDEF, address.getStatus());
			editor.putString(DEF_ADS_ADDRESS, address.getAddress());
			editor.putString(DEF_ADS_NAME, address.getName());
			editor.putString(DEF_ADS_LNG, address.getLng());
			editor.putString(DEF_ADS_LAT, address.getLat());
			editor.putString(DEF_ADS_CITY_NAME, address.getCity());
			editor.putString(DEF_ADS_MOBILE, address.getMobile());
			editor.putString(DEF_ADS_CITY_ID, address.getCity());
			editor.putString(DEF_ADS_UID, address.getUser_id());
			// commit blocks until the file is written, so this runs at disk speed on the caller's
			// thread.
			editor.commit();
		}
	}

	/**
	 * Reads every address key with a null default and builds the other address bean type from
	 * them. An empty or missing id means no cached address, and null is returned even if other
	 * keys still hold values.
	 */
	public synchronized AddressBean.DataEntity.DatasEntity getAddress() {
		if (mSharePreference != null) {
			String id = mSharePreference.getString(DEF_ADS_ID, null);
			String isDefault = mSharePreference.getString(DEF_ADS_ISDEF, null);
			String address = mSharePreference
					.getString(DEF_ADS_ADDRESS, null);
			String name = mSharePreference.getString(DEF_ADS_NAME, null);
			String lng = mSharePreference.getString(DEF_ADS_LNG, null);
			String lat = mSharePreference.getString(DEF_ADS_LAT, null);
			String cityName = mSharePreference
					.getString(DEF_ADS_CITY_NAME, null);
			String mobile = mSharePreference.getString(DEF_ADS_MOBILE, null);
			String cityID = mSharePreference.getString(DEF_ADS_CITY_ID, null);
			String userId = mSharePreference.getString(DEF_ADS_UID, null);

			AddressBean.DataEntity.DatasEntity addressEntity = new AddressBean.DataEntity.DatasEntity();
			if (!TextUtils.isEmpty(id)) {
				addressEntity.setId(id);
				addressEntity.setStatus(isDefault);
				addressEntity.setAddress(address);
				addressEntity.setName(name);
				addressEntity.setLng(lng);
				addressEntity.setLat(lat);
				addressEntity.setUser_id(cityName);
				addressEntity.setMobile(mobile);
				addressEntity.setCity(cityID);
				addressEntity.setUser_id(userId);
				return addressEntity;
			}
		}
		return null;
	}

	/**
	 * Removes exactly the keys saveAddress writes, so getAddress returns null afterwards.
	 */
	public synchronized void clearAddress() {
		if (mSharePreference != null) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.remove(DEF_ADS_ID);
			editor.remove(DEF_ADS_ISDEF);
			editor.remove(DEF_ADS_ADDRESS);
			editor.remove(DEF_ADS_NAME);
			editor.remove(DEF_ADS_LNG);
			editor.remove(DEF_ADS_LAT);
			editor.remove(DEF_ADS_CITY_NAME);
			editor.remove(DEF_ADS_MOBILE);
			editor.remove(DEF_ADS_CITY_ID);
			editor.remove(DEF_ADS_UID);
			editor.commit();
		}
	}

	/**
	 * The first call creates the instance from context.getApplicationContext(), so that first
	 * context must be non-null. Later calls ignore their argument and return the same object.
	 */
	public static SharePreferenceUtils getInstance(Context context) {
		if (sharePreferenceUtils == null) {
			sharePreferenceUtils = new SharePreferenceUtils(
					context.getApplicationContext());
		}
		return sharePreferenceUtils;
	}

	/**
	 * Writes all nine user fields in one commit; a null user is ignored and the stored user stays
	 * as it was.
	 */
	public synchronized void saveUser(User user) {
		if (mSharePreference != null && user != null) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.putString(USER_ID, user.getmId());
			editor.putString(USER_PHONE, user.getmPhone());
			editor.putString(USER_NICK, user.getmNick());
			editor.putString(USER_PASS, user.getmPass());
			editor.putString(USER_IMG, user.getmImage());
			editor.putString(USER_TOKEN, user.getmToken());
			editor.putString(USER_TYPE, user.getmType());
			editor.putString(USER_MONEY, user.getmMoney());
			editor.putString(USER_FREIGHT, user.getmFreight());
			editor.commit();
		}
	}

	/**
	 * Removes the nine user keys only; address, area and login-setting keys survive, so those
	 * still reflect the previous session.
	 */
	public synchronized void clearUser() {
		if (mSharePreference != null) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.remove(USER_ID);
			editor.remove(USER_PHONE);
			editor.remove(USER_NICK);
			editor.remove(USER_IMG);
			editor.remove(USER_PASS);
			editor.remove(USER_TOKEN);
			editor.remove(USER_TYPE);
			editor.remove(USER_MONEY);
			editor.remove(USER_FREIGHT);
			editor.commit();
		}
	}

	/**
	 * Rebuilds a User only when the stored id is non-empty. For example, after clearUser the id
	 * reads as null, TextUtils.isEmpty is true, and null is returned, so null means no stored
	 * user.
	 */
	public synchronized User getUser() {
		if (mSharePreference != null) {
			String id = mSharePreference.getString(USER_ID, null);
			String phone = mSharePreference.getString(USER_PHONE, null);
			String pass = mSharePreference.getString(USER_PASS, null);
			String nick = mSharePreference.getString(USER_NICK, null);
			String image = mSharePreference.getString(USER_IMG, null);
			String token = mSharePreference.getString(USER_TOKEN, null);
			String type = mSharePreference.getString(USER_TYPE, null);
			String money = mSharePreference.getString(USER_MONEY, null);
			String freight = mSharePreference.getString(USER_FREIGHT, null);

			User user = new User();
			if (!TextUtils.isEmpty(id)) {
				user.setmId(id);
				user.setmPhone(phone);
				user.setmPass(pass);
				user.setmNick(nick);
				user.setmImage(image);
				user.setmToken(token);
				user.setmType(type);
				user.setmMoney(money);
				user.setmFreight(freight);
				return user;
			}
		}
		return null;
	}

	/**
	 * Stores both numbers in one commit; a null info object is ignored.
	 */
	public synchronized void saveRecommendNumberInfo(
			RecommendNumberInfo recommendNumberInfo) {
		if (mSharePreference != null && recommendNumberInfo != null) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.putString(RECOMMEND_ONE_NUMBER,
					recommendNumberInfo.getRecommendNumberOne());
			editor.putString(RECOMMEND_TWO_NUMBER,
					recommendNumberInfo.getRecommendNumberTwo());
			editor.commit();
		}
	}

	/**
	 * Defaults here are empty strings, not null. The info is returned only when the first number
	 * is non-empty, so a stored second number on its own still gives null.
	 */
	public synchronized RecommendNumberInfo getRecommendNumberInfo() {
		if (mSharePreference != null) {
			String one = mSharePreference.getString(RECOMMEND_ONE_NUMBER, "");
			String two = mSharePreference.getString(RECOMMEND_TWO_NUMBER, "");
			RecommendNumberInfo info = new RecommendNumberInfo();
			if (!TextUtils.isEmpty(one)) {
				info.setRecommendNumberOne(one);
				info.setRecommendNumberTwo(two);
				return info;
			}
		}
		return null;
	}
	/**
	 * Uses the literal keys "qq" and "weixin" rather than constants, so getContactInfo must read
	 * the same literals.
	 */
	public synchronized void saveContactInfo(ContactInfo info) {
		if (mSharePreference != null && info != null) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.putString("qq",
					info.getmQQ());
			editor.putString("weixin",
					info.getmWeixin());
			editor.commit();
		}
	}
	/**
	 * Presence depends only on qq: a stored weixin value with an empty qq still gives null.
	 */
	public synchronized ContactInfo getContactInfo() {
		if (mSharePreference != null) {
			String qq = mSharePreference.getString("qq", "");
			String weixin = mSharePreference.getString("weixin", "");
			ContactInfo info = new ContactInfo();
			if (!TextUtils.isEmpty(qq)) {
				info.setmQQ(qq);
				info.setmWeixin(weixin);
				return info;
			}
		}
		return null;
	}

	/**
	 * Returns Boolean so it can be null when preferences are missing; unboxing that null into a
	 * boolean would throw NullPointerException.
	 */
	public Boolean isFirst() {
		if (mSharePreference != null) {
			return mSharePreference.getBoolean(IS_FISRT, true);
		}
		return null;
	}

	/**
	 * A null flag is ignored; commit writes false or true immediately.
	 */
	public void saveIsFirst(Boolean isFirst) {
		if (mSharePreference != null && isFirst != null) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.putBoolean(IS_FISRT, isFirst);
			editor.commit();
		}

	}

	/**
	 * Saves only when both url and content are non-empty. Otherwise nothing changes and the
	 * previous pair stays, so the two values are always written together.
	 */
	public void saveShareInfo(String url, String content) {
		if (mSharePreference != null && !TextUtils.isEmpty(content)
				&& !TextUtils.isEmpty(url)) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.putString(SHARE_URL, url);
			editor.putString(SHARE_CONTENT, content);
			editor.commit();
		}

	}

	/**
	 * Gives an empty string, never null, when nothing is stored, so callers can use the result
	 * without a null check.
	 */
	public String getShareUrl() {
		if (mSharePreference != null) {
			return mSharePreference.getString(SHARE_URL, "");
		}
		return "";
	}

	public String getShareContent() {
		if (mSharePreference != null) {
			return mSharePreference.getString(SHARE_CONTENT, "");
		}
		return "";
	}

	/*
	 * 保存城市选择
	 */
	public synchronized void saveArea(Area cityItem) {
		// Stores id and name of the chosen area together; a null item is ignored.
		if (mSharePreference != null && cityItem != null) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.putString(AREA_ID, cityItem.getmId());
			editor.putString(AREA_NAME, cityItem.getmName());
			editor.commit();
		}
	}

	// 清除选择的城市
	public synchronized void clearArea() {
		// Afterwards getArea reports the fixed fallback area rather than null.
		if (mSharePreference != null) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.remove(AREA_ID);
			editor.remove(AREA_NAME);
			editor.commit();
		}
	}

	/**
	 * Never returns null while preferences exist. With no stored id, for example right after
	 * clearArea, it builds a new Area with the fixed id "1" and a fixed name.
	 */
	public synchronized Area getArea() {
		if (mSharePreference != null) {
			String id = mSharePreference.getString(AREA_ID, null);
			String name = mSharePreference.getString(AREA_NAME, null);
			if (!TextUtils.isEmpty(id)) {
				Area cityItem = new Area();
				cityItem.setmId(id);
				cityItem.setmName(name);
				return cityItem;
			} else {
				Area cityItem = new Area();
				cityItem.setmId("1");
				cityItem.setmName("安徽");
				return cityItem;
			}
		}
		return null;
	}

	/*
	 * 保存选择详细城市
	 */
	public synchronized void saveAreaLimited(AreaLimited areaLimited) {
		// Stores province and city together; a null argument is ignored.
		if (mSharePreference != null && areaLimited != null) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.putString(AREA_PROVINCE, areaLimited.getmProvince());
			editor.putString(AREA_CITY, areaLimited.getmCity());
			editor.commit();
		}
	}

	// 清除详细选择的城市
	public synchronized void clearAreaLimited() {
		if (mSharePreference != null) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.remove(AREA_PROVINCE);
			editor.remove(AREA_CITY);
			editor.commit();
		}
	}

	/**
	 * Presence depends on the city alone. A stored province with an empty city still yields the
	 * fixed fallback pair, and the stored province is dropped.
	 */
	public synchronized AreaLimited getAreaLimited() {
		if (mSharePreference != null) {
			String province = mSharePreference.getString(AREA_PROVINCE, null);
			String city = mSharePreference.getString(AREA_CITY, null);
			if (!TextUtils.isEmpty(city)) {
				AreaLimited al = new AreaLimited();
				al.setmProvince(province);
				al.setmCity(city);
				return al;
			} else {
				AreaLimited al = new AreaLimited();
				al.setmProvince("安徽"); 
				al.setmCity("芜湖");
				return al;
			}
		}
		return null;
	}

	// 保存登录信息
	public synchronized void saveUserSetting(UserSettingBean userSettingBean) {
		// The remember flag is always written alongside mobile and password, so the three keys are
		// saved together.
		if (mSharePreference != null && userSettingBean != null) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.putString(USER_SETTING_MOBILE, userSettingBean.getMobile());
			editor.putString(USER_SETTING_PASSWORD,
					userSettingBean.getPassword());
			editor.putBoolean(USER_KEEP_PASSWORD,
					userSettingBean.isRememberPwd());
			editor.commit();
		}
	}

	/**
	 * Removes the three login-setting keys; the user keys written by saveUser are separate and
	 * stay.
	 */
	public synchronized void clearUserSetting() {
		if (mSharePreference != null) {
			SharedPreferences.Editor editor = mSharePreference.edit();
			editor.remove(USER_SETTING_MOBILE);
			editor.remove(USER_SETTING_PASSWORD);
			editor.remove(USER_KEEP_PASSWORD);
			editor.commit();
		}
	}

	/**
	 * Returns null when preferences are missing or no non-empty mobile is stored. The remember
	 * flag reads true when its key is absent.
	 */
	public synchronized UserSettingBean getUserSetting() {
		UserSettingBean userSettingBean = null;
		String mobile = null;
		String password = null;
		boolean isRememberPwd = true;
		if (mSharePreference != null) {
			mobile = mSharePreference.getString(USER_SETTING_MOBILE, null);
			password = mSharePreference.getString(USER_SETTING_PASSWORD, null);
			isRememberPwd = mSharePreference
					.getBoolean(USER_KEEP_PASSWORD, true);
			userSettingBean = new UserSettingBean();
			if (!TextUtils.isEmpty(mobile)) {
				userSettingBean.setMobile(mobile);
				userSettingBean.setPassword(password);
				userSettingBean.setIsRememberPwd(isRememberPwd);
			} else {
				// Discards the bean built above, so an empty mobile yields null even if a password
				// is stored.
				userSettingBean = null;
			}
		}
		return userSettingBean;
	}

}
