/*
 * Holds an ActivityResultLauncher and forwards launch and unregister calls to it. Both launch and
 * finish throw IllegalStateException while no launcher is set, so setLauncher must be called
 * first.
 */
package com.draririo.puncher.ui.free;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;

public final class LauncherDelegate {
    public ActivityResultLauncher launcher;

    public final void launch(Object input, ActivityOptionsCompat options) {
        // The field is read once into a local, so the null check and the call see the same
        // launcher.
        ActivityResultLauncher launcher = this.launcher;
        if (launcher != null) {
            launcher.launch(input, options);
        }
        boolean notInitialized = false;
        if (launcher == null) {
            notInitialized = true;
        }
        if (notInitialized) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
    }

    public final void setLauncher(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    public final void finish() {
        // The field keeps its value after unregistering; nothing in this class clears it.
        ActivityResultLauncher launcher = this.launcher;
        if (launcher != null) {
            launcher.unregister();
        }
        boolean notInitialized = false;
        if (launcher == null) {
            notInitialized = true;
        }
        if (notInitialized) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
    }
}
