package com.draririo.puncher.ui.free

abstract class BaseComponent(val enabled: Boolean, val parent: BaseComponent?)
