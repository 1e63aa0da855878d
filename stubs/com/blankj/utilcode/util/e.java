// Stand-in for UtilCode's obfuscated NetworkUtils (e); hands on to the real NetworkUtils.
package com.blankj.utilcode.util;

public final class e {
    private e() {
    }

    public static boolean a() {
        return NetworkUtils.getWifiEnabled();
    }
}
