// Stand-in for UtilCode's obfuscated LogUtils (d): tagged logging at levels, hands on to the real LogUtils.
package com.blankj.utilcode.util;

public final class d {
    private static final Config CONFIG = new Config();

    private d() {
    }

    public static Config r() {
        return CONFIG;
    }

    public static void i(String tag, Object... contents) {
        LogUtils.vTag(tag, contents);
    }

    public static void j(String tag, Object... contents) {
        LogUtils.dTag(tag, contents);
    }

    public static void w(String tag, Object... contents) {
        LogUtils.iTag(tag, contents);
    }

    public static void N(String tag, Object... contents) {
        LogUtils.wTag(tag, contents);
    }

    public static void M(String tag, Object... contents) {
        LogUtils.wTag(tag, contents);
    }

    public static void l(String tag, Object... contents) {
        LogUtils.eTag(tag, contents);
    }

    public static void m(String tag, Object... contents) {
        LogUtils.eTag(tag, contents);
    }

    /** The log switch (LogUtils.Config). */
    public static final class Config {
        public Config x(boolean on) {
            LogUtils.getConfig().setLogSwitch(on);
            return this;
        }
    }
}
