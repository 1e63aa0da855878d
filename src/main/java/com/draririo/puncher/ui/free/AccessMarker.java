/*
 * A class whose only constructor is private, so nothing can make one.
 */
package com.draririo.puncher.ui.free;

/** Marks the constructors ByteStringListMessage opens to its parser and builder; only null is passed. */
public final class AccessMarker {
    private AccessMarker() {
    }
}
