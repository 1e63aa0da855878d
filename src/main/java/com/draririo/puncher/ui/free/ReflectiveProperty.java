/*
 * Base for Kotlin property references that take no arguments. invoke reads the value through get,
 * while getGetter is taken from the full KProperty0 that Reflection.property0 builds for this
 * reference through computeReflected.
 */
package com.draririo.puncher.ui.free;

import kotlin.jvm.internal.PropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;

// Base class for reflective callable representations of properties.
public abstract class ReflectiveProperty extends PropertyReference0 implements KProperty0 {
    public ReflectiveProperty(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public KProperty0.Getter getGetter() {
        // getReflected obtains the full property from computeReflected and must be a KProperty0,
        // or the cast fails.
        return ((KProperty0) getReflected()).getGetter();
    }

    @Override
    public KCallable computeReflected() {
        return Reflection.property0(this);
    }

    @Override
    public Object invoke() {
        return get();
    }
}
