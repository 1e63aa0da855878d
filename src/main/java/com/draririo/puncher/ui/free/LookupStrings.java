/*
 * Supplies a title, a description and five key arrays to StringTable, each value coming from
 * StringFog.decrypt. Every call builds a new array, so callers may change the result freely. The
 * arrays hold nine permission keys, seven action keys, six tag keys, six option keys and seven
 * event keys.
 */
package com.draririo.puncher.ui.free;

import com.android.launcher3.StringFog;

public final class LookupStrings extends StringTable {
    @Override
    public String getTitle() {
        // Decrypted again on every call; nothing is cached.
        return StringFog.decrypt("", "");
    }

    @Override
    public String[] getPermissionKeys() {
        return new String[]{
                StringFog.decrypt("", ""), StringFog.decrypt("", ""),
                StringFog.decrypt("", ""), StringFog.decrypt("", ""),
                StringFog.decrypt("", ""), StringFog.decrypt("", ""),
                StringFog.decrypt("", ""), StringFog.decrypt("", ""),
                StringFog.decrypt("", "")
        };
    }

    @Override
    public String[] getActionKeys() {
        return new String[]{
                StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""),
                StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", "")
        };
    }

    @Override
    public String[] getTagKeys() {
        return new String[]{
                StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""),
                StringFog.decrypt("", ""), StringFog.decrypt("", "")
        };
    }

    @Override
    public String[] getOptionKeys() {
        return new String[]{
                StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""),
                StringFog.decrypt("", ""), StringFog.decrypt("", "")
        };
    }

    @Override
    public String[] getEventKeys() {
        return new String[]{
                StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""),
                StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", "")
        };
    }

    @Override
    public String getDescription() {
        return StringFog.decrypt("", "");
    }

    public LookupStrings() {
    }
}
