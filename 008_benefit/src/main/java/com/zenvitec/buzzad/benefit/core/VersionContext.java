/*
 * Keeps per-build flags in DataStore by saving this build's version code under a key and comparing
 * against it later. One key records that a video out-of-memory error occurred in this build, and
 * another records that the profile was updated for it. The out-of-memory flag is read once at
 * construction and then cached in the object.
 */
package com.zenvitec.buzzad.benefit.core;

import androidx.annotation.NonNull;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import javax.inject.Inject;

public class VersionContext {
    @NonNull
    private final DataStore dataStore;
    private boolean oomOccurred;

    @Inject
    public VersionContext(@NonNull DataStore dataStore) {
        this.dataStore = dataStore;
        this.oomOccurred = hasOomOccurredForThisVersion();
    }

    // 51720 is the version code of this build
    private void saveVersionCode(@NonNull String key) {
        dataStore.set(key, 51720);
    }

    private boolean isVersionOutdated(@NonNull String key) {
        Integer lastSavedVersion = dataStore.get(key, Integer.class);
        // A missing value or any older code counts as outdated. For example, a stored 51719 gives
        // true, while 51720 or higher gives false.
        return lastSavedVersion == null || lastSavedVersion < 51720;
    }

    private boolean hasOomOccurredForThisVersion() {
        return !isVersionOutdated("oom-occurred-version-code");
    }

    public void markThisVersionOomOccurred() {
        saveVersionCode("oom-occurred-version-code");
        // The cached flag is updated here too, because it is otherwise read only in the
        // constructor.
        this.oomOccurred = true;
    }

    public boolean isVideoOomOccurred() {
        return oomOccurred;
    }

    public boolean needToUpdateProfileForThisVersion() {
        return isVersionOutdated("user-profile-updated-version-code");
    }

    public void markProfileUpdatedForThisVersion() {
        saveVersionCode("user-profile-updated-version-code");
    }
}
