/*
 * Holds the signed-in user's profile and session, all as strings, the id included. The full
 * constructor sets every field at once after a login, and each getter and setter pair lets one
 * field change later without rebuilding the object. The message and code fields have neither
 * getter nor setter, so only that constructor sets them.
 */
package com.jalvevex.kanbaijia.bean;

/**
 * The signed-in user as SharePreferenceUtils stores it: id and token are sent as lt-id and
 * lt-token with every user request.
 */
public class User {

    private String mId;
    private String mPhone;
    private String mPass;
    private String mNick;
    private String mMessage;
    private String mImage;
    private String mToken;
    private String mCode;
    private String mType;
    private String mMoney;
    private String mFreight;

    /**
     * The empty constructor leaves every field null, so an instance built this way returns null
     * from each getter until its setter runs.
     */
    public User() {
    }

    /**
     * Argument order as LoginActivity and LoginByPwdActivity pass it: id, phone, password, nickname,
     * login way ("message"), avatar, token, login code ("code"), type, money, freight.
     */
    public User(String mId, String mPhone, String mPass, String mNick, String mMessage, String mImage,
                String mToken, String mCode, String mType, String mMoney, String mFreight) {
        // All eleven arguments are Strings, so the compiler cannot catch two swapped in a call;
        // money and freight stay as text and need parsing before arithmetic.
        this.mId = mId;
        this.mPhone = mPhone;
        this.mPass = mPass;
        this.mNick = mNick;
        this.mMessage = mMessage;
        this.mImage = mImage;
        this.mToken = mToken;
        this.mCode = mCode;
        this.mType = mType;
        this.mMoney = mMoney;
        this.mFreight = mFreight;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getmPass() {
        return mPass;
    }

    public void setmPass(String mPass) {
        this.mPass = mPass;
    }

    public String getmNick() {
        return mNick;
    }

    public void setmNick(String mNick) {
        this.mNick = mNick;
    }

    public String getmImage() {
        return mImage;
    }

    public void setmImage(String mImage) {
        this.mImage = mImage;
    }

    public String getmToken() {
        return mToken;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getmMoney() {
        return mMoney;
    }

    /**
     * setmMoney and setmFreight store the text exactly as given, with no check that it is a
     * number.
     */
    public void setmMoney(String mMoney) {
        this.mMoney = mMoney;
    }

    public String getmFreight() {
        return mFreight;
    }

    public void setmFreight(String mFreight) {
        this.mFreight = mFreight;
    }
}
