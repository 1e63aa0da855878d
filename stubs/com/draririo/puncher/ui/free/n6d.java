// Stand-in for an obfuscated library helper (n6d) whose a(value) takes a capability value and hands it back.
package com.draririo.puncher.ui.free;

public final class n6d {
    private n6d() {
    }

    public static Object a(Object value) {
        return value;
    }
}
