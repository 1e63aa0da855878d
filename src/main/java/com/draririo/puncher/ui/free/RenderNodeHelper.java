/*
 * Singleton wrapper whose one method forwards to RenderNode.discardDisplayList, kept out of
 * inlining by @DoNotInline.
 */
package com.draririo.puncher.ui.free;

import android.graphics.RenderNode;

import androidx.annotation.DoNotInline;

public final class RenderNodeHelper {
    public static final RenderNodeHelper INSTANCE = new RenderNodeHelper();

    @DoNotInline
    public final void discardDisplayList(RenderNode renderNode) {
        renderNode.discardDisplayList();
    }
}
