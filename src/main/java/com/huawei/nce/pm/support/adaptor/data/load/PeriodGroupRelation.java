/*
 * Mutable row linking a resource type id and an integer period to one group id; pages of these are
 * read by LegacyDataCacheLoader and folded into the type-and-period to groups index. The period is
 * 0 until set when the no-argument constructor is used.
 */
package com.huawei.nce.pm.support.adaptor.data.load;

public class PeriodGroupRelation {
    private String resTypeId;
    private int period;
    private String groupId;


    public PeriodGroupRelation(String resTypeId, int period, String groupId) {
        this.resTypeId = resTypeId;
        this.period = period;
        this.groupId = groupId;
    }

    public PeriodGroupRelation() {
    }

    public String getResTypeId() {
        return resTypeId;
    }

    public int getPeriod() {
        return period;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setResTypeId(String resTypeId) {
        this.resTypeId = resTypeId;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
