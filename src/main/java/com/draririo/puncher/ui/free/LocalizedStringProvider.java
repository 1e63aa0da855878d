/*
 * Singleton that formats a string resource with arguments, passes the result through
 * TextLocalizer.localize, then replaces each occurrence of a placeholder token with the
 * application's name.
 */
package com.draririo.puncher.ui.free;

import android.content.Context;

import com.android.launcher3.StringFog;
import com.blankj.utilcode.util.AppUtils;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LocalizedStringProvider {

    public static final LocalizedStringProvider INSTANCE = new LocalizedStringProvider();

    public final String formatString(Context context, int resId, Object... args) {
        Intrinsics.checkNotNullParameter(context, StringFog.decrypt("", ""));
        Intrinsics.checkNotNullParameter(args, StringFog.decrypt("", ""));
        TextLocalizer processor = TextLocalizer.INSTANCE;
        // The varargs go to Context.getString as a fresh array and are applied as format arguments
        // to the resource text.
        String formatted = context.getString(resId, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(formatted, StringFog.decrypt("", ""));
        String processed = processor.localize(formatted);
        // Substitutes the placeholder token in the processed text
        String placeholder = StringFog.decrypt("", "");
        String replacement = AppUtils.getAppName();
        Intrinsics.checkNotNullExpressionValue(replacement, StringFog.decrypt("", ""));
        // With ignoreCase false, the token must match exactly, including case; every match is
        // replaced, and text without the token comes back unchanged.
        return StringsKt.replace(processed, placeholder, replacement, false);
    }
}
