/*
 * One membership row for ComponentGroupStore: a group id and the flattened component name stored
 * under it.
 */
package com.oplus.launcher.data;

public final class GroupComponent {
    public String componentName;
    public String groupId;
    
    public GroupComponent(String groupId, String componentName) {
        this.groupId = groupId;
        this.componentName = componentName;
    }
}
