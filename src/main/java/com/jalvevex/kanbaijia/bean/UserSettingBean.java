/*
 * The remembered login form is three fields with a getter and a setter each, built either empty or
 * with all three values at once.
 */
package com.jalvevex.kanbaijia.bean;

/** The login form as remembered by SharePreferenceUtils: mobile, password and the remember flag. */
public class UserSettingBean {

    private String mobile;
    private String password;
    private boolean isRememberPwd;

    public UserSettingBean() {
    }

    /**
     * Passing all three values saves the form in one step; an empty instance instead starts with
     * null text and false for the flag, since those are the defaults for String and boolean
     * fields.
     */
    public UserSettingBean(String mobile, String password, boolean isRememberPwd) {
        this.mobile = mobile;
        this.password = password;
        this.isRememberPwd = isRememberPwd;
    }

    public boolean isRememberPwd() {
        return isRememberPwd;
    }

    public void setIsRememberPwd(boolean isRememberPwd) {
        this.isRememberPwd = isRememberPwd;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
