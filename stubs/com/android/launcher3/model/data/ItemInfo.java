// Stand-in for Launcher3's ItemInfo: the home-screen item's title, intent and component key.
package com.android.launcher3.model.data;

import android.content.Intent;

import com.android.launcher3.util.ComponentKey;

public class ItemInfo {
    public CharSequence title;
    public Intent intent;
    public ComponentKey componentKey;
}
