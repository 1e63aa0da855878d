/*
 * Sealed base whose subclasses all pass true and null to BaseComponent.
 */
package com.draririo.puncher.ui.free

sealed class EnabledComponent : BaseComponent(true, null)
