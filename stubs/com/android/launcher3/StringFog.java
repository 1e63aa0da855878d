// Stand-in for the build-time generated StringFog class of the app. It deciphers nothing:
// decrypt gives back its first argument unchanged, so the hidden strings stay as they are.
package com.android.launcher3;

public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(String data, String key) {
        return data;
    }
}
