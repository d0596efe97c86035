package com.jalvevex.kanbaijia.bean;

/** Reply to the WeChat sign-in call (request 200); callers only check that it parses. */
public class WXBean {
}
