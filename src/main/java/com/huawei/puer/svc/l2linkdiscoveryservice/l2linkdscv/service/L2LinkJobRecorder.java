/*
 * Keeps in-memory bookkeeping for running L2 link discovery jobs: the gateways each task covers, a
 * shared subnet map keyed by network element, and the thread running each task. Tasks are
 * registered with addStartedJob and released with addStoppedJob; when the last task is released,
 * the subnet map is cleared. isProcessed scans every registered gateway set by UUID. addTask and
 * removeTask record and drop the executing thread while holding a lock.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DiscoveryStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class L2LinkJobRecorder
{
    private static final Logger LOGGER = LoggerFactory.getLogger(L2LinkJobRecorder.class);

    /**
     * Not final, because setSubnetArea swaps in the caller's map as given, which need not be
     * concurrent.
     */
    private Map<NetworkElement, Subnet> subnet = new ConcurrentHashMap<>();

    /**
     * Maps a task ID to the gateway set passed to addStartedJob; the set itself is stored, not a
     * copy.
     */
    private final Map<String, Collection<NetworkElement>> TASK_MAP = new ConcurrentHashMap<>();

    private final Lock TASK_LOCK = new ReentrantLock();

    private final Map<String, Thread> DISCOVERY_MAP = new ConcurrentHashMap<>();

    public Map<NetworkElement, Subnet> getSubnetArea()
    {
        return subnet;
    }

    public void setSubnetArea(Map<NetworkElement, Subnet> gatewayMap)
    {
        this.subnet = gatewayMap;
    }

    public boolean hasSubnetArea()
    {
        return !subnet.isEmpty();
    }

    /**
     * Matches by UUID rather than by equals, so a different NetworkElement instance with the same
     * UUID still counts. The cost grows with the total number of gateways across all tasks. A
     * stored gateway with a null UUID throws here.
     */
    public boolean isProcessed(NetworkElement gateway)
    {
        for (Collection<NetworkElement> nes : TASK_MAP.values())
        {
            for (NetworkElement ne : nes)
            {
                if (ne.getUuid().equals(gateway.getUuid()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public void addStoppedJob(String taskId)
    {
        // The size is logged before removal, so it includes this task if it was registered.
        LOGGER.info("Record stopped job {}, record size {}.", taskId, TASK_MAP.size());
        TASK_MAP.remove(taskId);
        if (!TASK_MAP.isEmpty())
        {
            return;
        }
        // Runs only once no task remains, so subnet data survives while any other job is still
        // registered. It clears whichever map is current, including one supplied through
        // setSubnetArea.
        subnet.clear();
    }
    
    public void addStartedJob(String taskId, Set<NetworkElement> gateways)
    {
        TASK_MAP.put(taskId, gateways);
    }

    /**
     * 将任务及其执行线程加入Map
     * @param task
     * @return 总是返回true
     */
    public boolean addTask(LLCTask<L2LinkDscvParam, DiscoveryStatus, L2LinkDscvResult> task)
    {
        TASK_LOCK.lock();
        try
        {
            String taskId = task.getTaskId();
            Thread currentThread = Thread.currentThread();
            // Registering the same task ID again replaces the earlier thread entry.
            DISCOVERY_MAP.put(taskId, currentThread);
            return true;
        }
        finally
        {
            TASK_LOCK.unlock();
        }
    }

    /**
     * 从Map中去掉任务的执行线程记录
     * @param task
     */
    public void removeTask(LLCTask<L2LinkDscvParam, DiscoveryStatus, L2LinkDscvResult> task)
    {
        TASK_LOCK.lock();
        try
        {
            DISCOVERY_MAP.remove(task.getTaskId());
        }
        finally
        {
            TASK_LOCK.unlock();
        }
    }
}
