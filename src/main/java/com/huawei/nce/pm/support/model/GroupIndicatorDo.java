/*
 * Holds one indicator group: its id, display name and the indicators it contains.
 */
package com.huawei.nce.pm.support.model;

import java.util.LinkedList;
import java.util.List;

public class GroupIndicatorDo {
    private String groupId;
    private String groupName;
    /**
     * Starts as an empty LinkedList so the no-argument and two-argument constructors never leave
     * it null; the setter and three-argument constructor may still store null.
     */
    private List<IndicatorDo> indicators = new LinkedList<>();

    public GroupIndicatorDo(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIndicators(List<IndicatorDo> indicators) {
        this.indicators = indicators;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<IndicatorDo> getIndicators() {
        return indicators;
    }

    public GroupIndicatorDo() {
    }

    public GroupIndicatorDo(String groupId, String groupName, List<IndicatorDo> indicators) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.indicators = indicators;
    }

}
