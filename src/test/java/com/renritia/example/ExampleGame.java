/*
 * Plays the example game under Robolectric by building MainActivity and reaching the page's
 * JsInterface through the WebView shadow. It calls the ad methods, presses back and closes each
 * dialog as a player would.
 */
package com.renritia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renritia.common.JsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The example start: `mvn -q test -Dtest=ExampleGame` creates ExampleApp from its manifest, opens
 * the game and plays it as a player would, printing what each step did.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    private static void step(String what) {
        // Idling runs the work queued on the main looper, such as dialogs posted through
        // runOnUiThread, before the step prints.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("* " + what);
    }

    private static String playerCloses() {
        // An ad dialog must already be open, since this takes the latest one shown; clicking its
        // positive button fires the ad's close callbacks.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return "player closes '" + shadowOf(dialog).getMessage() + "'";
    }

    @Test
    public void play() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        // Child 0 is the page set by setContentView, so child 1 is read as the widget's TextView.
        step("game open with the page and the widget '" + ((TextView) content.getChildAt(1)).getText() + "'");
        JsInterface page = (JsInterface) shadowOf(game.webView).getJavascriptInterface("JsInterface");
        step("page: sayHello -> " + page.sayHello());
        page.showInsertAd();
        step("page: showInsertAd -> " + shadowOf(game.webView).getLastEvaluatedJavascript());
        step(playerCloses());
        page.showRewardAd();
        step(playerCloses() + " -> " + shadowOf(game.webView).getLastEvaluatedJavascript());
        game.onBackPressed();
        // The SDK handles the back press and starts an activity, which Robolectric records instead
        // of launching.
        step("back pressed: started " + shadowOf(game).getNextStartedActivity().getComponent().getShortClassName());
        step(playerCloses() + " (the extra ad)");
        step(playerCloses() + " and the game is finishing: " + game.isFinishing());
    }
}
