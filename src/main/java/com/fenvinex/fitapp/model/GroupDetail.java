/*
 * Bean grouping a group's member list, the member held as lord and its GroupInfo, each exposed
 * through a plain getter and setter.
 */
package com.fenvinex.fitapp.model;

import java.util.List;

public class GroupDetail {
    private List<GroupMember> groupMembers;
    private GroupMember lord;

    public List<GroupMember> getGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(List<GroupMember> groupMembers) {
        this.groupMembers = groupMembers;
    }

    public GroupMember getLord() {
        return lord;
    }

    public void setLord(GroupMember lord) {
        this.lord = lord;
    }

    /**
     * Declared after the other accessors but part of the same bean.
     */
    private GroupInfo groupInfo;

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }
}
