package com.renritia.example;

import android.app.Activity;
import android.os.Bundle;

import com.renritia.common.DfGameAdSdk;
import com.renritia.common.JsInterface;

import org.xwalk.core.XWalkView;

/**
 * The game's main activity: an HTML5 page in an XWalkView that asks for ads through JsInterface.
 */
public class MainActivity extends Activity {
    public XWalkView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new XWalkView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(webView), "JsInterface");
        setContentView(webView);
    }

    @Override
    public void onBackPressed() {
        DfGameAdSdk.getInstance().onBackPress(this);
    }
}
