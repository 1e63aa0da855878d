package com.draririo.puncher.ui.free;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;

import kotlin.Unit;

public final class LauncherDelegate {
    public ActivityResultLauncher launcher;

    public final void launch(Object input, ActivityOptionsCompat options) {
        ActivityResultLauncher launcher = this.launcher;
        if (launcher != null) {
            launcher.launch(input, options);
            Unit unit = Unit.INSTANCE;
        }
        boolean notInitialized = false;
        if (launcher == null) {
            notInitialized = true;
        }
        if (notInitialized) {
            throw new IllegalStateException("Launcher has not been initialized".toString());
        }
    }

    public final void setLauncher(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    public final void finish() {
        ActivityResultLauncher launcher = this.launcher;
        if (launcher != null) {
            launcher.unregister();
            Unit unit = Unit.INSTANCE;
        }
        boolean notInitialized = false;
        if (launcher == null) {
            notInitialized = true;
        }
        if (notInitialized) {
            throw new IllegalStateException("Launcher has not been initialized".toString());
        }
    }
}
