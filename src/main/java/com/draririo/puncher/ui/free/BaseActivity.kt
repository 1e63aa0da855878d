/*
 * Gives each screen a fixed setup order that runs once the layout is set.
 */
package com.draririo.puncher.ui.free

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/** Base of the app's screens: sets the layout, then binds views, listeners and data in that order. */
open class BaseActivity(@LayoutRes private val layoutRes: Int) : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be in place before initViews, or view lookups there find nothing.
        setContentView(layoutRes)
        initViews()
        initListeners()
        initData()
    }

    open fun initViews() {
    }

    open fun initListeners() {
    }

    open fun initData() {
    }
}
