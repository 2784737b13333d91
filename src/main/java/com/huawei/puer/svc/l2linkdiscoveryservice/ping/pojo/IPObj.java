/*
 * Carries one pinged IP as a long, together with its registration counter, last ping start time
 * and finished flag; IPCacheMgrt and MonitorThread read and change these fields.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.ping.pojo;

/**
 * IP实体对象
 * 
 */
public class IPObj
{
    /**
     * IP请求计数器
     */
    private int counter = 1;
    
    /**
     * IP实际值
     */
    private long ip;
    
    /**
     * 开始时间
     */
    private long startTime = -1L;
    
    /**
     * 是否结束
     */
    private boolean finished;
    
    /**
     * A new object starts with counter 1, start time -1 and finished false; MonitorThread treats
     * start time -1 as never scheduled and picks the IP on its next scan.
     */
    public IPObj(long ip)
    {
        this.ip = ip;
    }
    
    public long getIp()
    {
        return ip;
    }
    
    public int getCounter()
    {
        return counter;
    }
    
    public long getStartTime()
    {
        return startTime;
    }
    
    public boolean isFinished()
    {
        return finished;
    }

    public void setIp(final long ip)
    {
        this.ip = ip;
    }

    public void setCounter(final int counter)
    {
        this.counter = counter;
    }

    public void setStartTime(final long startTime)
    {
        this.startTime = startTime;
    }

    public void setFinished(final boolean finished)
    {
        this.finished = finished;
    }
}
