/*
 * Optional targeting data set by the host app. It is stored in preferences rather than fields, so
 * every instance shares the same values and they persist across launches; makePageUrl sends only
 * values that differ from the defaults.
 */
package com.zenvitec.buzzad.sdk;

public class UserProfile {

    public static final String USER_GENDER_MALE = "M";
    public static final String USER_GENDER_FEMALE = "F";

    private static final String DEFAULT_GENDER = "";
    private static final int DEFAULT_BIRTH_YEAR = 0;
    private static final String DEFAULT_REGION = "";

    /**
     * Null or blank input is ignored and leaves any earlier value, so a field cannot be cleared
     * once set; the value is stored untrimmed, and any string is accepted, not only M or F.
     */
    public void setGender(String user_gender) {
        if (user_gender == null || user_gender.trim().equals("")) {
            return;
        }
        else {
            PreferenceHelper.putString(PrefKey.USER_PROFILE_GENDER, user_gender);
        }
    }


    /**
     * Zero or negative years are ignored; 0 is the default, and makePageUrl treats it as unset.
     */
    public void setBirthYear(int user_birthYear) {
        if (user_birthYear <= 0) {
            return;
        } else {
            PreferenceHelper.putInt(PrefKey.USER_PROFILE_BIRTH_YEAR, user_birthYear);
        }
    }

    public void setRegion(String user_region) {
        if (user_region == null || user_region.trim().equals("")) {
            return;
        }
        else {
            PreferenceHelper.putString(PrefKey.USER_PROFILE_REGION, user_region);
        }
    }

    String getGender() {
        return PreferenceHelper.getString(PrefKey.USER_PROFILE_GENDER, DEFAULT_GENDER);
    }

    int getBirthYear() {
        return PreferenceHelper.getInt(PrefKey.USER_PROFILE_BIRTH_YEAR, DEFAULT_BIRTH_YEAR);
    }

    String getRegion() {
        return PreferenceHelper.getString(PrefKey.USER_PROFILE_REGION, DEFAULT_REGION);
    }

}
