/*
 * Exception for a fragment placed in a parent fragment's view container without going through the
 * parent's child fragment manager; it keeps the expected parent and the container ID as public
 * fields.
 */
package com.draririo.puncher.ui.free;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentNestingException extends FragmentException {

    public final Fragment expectedParentFragment;

    public final int containerId;

    public FragmentNestingException(Fragment fragment, Fragment parentFragment, int containerId) {
        // Both fragments must be non-null; the container ID only goes into the message and the
        // field.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(parentFragment, "expectedParentFragment");
        super(fragment, "Attempting to nest fragment " + fragment + " within the view of parent fragment " + parentFragment + " via container with ID " + containerId + " without using parent's childFragmentManager");
        this.expectedParentFragment = parentFragment;
        this.containerId = containerId;
    }
}
