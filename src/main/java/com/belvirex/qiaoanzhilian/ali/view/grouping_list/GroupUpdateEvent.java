package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

/**
 * EventBus event of the group screens for the home list: type 1 reloads the devices of group
 * groupId, type 2 reloads the group list.
 */
public class GroupUpdateEvent {

    private int type;
    private int groupId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
