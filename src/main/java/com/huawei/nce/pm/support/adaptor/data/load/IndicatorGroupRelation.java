/*
 * Plain mutable holder pairing a group id with an indicator id, built either through the
 * two-argument constructor or the no-argument one plus setters, in which case both fields stay
 * null until set.
 */
package com.huawei.nce.pm.support.adaptor.data.load;

public class IndicatorGroupRelation {
    private String groupId;
    private String indicatorId;

    public IndicatorGroupRelation(String groupId, String indicatorId) {
        this.groupId = groupId;
        this.indicatorId = indicatorId;
    }

    public IndicatorGroupRelation() {
    }

    public String getGroupId() {
        return groupId;
    }

    public String getIndicatorId() {
        return indicatorId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIndicatorId(String indicatorId) {
        this.indicatorId = indicatorId;
    }
}
