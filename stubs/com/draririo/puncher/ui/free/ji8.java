// Stand-in for an obfuscated library listener type (ji8) that ListenerRegistry notifies through a().
package com.draririo.puncher.ui.free;

public interface ji8 {
    void a();
}
