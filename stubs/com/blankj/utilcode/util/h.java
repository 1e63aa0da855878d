// Stand-in for UtilCode's obfuscated Utils (h): a() is the app context, nested a the lifecycle callbacks.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;

public final class h {
    private h() {
    }

    public static Application a() {
        return Utils.getApp();
    }

    /** Lifecycle callbacks: c on pause, d on resume. */
    public abstract static class a extends Utils.ActivityLifecycleCallbacks {
        protected a() {
        }

        public void c(Activity activity) {
        }

        public void d(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            c(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            d(activity);
        }
    }
}
