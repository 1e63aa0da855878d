/*
 * Immutable value holding an icon resource ID, a label resource ID and a non-null URL, with
 * equality, hashing and text form built from all three fields.
 */
package com.draririo.puncher.ui.free;

import kotlin.jvm.internal.Intrinsics;

public final class Link {

    public final int iconResId;

    public final int labelResId;

    public final String url;

    public Link(int iconResId, int labelResId, String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.iconResId = iconResId;
        this.labelResId = labelResId;
        this.url = url;
    }

    public final int getIconResId() {
        return this.iconResId;
    }

    public final int getLabelResId() {
        return this.labelResId;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Link)) {
            return false;
        }
        Link link = (Link) other;
        // The integer IDs are compared first; the URL is compared by content, so two Links with
        // equal fields are equal even if their strings are different objects.
        if (this.iconResId != link.iconResId) {
            return false;
        }
        if (this.labelResId != link.labelResId) {
            return false;
        }
        return Intrinsics.areEqual(this.url, link.url);
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 scheme; for example icon 1 and label 2 give (1*31+2)*31 =
        // 1023 before the URL hash is added.
        return (((Integer.hashCode(this.iconResId) * 31) + Integer.hashCode(this.labelResId)) * 31) + this.url.hashCode();
    }

    @Override
    public String toString() {
        return "Link(iconResId=" + this.iconResId + ", labelResId=" + this.labelResId + ", url=" + this.url + ")";
    }
}
