/*
 * Declares an activity that adds no members to BaseActivity.
 */
package com.jalvevex.kanbaijia.activity.goods;

import com.jalvevex.kanbaijia.activity.base.BaseActivity;

public class GoodsBrandListActivity extends BaseActivity {

}
