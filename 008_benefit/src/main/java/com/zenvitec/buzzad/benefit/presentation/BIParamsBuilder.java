/*
 * Collects device and user attributes into a key/value map for the BI ParamsBuilder interface.
 * build() starts with the OS level, model and carrier from the Android platform. It then adds
 * profile fields only when the shared BuzzAdBenefitBase core holds a user profile. getVersion
 * reports a fixed value.
 */
package com.zenvitec.buzzad.benefit.presentation;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.zenvitec.bi.ParamsBuilder;
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;

import java.util.HashMap;
import java.util.Map;

public class BIParamsBuilder implements ParamsBuilder {

    private final Context context;

    public BIParamsBuilder (Context context) {
        // Keeps the application context, so the builder does not hold a shorter-lived caller
        // context such as an activity.
        this.context = context.getApplicationContext();
    }

    private String getCarrierName() {
        String carrierName = null;

        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if(telephonyManager != null) {
            carrierName = telephonyManager.getNetworkOperatorName();
        }

        // Falls back to "Unknown" when there is no telephony service or the operator name is null.
        return carrierName != null ? carrierName : "Unknown";
    }

    @Override
    public Map<String, Object> build() {
        HashMap<String, Object> params = new HashMap<>();

        params.put("device_os", String.valueOf(Build.VERSION.SDK_INT));
        params.put("device_name", Build.MODEL);
        params.put("carrier", getCarrierName());

        UserProfile userProfile = BuzzAdBenefitBase.getInstance().getCore().getUserProfile();

        // With no profile, the map has only the three device keys. user_id takes the device id,
        // and sub_user_id takes the profile's user id.
        if (userProfile != null) {
            params.put("ifa", userProfile.getAdId());
            params.put("user_id", userProfile.getUserDeviceId());
            params.put("sub_user_id", userProfile.getUserId());
            params.put("year_of_birth", userProfile.getBirthYear());
            params.put("sex", userProfile.getGender());
        }

        return params;
    }

    @Override
    public String getVersion() {
        return Integer.toString(51720);
    }
}
