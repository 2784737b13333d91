/*
 * Pings each IP of its list in turn. Before each ping it records the start in IPCacheMgrt and
 * after it marks the IP finished, and it logs each ping's begin, end and failure.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.ping.threadpool;

import com.huawei.puer.svc.l2linkdiscoveryservice.ping.ipmgrt.IPCacheMgrt;
import com.huawei.puer.svc.l2linkdiscoveryservice.ping.util.IPUtil;
import com.puer.col.cbb.protocol.snmpscan.cbb.platform.sqm.util.ping.RestPingUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ping任务处理类
 * 
 */
public class PingTask implements Runnable
{
    private static final Logger LOGGER = LoggerFactory.getLogger(PingTask.class);
    
    private final List<String> WORK_LIST;
    
    private static final IPCacheMgrt INSTANCE = IPCacheMgrt.getInstance();
    
    public static final int PING_TIMEOUT = 4000;
    
    public PingTask(final List<String> ipList)
    {
        this.WORK_LIST = ipList;
    }
    
    @Override
    public void run()
    {
        String targetIp = null;
        int len = this.WORK_LIST.size();
        
        for (int i = 0; i < len; i++)
        {
            targetIp = this.WORK_LIST.get(i);
            long startTime = IPUtil.getNowTime();
            
            // Sets the start to now with finished false; for an IP not in the cache this call does
            // nothing.
            INSTANCE.setPingStatus(targetIp, startTime, false);
            
            if (LOGGER.isWarnEnabled())
            {
                LOGGER.warn("Ping begin : ip = " + targetIp + " startTime = " + startTime);
            }
            
            // Each doPing call uses PING_TIMEOUT and must return before the next IP starts, so the
            // pings in one task run one after another.
            boolean result = RestPingUtil.doPing(targetIp, PING_TIMEOUT);
            
            if (LOGGER.isWarnEnabled())
            {
                LOGGER.warn("Ping end : ip =" + targetIp + " endTime = " + IPUtil.getNowTime());
            }
            
            // Keeps the original startTime with finished true, so the monitor's 120000 ms wait
            // counts from when the ping began, not when it ended. A failed ping is marked finished
            // the same way.
            INSTANCE.setPingStatus(targetIp, startTime, true);
            
            if (!result && LOGGER.isWarnEnabled())
            {
                LOGGER.warn("Ping timeout : ip =" + targetIp);
            }
        }
    }
    
}
