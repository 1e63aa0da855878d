// Stand-in for an obfuscated library module type (g57) whose v(key) gives the capability under a c57 key.
package com.draririo.puncher.ui.free;

public interface g57 {
    Object v(c57 key);
}
