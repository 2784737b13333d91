/*
 * Runs a loop that, on each interval, scans the shared IP list and hands the due IPs to the ping
 * executor as one PingTask. An IP is due when it has never been scheduled, or when its last ping
 * finished and began more than 120000 ms ago. Before queuing, each chosen IP is stamped with the
 * current time and finished false, so later scans skip it until PingTask marks it finished. The
 * loop ends once shutdown clears runStatus.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.ping.threadpool;

import com.huawei.puer.svc.l2linkdiscoveryservice.ping.ipmgrt.IPCacheMgrt;
import com.huawei.puer.svc.l2linkdiscoveryservice.ping.pojo.IPObj;
import com.huawei.puer.svc.l2linkdiscoveryservice.ping.util.IPUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 扫描ip缓存中未调度的任务，每120秒扫描一轮
 * 
 */
public class MonitorThread implements Runnable
{
    private static final Logger LOGGER = LoggerFactory.getLogger(MonitorThread.class);
    
    /**
     * 任务执行线程池
     */
    private final ThreadPoolExecutor EXECUTOR;
    
    /**
     * 扫描间隔
     */
    private final int SECONDS;
    
    private boolean runStatus = true;
    
    /**
     * The executor is only read for its queue size. The seconds value is slept as milliseconds, so
     * ThreadPool's 120 * 1000 gives 120 seconds.
     */
    public MonitorThread(final ThreadPoolExecutor executor, final int seconds)
    {
        this.EXECUTOR = executor;
        this.SECONDS = seconds;
    }
    
    public void shutdown()
    {
        this.runStatus = false;
    }
    
    @Override
    public void run()
    {
        IPCacheMgrt instance = IPCacheMgrt.getInstance();
        List<IPObj> ipList = null;
        String ip = null;
        PingTask task = null;
        IPObj tmpObj = null;
        
        List<String> workList = null;
        
        while (this.runStatus)
        {
            workList = new ArrayList<String>();
            
            ipList = instance.getIpList();
            // The size is read once, so entries added during a scan wait for the next round; at
            // most 500 IPs go into one task.
            int len = ipList.size();
            
            for (int i = 0; i < len && workList.size() < 500; i++)
            {
                tmpObj = ipList.get(i);
                
                // The queue size does not change during the scan, so either every due IP is picked
                // or none is when the 1000-slot queue is full.
                if ((isInitStatus(tmpObj) || isFinishStatus(tmpObj)) && isQueueIdle())
                {
                    ip = IPUtil.longToIP(tmpObj.getIp());
                    // Stamping the start time now with finished false stops the next scan from
                    // picking the IP again while this task waits or runs.
                    instance.setPingStatus(ip, IPUtil.getNowTime(), false);
                    workList.add(ip);
                } 
            }
            
            // 任务队列处理
            if (!workList.isEmpty())
            {
                task = new PingTask(workList);
                ThreadPool.getInstance().execute(task);
            }
            
            try
            {
                TimeUnit.MILLISECONDS.sleep(this.SECONDS);
            }
            catch (InterruptedException e)
            {
                // An interrupt is only logged, and the loop goes on while runStatus is true.
                LOGGER.error("Wait for next ping task error.");
            }
        }
    }
    
    // 检测初始状态
    private boolean isInitStatus(final IPObj tmpObj)
    {
        return tmpObj.getStartTime() == -1L;

    }    
    
    // 检测完成状态
    private boolean isFinishStatus(final IPObj tmpObj)
    {
        // Example: an IP that started at T and has finished is due again only once the clock
        // passes T + 120000 ms.
        return !(isInitStatus(tmpObj)) && isTimeOK(tmpObj.getStartTime()) 
                && tmpObj.isFinished();
    }
    
    // 检测是否到达超时时间
    private boolean isTimeOK(final long time)
    {
        long current = new Date().getTime();
        
        return (current - time) > 120000L;
    }
    
    // 检测任务队列是否可用
    private boolean isQueueIdle()
    {
        return this.EXECUTOR.getQueue().size() < 1000;
    }
}
