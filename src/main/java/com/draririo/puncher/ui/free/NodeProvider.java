/*
 * Interface for objects that expose a Compose Modifier.Node through getNode.
 */
package com.draririo.puncher.ui.free;

public interface NodeProvider {
    androidx.compose.ui.Modifier.Node getNode();
}
