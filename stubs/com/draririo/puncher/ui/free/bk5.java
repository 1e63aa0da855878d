// Stand-in for an obfuscated library value source (bk5); its companion a reads the current value on each h(source).
package com.draririo.puncher.ui.free;

public interface bk5 {
    Companion a = new Companion();

    Object get();

    final class Companion {
        public Object h(bk5 source) {
            return source.get();
        }
    }
}
