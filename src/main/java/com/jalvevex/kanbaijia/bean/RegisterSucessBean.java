package com.jalvevex.kanbaijia.bean;

/** Reply to a registration; callers only check that it parses. */
public class RegisterSucessBean {
}
