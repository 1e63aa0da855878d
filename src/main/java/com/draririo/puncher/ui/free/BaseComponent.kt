/*
 * Abstract base built from an enabled flag and an optional parent.
 */
package com.draririo.puncher.ui.free

abstract class BaseComponent(enabled: Boolean, parent: BaseComponent?)
