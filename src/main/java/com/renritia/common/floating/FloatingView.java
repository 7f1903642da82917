/*
 * Adds one text badge to the current main activity's content, pinned to the end edge and
 * vertically centred, and removes it again. Each class keeps its own lazy singleton. The view
 * field doubles as the attached flag: attach does nothing while it is set, and detach clears it so
 * the next main activity gets a fresh badge.
 */
package com.renritia.common.floating;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renritia.common.DfGameAdSdk;

/**
 * A small widget floated on the main activity's content while it lives.
 */
public class FloatingView {
    private static FloatingView instance;
    private final String word;
    private final int color;
    private TextView view;

    /**
     * Protected so that a subclass such as MoreGameView can set its own text and background
     * colour.
     */
    protected FloatingView(String word, int color) {
        this.word = word;
        this.color = color;
    }

    public static FloatingView get() {
        if (instance == null) {
            instance = new FloatingView("悬浮", Color.rgb(220, 110, 20));
        }
        return instance;
    }

    public void attach() {
        if (view != null) {
            return;
        }
        view = new TextView(DfGameAdSdk.getInstance().getMainActivity());
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setPadding(16, 16, 16, 16);
        DfGameAdSdk.getInstance().getMainActivity().addContentView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void detach() {
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            view = null;
        }
    }
}
