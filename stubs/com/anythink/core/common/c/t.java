// Stand-in for TopOn SDK (ad SDK, not served): obfuscated core holder t, whose b() gives the one instance; it has no field for the caller's reflective lookup to find, so that lookup fails and is logged.
package com.anythink.core.common.c;

public final class t {
    private static final t INSTANCE = new t();

    private t() {}

    public static t b() {
        return INSTANCE;
    }
}
