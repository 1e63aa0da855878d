package com.draririo.puncher.ui.free

import androidx.fragment.app.Fragment

/** A wrong use of [fragment] (fragment 1.3 has no strict-mode Violation type). */
abstract class FragmentException(val fragment: Fragment, message: String?) : RuntimeException(message)
