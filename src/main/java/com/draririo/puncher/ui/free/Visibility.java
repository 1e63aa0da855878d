package com.draririo.puncher.ui.free;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a visibility of a type, method, etc.
 */
public abstract class Visibility {
    public final String name;
    public final boolean exposed;

    public Integer compareVisibility(Visibility visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        return Visibilities.INSTANCE.compare(this, visibility);
    }

    public String getName() {
        return name;
    }

    /**
     * Whether this visibility is exposed.
     */
    public final boolean isExposed() {
        return exposed;
    }

    /**
     * Can be overridden to provide a more specific visibility; returns itself by default.
     */
    public Visibility normalize() {
        return this;
    }

    @Override
    public final String toString() {
        return getName();
    }

    public Visibility(String name, boolean exposed) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.exposed = exposed;
    }
}
