package com.jalvevex.kanbaijia.activity.introductionpage;

import com.jalvevex.kanbaijia.activity.base.BaseActivity;

/*
 * 引导页
 */
public class PageIndicatorActivity extends BaseActivity {}
