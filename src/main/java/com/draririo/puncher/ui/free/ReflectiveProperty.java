package com.draririo.puncher.ui.free;

import kotlin.reflect.KCallable;

// Base class for reflective callable representations of properties.
public abstract class ReflectiveProperty extends PropertyReferenceBase implements PropertyWithGetter {
    public ReflectiveProperty(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public PropertyWithGetter.Getter getGetter() {
        return ((PropertyWithGetter) getReflected()).getGetter();
    }

    @Override
    public KCallable computeReflected() {
        return ReflectionHelper.property(this);
    }

    @Override
    public Object invoke() {
        return get();
    }
}
