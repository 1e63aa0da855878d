// Stand-in for an obfuscated library capability key (c57), named by its text.
package com.draririo.puncher.ui.free;

public final class c57 {
    public final String name;

    public c57(String name) {
        this.name = name;
    }
}
