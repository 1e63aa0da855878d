/*
 * Reads and flips an on/off switch. isEnabled reads a global setting. On Android 10 and above,
 * setEnabled opens a settings screen; below that, it writes a system setting and broadcasts the
 * new state. toggle inverts the value read by isEnabled and passes it to setEnabled. If the write
 * is refused with a SecurityException, the user is sent to the screen that grants the
 * write-settings permission, but only when the context is an Activity.
 */
package com.draririo.puncher.ui.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.android.launcher3.StringFog;

import kotlin.jvm.internal.Intrinsics;

/**
 * 处理“修改系统设置”权限
 */
public final class WriteSettingsHelper {
    public static final WriteSettingsHelper INSTANCE = new WriteSettingsHelper();

    /**
     * 读取全局设置中的开关值
     *
     * @param context context
     * @return true-开启 false-关闭
     */
    public final boolean isEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, StringFog.decrypt("", ""));
        // A missing setting reads as 0, so the default result is false; any nonzero value counts
        // as enabled.
        return Settings.Global.getInt(context.getContentResolver(), StringFog.decrypt("", ""), 0) != 0;
    }

    /**
     * 跳转页面申请权限
     *
     * @param activity activity
     */
    public final void requestPermission(Activity activity) {
        // Does nothing for a null activity or when the permission is already granted; the result
        // comes back with request code 1001.
        if (activity != null && !Settings.System.canWrite(activity)) {
            Intent intent = new Intent(StringFog.decrypt("", ""));
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 1001);
        }
    }

    /**
     * Android 10 及以上启动 Activity；否则写入系统设置并发送广播，缺少权限时申请权限
     *
     * @param context context
     * @param enabled enabled
     */
    public final void setEnabled(Context context, boolean enabled) {
        // On Android 10 and above, `enabled` is ignored and only a screen is opened; NEW_TASK lets
        // this start from a context that is not an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(StringFog.decrypt("", ""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        // Exceptions other than SecurityException are swallowed without logging, so a failed write
        // or broadcast simply has no effect.
        try {
            Settings.System.putInt(context.getContentResolver(), StringFog.decrypt("", ""), enabled ? 1 : 0);
            Intent intent2 = new Intent(StringFog.decrypt("", ""));
            intent2.putExtra(StringFog.decrypt("", ""), enabled);
            context.sendBroadcast(intent2);
        } catch (SecurityException e) {
            // From a non-Activity context, requestPermission receives null and returns without
            // doing anything, so the user is not prompted.
            e.printStackTrace();
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            requestPermission(activity);
        } catch (Exception ignored) {
        }
    }

    /**
     * 切换状态
     *
     * @param context context
     */
    public final void toggle(Context context) {
        Intrinsics.checkNotNullParameter(context, StringFog.decrypt("", ""));
        setEnabled(context, !isEnabled(context));
    }
}
