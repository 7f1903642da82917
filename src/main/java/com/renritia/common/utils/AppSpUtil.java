/*
 * Stores the SDK type by its enum name and the AdParam as JSON under two keys, and reads each back
 * separately.
 */
package com.renritia.common.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.renritia.common.AdParam;

/**
 * The ad config saved in the app's SharedPreferences, so that the next start finds it.
 */
public class AppSpUtil {

    public enum SDKTYPE {
        TTAD, ATAD
    }

    private static final String AD_PARAM = "adParam";
    private static final String SDK_TYPE = "sdkType";

    public static AdParam getAdParam() {
        return GsonUtils.fromJson(SPUtils.getInstance().getString(AD_PARAM, null), AdParam.class);
    }

    public static SDKTYPE getSdkType() {
        String sdkType = SPUtils.getInstance().getString(SDK_TYPE, null);
        // valueOf throws IllegalArgumentException for a stored name that is no longer a constant,
        // so renaming TTAD or ATAD breaks saved values.
        return sdkType == null ? null : SDKTYPE.valueOf(sdkType);
    }

    public static void save(SDKTYPE sdkType, AdParam adParam) {
        SPUtils.getInstance().put(AD_PARAM, GsonUtils.toJson(adParam));
        SPUtils.getInstance().put(SDK_TYPE, sdkType.name());
    }
}
