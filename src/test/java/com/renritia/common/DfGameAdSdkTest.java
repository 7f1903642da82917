/*
 * Drives the SDK through Robolectric with a real MainActivity lifecycle, a shadowed package
 * manager for the channel, and the shadow main looper for time. Tests record listener events in
 * order in events and assert on that list, on the latest AlertDialog or toast, or on the
 * activities the game started. openGame resets the settings that tests change, and each test ends
 * by destroying the game activity.
 */
package com.renritia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renritia.common.activity.SplashActivity;
import com.renritia.common.callback.BannerAdCallback;
import com.renritia.common.callback.CommonAdListener;
import com.renritia.common.utils.AppSpUtil;
import com.renritia.example.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Each feature through the example app (ExampleApp, channel vivo, TT ads) and its main activity.
 */
@RunWith(RobolectricTestRunner.class)
public class DfGameAdSdkTest {
    private final DfGameAdSdk sdk = DfGameAdSdk.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    /**
     * Records each event as a word, and a load failure as its message, so one list shows both
     * order and cause.
     */
    private final CommonAdListener listener = new CommonAdListener() {
        @Override
        public void onAdOpened() {
            events.add("opened");
        }

        @Override
        public void onRewardVerify() {
            events.add("reward");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }

        @Override
        public void onAdFailedToLoad(int errorCode, String errorMessage) {
            events.add(errorMessage);
        }
    };
    private ActivityController<MainActivity> controller;
    private MainActivity game;

    @Before
    public void openGame() {
        // Undoes changes that other tests make: channelRules ends with an interval of 60, and
        // insertAdRules turns showAd off and sets isMustNeedShowAds.
        RwAdConstant.showAdTimeInterval = 15;
        RwAdConstant.needAdsConfirmDialog = false;
        sdk.isMustNeedShowAds = false;
        sdk.getAdSdkConfig().showAd = true;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = controller.get();
    }

    @After
    public void closeGame() {
        controller.pause().stop().destroy();
    }

    private void channel(String name) {
        // Rewrites the channel meta-data, then reruns mustFirstInit so the per-channel flags are
        // set again, as channelRules checks.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("UMENG_CHANNEL", name);
        sdk.mustFirstInit(app, null);
    }

    private String closeDialog(int button) {
        // Idles first so that a dialog posted to the main looper exists, reads its message before
        // the click, then idles again so any work the click posts has run.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = String.valueOf(shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    private String lastScript() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(game.webView).getLastEvaluatedJavascript();
    }

    @Test
    public void channelRules() {
        // These are the defaults for the vivo channel: no logo permission request, ads on, and the
        // more-games widget on.
        assertFalse(sdk.bNeedLogoRequestPermission);
        assertTrue(sdk.isVivo() && sdk.isCanShowAds && sdk.bNeedMoreGame);
        channel("oppo");
        assertFalse(sdk.isCanShowAds);
        channel("mmy");
        // mmy turns on the game-app flag and keeps ads on, but drops the more-games widget and
        // sets a 60-second insert interval.
        assertTrue(sdk.isMmy() && sdk.isGameApp && sdk.isCanShowAds);
        assertFalse(sdk.bNeedMoreGame);
        assertEquals(60, RwAdConstant.showAdTimeInterval);
    }

    @Test
    public void initRestoresTheSavedAdParamAndWatchesTheLogoActivity() {
        // setAdParam also saves to preferences. The next two lines wipe the in-memory copy, so
        // only the saved one can bring back "saved" and ATAD.
        sdk.getAdSdkConfig().setAdParam(AppSpUtil.SDKTYPE.ATAD, new AdParam("7", "saved", "b", "s", "r", "f"));
        RwAdConstant.AdSdkType = AppSpUtil.SDKTYPE.TTAD;
        RwAdConstant.AdvertisingParameters.clear();
        // With this name set, init is expected to make a started plain Activity the main activity.
        RwAdConstant.splashActivityName = Activity.class.getName();
        sdk.init(app, null, () -> events.add("init"));
        assertEquals(Robolectric.setupActivity(Activity.class), sdk.getMainActivity());
        assertEquals(AppSpUtil.SDKTYPE.ATAD, sdk.getAdSdkConfig().getSDKTYPE());
        assertEquals("saved", sdk.getAdSdkConfig().getAdParam().getInteraction_code());
        assertEquals(List.of("init"), events);
    }

    @Test
    public void widgetLivesWithTheMainActivity() {
        FrameLayout content = game.findViewById(android.R.id.content);
        // The badge is the content's second child, and vivo gets the more-games text.
        assertEquals("更多游戏", ((TextView) content.getChildAt(1)).getText());
        controller.pause().stop().destroy();
        // Destroying the main activity removes the badge, leaving one child.
        assertEquals(1, content.getChildCount());
        channel("mmy");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        content = controller.get().findViewById(android.R.id.content);
        assertEquals("悬浮", ((TextView) content.getChildAt(1)).getText());
    }

