package com.renritia.common.base;

import com.renritia.common.AdParam;
import com.renritia.common.RwAdConstant;
import com.renritia.common.utils.AppSpUtil;

/**
 * The ad config a host sets. The SDK type and AdParams live in RwAdConstant; setAdParam saves them.
 */
public class AdSdkConfig {
    // false hands every ad to DefaultAdSdk
    public boolean showAd = true;
    // Umeng's log switch
    public boolean debug = false;

    public AppSpUtil.SDKTYPE getSDKTYPE() {
        return RwAdConstant.AdSdkType;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public boolean getDebug() {
        return debug;
    }

    public void setAdParam(AppSpUtil.SDKTYPE sdkType, AdParam adParam) {
        RwAdConstant.AdSdkType = sdkType;
        RwAdConstant.AdvertisingParameters.put(sdkType, adParam);
        AppSpUtil.save(sdkType, adParam);
    }

    public AdParam getAdParam() {
        return RwAdConstant.AdvertisingParameters.get(getSDKTYPE());
    }
}
