// Stand-in for Launcher3's WorkspaceItemInfo: an item placed on the workspace.
package com.android.launcher3.model.data;

public class WorkspaceItemInfo extends ItemInfo {
}
