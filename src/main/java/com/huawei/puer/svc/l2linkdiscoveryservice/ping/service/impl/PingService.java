/*
 * Starts and stops pinging for lists of IP strings. startPing first pings every given IP once on a
 * temporary single-thread executor and waits for that pass. It then registers each IP in
 * IPCacheMgrt so the monitor started by ThreadPool keeps pinging them, and stopPing releases those
 * registrations. Both methods hold the same instance lock, so calls on one PingService run one at
 * a time.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.ping.service.impl;

import com.huawei.puer.svc.l2linkdiscoveryservice.ping.ipmgrt.IPCacheMgrt;
import com.huawei.puer.svc.l2linkdiscoveryservice.ping.service.inf.IPingService;
import com.huawei.puer.svc.l2linkdiscoveryservice.ping.threadpool.PingTask;
import com.huawei.puer.svc.l2linkdiscoveryservice.ping.threadpool.ThreadPool;
import com.puer.framework.base.thread.SQMExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 采集服务实现
 * 
 */
public class PingService implements IPingService
{
    private static final Logger LOGGER = LoggerFactory.getLogger(PingService.class);
    
    IPCacheMgrt instance = IPCacheMgrt.getInstance();
    
    private final Object LOCK = new Object();
    
    /** {@inheritDoc} */
    @Override
    public boolean startPing(final List<String> ipList)
    {
        synchronized (LOCK)
        {
            if (null == ipList || ipList.isEmpty())
            {
                return false;
            }
            
            // A new executor is made on each call and shut down in the finally block, whether or
            // not the first pass succeeds.
            ExecutorService executorService = 
                  SQMExecutors.newFixedThreadPool(1, "Ping");
            
            try
            {
                // The task gets a copy of the list. The IPs are not yet registered at this point,
                // so the task's status updates find no entry unless an earlier call registered the
                // IP.
                Future<?> future = executorService.submit(new PingTask(new ArrayList<String>(ipList)));
                
                // Blocks until the first pass ends. A failure inside the task comes back as
                // ExecutionException, and the method returns false before any IP is registered.
                future.get();
                
                LOGGER.warn("first ping over! ip size {}", ipList.size());
                
                // Calling getInstance here starts the monitor on first use; startWork itself only
                // logs.
                ThreadPool.getInstance().startWork();
                
                for (String ip : ipList)
                {
                    // New entries start with start time -1, so the monitor pings them again on its
                    // next scan. An IP that is already registered only gets its counter raised.
                    this.instance.addIPTask(ip);
                }
                
                return true;
            } 
            catch (InterruptedException | NumberFormatException | ExecutionException e)
            {
                LOGGER.error("Wait IP list first over failed.", e);
                
                return false;
            }
            finally
            {
                executorService.shutdown();
            }
        }
    }
    
    /** {@inheritDoc} */
    @Override
    public void stopPing(final List<String> ipList)
    {
        synchronized (LOCK)
        {
            if (null == ipList || ipList.isEmpty())
            {
                return;
            }
            
            for (String ip : ipList)
            {
                this.instance.delIPTask(ip);
            }
            
            // stopWork only logs, so the monitor keeps scanning and finds fewer entries.
            ThreadPool.getInstance().stopWork();
        }
    }

}
