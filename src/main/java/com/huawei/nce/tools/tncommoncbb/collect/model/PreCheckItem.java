/*
 * Describes one pre-check step: a method, a condition, how it relates to the next item, an id and
 * a pass or fail status. The constructor gives the id an empty string and the status true, so an
 * item that is never evaluated reads as passed. The other three strings stay null until set.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

public class PreCheckItem
{
    private String checkMethod;

    private String checkCondition;

    private String nextItemRelation;

    private String checkItemId;

    private boolean preCheckStatus;

    public PreCheckItem()
    {
        // An empty id rather than null lets callers call methods on getCheckItemId, such as
        // equals, without a NullPointerException before an id is assigned.
        checkItemId = "";
        // A caller must call setPreCheckStatus(false) to record a failure, because nothing else
        // here changes the status.
        preCheckStatus = true; // 检查初始状态为true，检查通过
    }

    public void setCheckMethod(String checkMethod)
    {
        this.checkMethod = checkMethod;
    }

    public void setCheckCondition(String checkCondition)
    {
        this.checkCondition = checkCondition;
    }

    public void setNextItemRelation(String nextItemRelation)
    {
        this.nextItemRelation = nextItemRelation;
    }

    public void setCheckItemId(String checkItemId)
    {
        this.checkItemId = checkItemId;
    }

    public void setPreCheckStatus(boolean preCheckStatus)
    {
        this.preCheckStatus = preCheckStatus;
    }

    public String getCheckMethod()
    {
        return checkMethod;
    }

    public String getCheckCondition()
    {
        return checkCondition;
    }

    public String getNextItemRelation()
    {
        return nextItemRelation;
    }

    public String getCheckItemId()
    {
        return checkItemId;
    }

    public boolean isPreCheckStatus()
    {
        return preCheckStatus;
    }
}
