/*
 * Holds process-wide mutable settings as public static fields shared between the wrapper, its
 * backends and the UI classes. Some are written at runtime, for example iAdSdk by
 * DfGameAdSdk.getInstance, bNeedMoreAdsForExit and showAdTimeInterval by mustFirstInit, and
 * isRewardAd by showRewardAd. There is no synchronization, so readers see whatever value was
 * written last.
 */
package com.renritia.common;

import com.renritia.common.base.IAdSdk;
import com.renritia.common.utils.AppSpUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RwAdConstant {

    public static AppSpUtil.SDKTYPE AdSdkType;
    public static String HS_APPID = "234";
    public static int MAIN_LOGO_SHOW_TIME;
    /**
     * Four floats per button: the accept and reject arrays start with identical values.
     */
    public static float[] btnAcceptPosiondata = {485, 520, 310, 100};
    public static float[] btnNoAcceptPosiondata = {485, 520, 310, 100};
    public static int originalWigth = 1280;
    public static int originalHeigh = 720;
    /**
     * The float literal is widened to double, so the stored value is the float rounding of 1.851.
     */
    public static double HeightAndWidthRatio = 1.851f;
    public static float addHeight = 0;
    public static int ageNum = 8; // 0代表没有年龄，0以上表示年最小年龄
    public static boolean bNeedAgeImage = false;
    public static boolean need_ACCESS_COARSE_LOCATION = false;
    public static boolean isUserJuHe = false;
    /**
     * When true, showRewardAd asks for confirmation before a non-preload reward ad.
     */
    public static boolean needAdsConfirmDialog = false;
    public static boolean bNeedChangeMoreToRate = false;
    public static int privacyGameid = 0;
    public static boolean bUseInteractionActivity = false;
    public static int showInteractionError = 0;
    /**
     * Set to true when a reward request is served through the insert-ad path because both codes
     * match.
     */
    public static boolean isRewardAd = false;
    public static boolean bNeedDelayLoginSdk = false;
    public static boolean testAd = false;
    /**
     * mustFirstInit sets this to true, which makes back press show an ad dialog before the exit
     * dialog except on mmy.
     */
    public static boolean bNeedMoreAdsForExit = false;
    public static boolean isAfterJianKangToLogin = false;
    public static boolean isTest = false;
    public static String appDesc = "";
    public static Map<Integer, Map<Integer, String>> adsParam = new HashMap<>();
    public static Map<AppSpUtil.SDKTYPE, AdParam> AdvertisingParameters = new HashMap<>();

    public static long nojiankangdelaytime = 100;
    public static long jiankangAfterGameDelaytime = 6000;
    /**
     * Default interval for timed ads; mustFirstInit raises it to 60 on the mmy channel.
     */
    public static int showAdTimeInterval = 15;
    public static int showFullAdForTimes = 5;
    /**
     * Filled by DfGameAdSdk.getInstance and null until that first call.
     */
    public static IAdSdk iAdSdk = null;
    public static String userAgreementResult = "userAgreementResult";

    public static String logopngname = "logo.png";
    public static String dfPrivacypngname = "dfPrivacy.png";
    public static String dfPrivatePolicyname = "dfPrivatePolicy.txt";
    public static String dfDialogtxtname = "dfDialog.txt";

    public static String dfUserContract = "dfUserContract.txt";

    public static String BASE_URL = "";
    public static String AD_APP_ID = "";
    public static String APP_NAME = "";
    public static String INTERACTION_CODE = "";
    public static String BANNER_CODE = "";
    public static String SPLASH_CODE = "";
    public static String REWARD_VIDEO_CODE = "";
    public static String FULL_VIDEO_CODE = "";
    public static String ABI = "armeabi-v7a";
    public static String APK_NAME = "1612581307.so";
    public static int PACK_TIME = 1612594629;
    public static int SPLASH_AD_AGAIN_TIME = 90;
    public static int INSERT_AD_TIME = 120;
    public static int FIRST_INSERT_AD_TIME = 40;
    public static int FULL_VIDEO_AD_TIME = 240;
    public static int AD_LOOP_TIME = 240;
    public static boolean GOOGLE_AD_PREPARE_LOAD = true;
    public static int SHOW_EXIT_AD_TYPE = 1; // 1： 自由广告 2 ： 图文广告
    public static boolean DEFAULT_LOAD_APK = true;
    public static String UMENG_APPKEY = "";

    public static Map<String, String> replaceIntentUriMap = new HashMap<>();
    public static Set<String> rejectIntentUriList = new HashSet<>();
    public static Map<String, Object> SP_KEY_VALUE_MAP = new HashMap<>();

    public static String replaceIntentUriMapJson = "{\"\":\"market://\"}";
    public static String rejectIntentUriListJson = "";
    public static String SP_KEY_VALUE_JSON = "";

    public static String gameMainActivityName = "";
    /**
     * Copied into the wrapper's logoActivityName during init, so it must be set before init runs
     * for the logo activity to be matched.
     */
    public static String splashActivityName = "";

    public static Boolean NEED_COPY_SO = false;
    public static Boolean isUnityActivity = false;

}
