/*
 * Carries one change notification: an action, the change time, the class or relation it concerns,
 * a task id and the changed objects as a list of key-value maps. It is a plain bean whose fields
 * are set one by one and returned as stored.
 */
package com.huawei.nce.analyzer.inv.model;

import java.util.List;
import java.util.Map;

public class Notification
{
    private String action;
    
    private Long changeTime;
    
    private String className;
    
    private String relationName;
    
    private String taskID;
    
    /**
     * Each map is one changed object; the list must be set before toString is called, since its
     * size is read there.
     */
    private List<Map<String, Object>> objList;
    
    @Override
    public String toString()
    {
        // Prints the number of objects rather than their content, and omits the task id.
        return "action:" + action + " className:" + className + " relationName:" + relationName + " changeTime:"
            + changeTime + " objListSize:" + objList.size();
    }
    
    public void setAction(String action)
    {
        this.action = action;
    }
    
    public void setChangeTime(Long changeTime)
    {
        this.changeTime = changeTime;
    }
    
    public void setClassName(String className)
    {
        this.className = className;
    }
    
    public void setRelationName(String relationName)
    {
        this.relationName = relationName;
    }
    
    public void setTaskID(String taskID)
    {
        this.taskID = taskID;
    }
    
    public void setObjList(List<Map<String, Object>> objList)
    {
        this.objList = objList;
    }
    
    public String getAction()
    {
        return action;
    }
    
    public Long getChangeTime()
    {
        return changeTime;
    }
    
    public String getClassName()
    {
        return className;
    }
    
    public String getRelationName()
    {
        return relationName;
    }
    
    public String getTaskID()
    {
        return taskID;
    }
    
    public List<Map<String, Object>> getObjList()
    {
        return objList;
    }
    
}
