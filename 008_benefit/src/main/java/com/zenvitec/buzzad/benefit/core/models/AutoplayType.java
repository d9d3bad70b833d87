/*
 * Autoplay setting with a stable integer code for each choice.
 */
package com.zenvitec.buzzad.benefit.core.models;

import androidx.annotation.NonNull;

public enum AutoplayType {
    DISABLED(1),
    ENABLED(2),
    ON_WIFI(3);

    private final int value;
    AutoplayType(int value) {
        this.value = value;
    }

    @NonNull
    public static AutoplayType valueOf(int value) {
        for (AutoplayType type : AutoplayType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Any unknown code, such as 0 or 4, falls back to ON_WIFI instead of failing.
        return ON_WIFI;
    }

    public int getValue() {
        return value;
    }
}
