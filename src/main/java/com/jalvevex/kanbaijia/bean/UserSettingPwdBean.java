/*
 * Holds three independent String values, set through either constructor or the setters and read
 * back unchanged; the no-argument constructor leaves all three null.
 */
package com.jalvevex.kanbaijia.bean;

/**
 *Use 用户是否设置了各种密码 的实体类
 */
public class UserSettingPwdBean {
    private String isHavePass;
    private String isHavePayPass;
    private String isHaveSecretQuestion;
    public UserSettingPwdBean() {
    }

    /**
     * Takes the secret-question value first, ahead of the two pass values, which differs from the
     * field order; all are Strings, so a misordered call still compiles.
     */
    public UserSettingPwdBean(String secretQuestion, String isHavePass, String isHavePayPass) {
        this.isHaveSecretQuestion = secretQuestion;
        this.isHavePass = isHavePass;
        this.isHavePayPass = isHavePayPass;
    }


    public String getIsHavePass() {
        return isHavePass;
    }

    public void setIsHavePass(String isHavePass) {
        this.isHavePass = isHavePass;
    }

    public String getIsHavePayPass() {
        return isHavePayPass;
    }

    public void setIsHavePayPass(String isHavePayPass) {
        this.isHavePayPass = isHavePayPass;
    }

    public String getIsHaveSecretQuestion() {
        return isHaveSecretQuestion;
    }

    public void setIsHaveSecretQuestion(String isHaveSecretQuestion) {
        this.isHaveSecretQuestion = isHaveSecretQuestion;
    }

}
