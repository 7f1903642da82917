package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for a TT ad (an ad service, not served): a plain dialog or view that names its
 * placement code and reports shown, reward and closed to its listener.
 */
public class TTAd {
    public interface InteractionListener {
        default void onAdShow() {
        }

        default void onRewardVerify() {
        }

        default void onAdClose() {
        }
    }

    private final String codeId;
    private final boolean rewarded;
    private InteractionListener listener = new InteractionListener() {
    };

    TTAd(String codeId, boolean rewarded) {
        this.codeId = codeId;
        this.rewarded = rewarded;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    /**
     * An insert or reward ad: a dialog, on the UI thread, whose close button ends it.
     */
    public void showAdDialog(Activity activity) {
        activity.runOnUiThread(() -> {
            new AlertDialog.Builder(activity).setMessage("Ad " + codeId).setCancelable(false)
                    .setPositiveButton("Close", (dialog, which) -> {
                        if (rewarded) {
                            listener.onRewardVerify();
                        }
                        listener.onAdClose();
                    }).show();
            listener.onAdShow();
        });
    }

    /**
     * A banner or splash ad: a view that a tap closes.
     */
    public View getAdView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad " + codeId + " (tap to close)");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(40, 90, 160));
        view.setOnClickListener(v -> {
            ((ViewGroup) v.getParent()).removeView(v);
            listener.onAdClose();
        });
        listener.onAdShow();
        return view;
    }
}
