/*
 * Empty abstract base class with no fields or methods of its own.
 */
package com.draririo.puncher.ui.free;

public abstract class AbstractBase {}
