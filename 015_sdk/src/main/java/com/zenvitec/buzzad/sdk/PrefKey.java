/*
 * Key names of the SharedPreferences entries the SDK reads and writes through PreferenceHelper;
 * data already saved stays under the old name if one is renamed.
 */
package com.zenvitec.buzzad.sdk;

class PrefKey {
    static final String TAG = "PrefKey";

    //SharedPreferences 접근할때 필요한 이름
    static final String ADID_LAST_REQUEST_TIME = "adid_last_request_time";
    static final String ADID = "adid";
    static final String APP_KEY = "app_key";

    static final String DO_NOT_COLLECT_PERSONAL_DATA = "do_not_collect_personal_data";

    //USER PROFILE DATA
    static final String USER_PROFILE_GENDER = "user_profile_gender";
    static final String USER_PROFILE_BIRTH_YEAR = "user_profile_birth_year";
    static final String USER_PROFILE_REGION = "user_profile_region";
}
