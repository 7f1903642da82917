package com.renritia.common.floating;

import android.graphics.Color;

/**
 * The "more games" widget, floated on the main activity like FloatingView.
 */
public class MoreGameView extends FloatingView {
    private static MoreGameView instance;

    private MoreGameView() {
        super("更多游戏", Color.rgb(30, 130, 60));
    }

    public static MoreGameView get() {
        if (instance == null) {
            instance = new MoreGameView();
        }
        return instance;
    }
}