    @Test
    public void timedInsertAdOnlyWhileTheMainActivityIsInFront() {
        // 15 seconds matches the interval that openGame sets, so the first timed insert ad is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("Ad insert-1", closeDialog(AlertDialog.BUTTON_POSITIVE));
        controller.pause();
        ShadowAlertDialog.reset();
        // Four more intervals pass while paused and no dialog appears, so the timer is off outside
        // the foreground.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void startAdOnlyAfterALongAbsence() {
        controller.pause().stop();
        // The time away must reach SPLASH_AD_AGAIN_TIME seconds. 30 seconds is expected to be too
        // short and 90 to be enough, so the constant lies above 30 and at most 90.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        controller.restart().start().resume();
        assertNull(shadowOf(game).getNextStartedActivity());
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        controller.restart().start().resume();
        assertEquals(SplashActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void insertAdRules() {
        sdk.showFullVideoAd(game, null, false, listener);
        // The full video request shows a dialog and gives opened then closed, with no reward
        // event.
        assertEquals("Ad insert-1", closeDialog(AlertDialog.BUTTON_POSITIVE));
        assertEquals(List.of("opened", "closed"), events);
        channel("oppo");
        sdk.showInsertAd(game, null, false, listener);
        // On oppo ads are off, so the insert request adds nothing, not even a failure.
        assertEquals(2, events.size());
        sdk.isMustNeedShowAds = true;
        sdk.getAdSdkConfig().showAd = false;
        sdk.showInsertAd(game, null, false, listener);
        // isMustNeedShowAds with showAd off yields DefaultAdSdk's NO_ADS failure as the listener's
        // third event.
        assertEquals("ads are off", events.get(2));
    }

    @Test
    public void rewardAdAsksFirstWhenTheConfirmDialogIsOn() {
        RwAdConstant.needAdsConfirmDialog = true;
        sdk.showRewardAd(game, null, false, listener);
        closeDialog(AlertDialog.BUTTON_NEGATIVE);
        // Declining the confirm dialog must show no ad and fire no event.
        assertTrue(events.isEmpty());
        sdk.showRewardAd(game, null, false, listener);
        closeDialog(AlertDialog.BUTTON_POSITIVE);
        // Accepting leads to a second dialog, the ad itself, and closing it completes the reward
        // sequence.
        assertEquals("Ad reward-1", closeDialog(AlertDialog.BUTTON_POSITIVE));
        assertEquals(List.of("opened", "reward", "closed"), events);
    }

    @Test
    public void rewardAdRules() {
        // The insert and reward codes are both "same", to check that the reward request shows the
        // ad of that code.
        sdk.getAdSdkConfig().setAdParam(AppSpUtil.SDKTYPE.TTAD, new AdParam("5001", "same", "b", "s", "same", "f"));
        sdk.showRewardAd(game, null, false, listener);
        assertEquals("Ad same", closeDialog(AlertDialog.BUTTON_POSITIVE));
        assertEquals(List.of("opened", "reward", "closed"), events);
        channel("oppo");
        sdk.showRewardAd(game, null, false, listener);
        // On oppo the reward is still granted, with all three events and a toast but no dialog.
        assertEquals(List.of("opened", "reward", "closed", "opened", "reward", "closed"), events);
        assertEquals("已获得奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerShowsAndHides() {
        FrameLayout container = new FrameLayout(game);
        sdk.showBannerAd(game, null, container, new BannerAdCallback() {
            @Override
            public void onAdShow() {
                events.add("shown");
            }

            @Override
            public void onAdFailed(String errorMessage) {
            }
        }, 320, 50);
        assertEquals(List.of("shown"), events);
        // The banner view gets the requested 320-pixel width, and hideBannerAd then empties the
        // container it was shown in.
        assertEquals(320, container.getChildAt(0).getLayoutParams().width);
        sdk.hideBannerAd(null);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashActivityFinishesAfterItsAd() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Clicking the ad view inside the splash container is expected to end the ad and finish
        // the activity. On oppo the activity finishes without any click.
        FrameLayout content = splash.findViewById(android.R.id.content);
        ((FrameLayout) content.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(splash.isFinishing());
        channel("oppo");
        assertTrue(Robolectric.setupActivity(SplashActivity.class).isFinishing());
    }

    @Test
    public void backPressShowsTheExtraAdThenTheExitDialog() {
        game.onBackPressed();
        // On vivo, back first starts SplashActivity and shows a dialog before the exit dialog, and
        // confirming the exit dialog finishes the game.
        assertEquals(SplashActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        closeDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("确定退出游戏吗？", closeDialog(AlertDialog.BUTTON_POSITIVE));
        assertTrue(game.isFinishing());
        channel("mmy");
        game.onBackPressed();
        assertEquals("确定退出游戏吗？", closeDialog(AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void userAgreementGoesToTheRegisteredCallback() {
        sdk.registerUserAgreedCallBack(() -> events.add("agreed"));
        sdk.onUserAgreed(game);
        assertEquals(List.of("agreed"), events);
    }

    @Test
    public void jsBridgeAnswersThePage() {
        JsInterface bridge = (JsInterface) shadowOf(game.webView).getJavascriptInterface("JsInterface");
        bridge.showInsertAd();
        // Success answers with an empty single-quoted message, while the failures below pass their
        // message double-quoted.
        assertEquals("javascript:showInsertAdCallBack(true,'');", lastScript());
        // Empty insert and reward codes make both bridge calls report "empty code id" and show the
        // load-failure toast.
        sdk.getAdSdkConfig().setAdParam(AppSpUtil.SDKTYPE.TTAD, new AdParam("5001", "", "b", "s", "", "f"));
        bridge.showInsertAd();
        assertEquals("javascript:showInsertAdCallBack(false,\"empty code id\");", lastScript());
        bridge.showRewardAd();
        assertEquals("javascript:showRewardAdCallBack(false,\"empty code id\");", lastScript());
        assertEquals("广告加载失败，请检查网络稍候再试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void runMainRunsOnTheMainThreadAfterTheDelay() {
        sdk.runMain(() -> events.add("ran"), 1000);
        // 999 ms is one short of the delay, so nothing runs; the next millisecond fires it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("ran"), events);
    }
}
