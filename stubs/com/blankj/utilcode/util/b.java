// Stand-in for UtilCode's obfuscated AppUtils (b); hands on to the real AppUtils.
package com.blankj.utilcode.util;

public final class b {
    private b() {
    }

    public static String a() {
        return AppUtils.getAppName();
    }

    public static String c() {
        return AppUtils.getAppPackageName();
    }

    public static boolean h() {
        return AppUtils.isAppForeground();
    }
}
