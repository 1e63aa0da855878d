// Stand-in for Launcher3's ComponentKey: an app component name.
package com.android.launcher3.util;

import android.content.ComponentName;

public class ComponentKey {
    public ComponentName componentName;
}
