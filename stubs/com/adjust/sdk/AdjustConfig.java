// Stand-in for Adjust's AdjustConfig: keeps what it is given.
package com.adjust.sdk;

import android.content.Context;

public final class AdjustConfig {
    public final Context context;
    public final String appToken;
    public final String environment;
    public boolean sendInBackground;
    public LogLevel logLevel;

    /**
     * allowSuppressLogLevel is ignored here, while Adjust uses it to allow the suppress log level.
     */
    public AdjustConfig(Context context, String appToken, String environment, boolean allowSuppressLogLevel) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void enableSendingInBackground() {
        sendInBackground = true;
    }

    public void setLogLevel(LogLevel level) {
        logLevel = level;
    }
}
