package org.xwalk.core;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for Crosswalk's XWalkView (a web renderer, not served): the platform WebView, which
 * adds the JS interfaces and evaluates the scripts.
 */
public class XWalkView extends WebView {
    public XWalkView(Context context) {
        super(context);
    }
}
