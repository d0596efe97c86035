package com.jalvevex.kanbaijia.activity.mine;

import android.os.Bundle;

import com.jalvevex.kanbaijia.activity.goods.NewProductRulesActivity;

/**
 * 认证规则: the rules WebView of NewProductRulesActivity, which already shows the reply of the
 * certification-instruction request (252); this screen sends that request.
 */
public class CertificationRulesActivity extends NewProductRulesActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has built the WebView screen. The reply to this request is
        // shown there.
        setBaseTitle("认证规则", 0);
        getCertificationInstructionAPI();
    }
}
