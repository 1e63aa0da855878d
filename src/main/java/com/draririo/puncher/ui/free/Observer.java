/*
 * A single-method callback whose onChanged receives another Observer as its value.
 */
package com.draririo.puncher.ui.free;

public interface Observer {
    void onChanged(Observer value);
}
