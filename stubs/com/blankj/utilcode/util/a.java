// Stand-in for UtilCode's obfuscated ActivityUtils (a); hands on to the real ActivityUtils.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class a {
    private a() {
    }

    public static void a(h.a callbacks) {
        ActivityUtils.addActivityLifecycleCallbacks(callbacks);
    }

    public static void b(Activity activity) {
        ActivityUtils.finishActivity(activity);
    }

    public static void d(Class<? extends Activity> clz) {
        ActivityUtils.finishActivity(clz);
    }

    public static boolean g(Activity activity) {
        return ActivityUtils.isActivityAlive(activity);
    }
}
