// Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV) over SharedPreferences: the served MMKV needs a native library.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public final class MMKV {
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** The default instance. */
    public static MMKV defaultMMKV() {
        return new MMKV(Utils.getApp().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public MMKV putInt(String key, int value) {
        // apply() saves in the background here, while MMKV writes its mapped file at once.
        prefs.edit().putInt(key, value).apply();
        return this;
    }
}
