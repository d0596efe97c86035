package com.jalvevex.kanbaijia.activity.scan;

import com.jalvevex.kanbaijia.activity.base.BaseActivity;

/**
 * 二维码扫描页面
 */

public class QRCodeScanActivity extends BaseActivity {
}
