/*
 * Holds optional targeting values that OfferWallActivity adds to the offer wall query. Host apps
 * set them through public setters, and the package-private getters are read only inside the SDK.
 */
package com.zenvitec.buzzad.sdk;

public class UserProfile {
    public static final String USER_GENDER_MALE = "M";
    public static final String USER_GENDER_FEMALE = "F";

    public void setGender(String user_gender) {
        // Null or whitespace-only input is stored as an empty string, which the activity treats as
        // unset; other values are stored untrimmed.
        if (user_gender == null || user_gender.trim().equals("")) {
            this.gender = "";
            return;
        }

        this.gender = user_gender;
    }

    public void setBirthYear(int user_birthYear) {
        if (user_birthYear <= 0) {
            this.birthYear = 0;
        }

        this.birthYear = user_birthYear;
    }

    public void setRegion(String user_region) {
        // Same rule as gender: blank or null input becomes empty and is left out of the query.
        if (user_region == null || user_region.trim().equals("")) {
            this.region = "";
            return;
        }

        this.region = user_region;
    }

    String getGender() {
        return this.gender;
    }

    int getBirthYear() {
        return this.birthYear;
    }

    String getRegion() {
        return this.region;
    }

    private String gender = "";
    private int birthYear = 0;
    private String region = "";
}
