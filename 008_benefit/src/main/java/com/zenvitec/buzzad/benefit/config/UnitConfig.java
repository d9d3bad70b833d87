/*
 * Describes a unit: its ID, the Launcher it uses, and a callback run with a Context once it is
 * initialized.
 */
package com.zenvitec.buzzad.benefit.config;

import android.content.Context;

import com.zenvitec.buzzad.benefit.presentation.Launcher;

public interface UnitConfig {
    String getUnitId();
    Launcher getLauncher();
    void onInitialized(Context context);
}
