package com.draririo.puncher.ui.free;

import kotlin.Unit;

public final class LauncherDelegate {
    public ResultLauncher launcher;

    public final void launch(Object input, LaunchOptions options) {
        ResultLauncher launcher = this.launcher;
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

    public final void setLauncher(ResultLauncher launcher) {
        this.launcher = launcher;
    }

    public final void finish() {
        ResultLauncher launcher = this.launcher;
        if (launcher != null) {
            launcher.finish();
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
