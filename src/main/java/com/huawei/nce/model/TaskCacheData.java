/*
 * Holds a device id, a task id and a collect item name together as one mutable record.
 */
package com.huawei.nce.model;

public class TaskCacheData {
    private String neId;
    private String taskId;
    private String collectItemName;

    public String getNeId()
    {
        return neId;
    }

    public String getTaskId()
    {
        return taskId;
    }

    public String getCollectItemName()
    {
        return collectItemName;
    }

	public void setNeId(String neId)
	{
		this.neId = neId;
	}

	public void setTaskId(String taskId)
	{
		this.taskId = taskId;
	}

	public void setCollectItemName(String collectItemName)
	{
		this.collectItemName = collectItemName;
	}

    /**
     * The only constructor takes all three values, so there is no no-argument form; the setters
     * can still change each field afterwards.
     */
    public TaskCacheData(String neId, String taskId, String collectItemName)
    {
        super();
        this.neId = neId;
        this.taskId = taskId;
        this.collectItemName = collectItemName;
    }
}
