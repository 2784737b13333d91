/*
 * Attaches OLTs from a separated OLT subnet to the other subnets whose LSWs reach them by MAC. For
 * each OLT and each subnet with a different root, findContainsOltConcurrent runs findContainsOlt
 * on every member in parallel. findContainsOlt asks the MAC table relation whether the LSW's table
 * holds the OLT's MAC, then rejects matches learned on the LSW's ARP port or its outward ports. A
 * matching subnet gains a separated entry rooted at the OLT subnet's root. setTask passes the task
 * down to the relation collector.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DiscoveryStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.MacTable;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Port;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Ports;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.RelationItem;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.puer.framework.base.thread.SQMExecutors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class L2ManageSeparateDiscovery
{
    private static final Logger LOGGER = LoggerFactory.getLogger(L2ManageSeparateDiscovery.class);

    @Autowired
    private CollectMacTableRelation collectMacTableRelation;

    /**
     * 将OLT子网中的OLT挂到包含它们的LSW子网的separated列表下
     * @param oltSubnet
     * @param allSubnets
     * @return 被合并的LSW子网
     * @throws ServiceException
     * @throws InterruptedException
     * @throws LLCException
     */
    public Collection<Subnet> mergeSeparatedSubnet(Subnet oltSubnet, Map<NetworkElement, Subnet> allSubnets)
        throws ServiceException, InterruptedException, LLCException
    {
        // Keyed by LSW subnet root, so a subnet matched by several OLTs is returned once.
        Map<NetworkElement, Subnet> subnets = new HashMap<NetworkElement, Subnet>();
        for (NetworkElement olt : oltSubnet.getContains())
        {
            for (Subnet lswSubnet : allSubnets.values())
            {
                // Skips the subnet that shares the OLT subnet's own root.
                if (oltSubnet.getRoot().equals(lswSubnet.getRoot()))
                {
                    continue;
                }
                
                if (!findContainsOltConcurrent(lswSubnet, olt))
                {
                    continue;
                }
                
                // The stored value is the same object from allSubnets that is modified below, so
                // the returned subnets carry the new separated entries, and allSubnets is changed
                // in place.
                Subnet subnet = subnets.get(lswSubnet.getRoot());
                if (subnet == null)
                {
                    subnets.put(lswSubnet.getRoot(), lswSubnet);
                }
                Collection<Subnet> separated = lswSubnet.getSeparated();
                // On the first match for this LSW subnet, creates the separated list with a
                // single-OLT entry.
                if (separated == null)
                {
                    lswSubnet.setSeparated(new ArrayList<Subnet>(1));
                    ArrayList<NetworkElement> olts = new ArrayList<NetworkElement>(1);
                    olts.add(olt);
                    lswSubnet.getSeparated().add(new Subnet(oltSubnet.getRoot(), olts));
                    continue;
                }
                
                // Groups OLTs of the same root into one entry. For example, OLTs A and B from root
                // R that both match one LSW subnet end up as a single separated Subnet(R, [A, B]).
                boolean merged = false;
                for (Subnet existSubnet : separated)
                {
                    if (existSubnet.getRoot().equals(oltSubnet.getRoot()))
                    {
                        existSubnet.getContains().add(olt);
                        merged = true;
                        break;
                    }
                }
                if (!merged)
                {
                    ArrayList<NetworkElement> olts = new ArrayList<NetworkElement>(1);
                    olts.add(olt);
                    separated.add(new Subnet(oltSubnet.getRoot(), olts));
                }
            }
        }
        return subnets.values();
    }

    /**
     * Returns true as soon as any member relates to the OLT. A null or empty member list returns
     * false without starting any thread. Each call builds and tears down its own pool.
     */
    private boolean findContainsOltConcurrent(Subnet lswSubnet, final NetworkElement olt)
        throws InterruptedException
    {
        if (CollectionUtils.isEmpty(lswSubnet.getContains()))
        {
            return false;
        }

        int size = lswSubnet.getContains().size();
        // Pool size is min(size, 20): 5 members give 5 threads, while 50 members give 20 threads
        // with the rest queued.
        ExecutorService executor =
            SQMExecutors.newFixedThreadPool(Math.min(size, 20), L2ManageSeparateDiscovery.class.getSimpleName());
        try
        {
            List<Future<Boolean>> futures = new ArrayList<Future<Boolean>>(size);
            for (final NetworkElement lsw : lswSubnet.getContains())
            {
                Future<Boolean> future = executor.submit(new Callable<Boolean>()
                {
                    @Override
                    @SuppressWarnings("synthetic-access")
                    public Boolean call()
                        throws Exception
                    {
                        return findContainsOlt(lsw, olt);
                    }
                });
                futures.add(future);
            }

            // 轮询已完成的结果，任一LSW包含该OLT即返回
            while (!futures.isEmpty())
            {
                // Polls every 500 ms, so even an immediate answer takes at least half a second.
                // Finished futures are removed as they are checked.
                TimeUnit.MILLISECONDS.sleep(500);
                Iterator<Future<Boolean>> iterator = futures.iterator();
                while (iterator.hasNext())
                {
                    Future<Boolean> future = iterator.next();
                    if (!future.isDone())
                    {
                        continue;
                    }
                    iterator.remove();
                    // get does not block on a finished future. If a task threw, the
                    // ExecutionException caught below makes the whole subnet count as not
                    // containing the OLT.
                    if (future.get())
                    {
                        return true;
                    }
                }
            }
            return false;
        }
        catch (ExecutionException e)
        {
            LOGGER.error("Error occurred when find cross subnet.", e);
            return false;
        }
        finally
        {
            // shutdownNow interrupts any tasks still running once an answer is found or an error
            // occurs.
            executor.shutdownNow();
        }
    }

    private boolean findContainsOlt(NetworkElement lsw, NetworkElement olt)
        throws ServiceException, InterruptedException, LLCException
    {
        // Only elements whose role name is exactly "LSW" qualify; any other role, or a null role,
        // returns false.
        if (!StringUtils.equals(lsw.getOsRoleName(), "LSW"))
        {
            return false;
        }

        // The relation is asked with reversed set to false.
        boolean related = collectMacTableRelation.isRelated(lsw, olt, false);
        if (!related)
        {
            return false;
        }

        // The related key is read right after isRelated and cast to MacTable, taking the entry
        // that matched the OLT's MAC.
        MacTable macTable = (MacTable)collectMacTableRelation.getRelatedKey();
        // A match whose port index equals the LSW's ARP port index is rejected.
        if (lsw.getArpTable() != null && lsw.getArpTable().getArpPort() != null
            && StringUtils.equals(lsw.getArpTable().getArpPort().getIndex(), macTable.getPortIndex()))
        {
            return false;
        }

        // With no out relation recorded, any MAC match counts.
        if (lsw.getOutRelation() == null)
        {
            return true;
        }

        // A single-port out relation rejects a match on that port's index.
        if (lsw.getOutRelation().isPort()
            && StringUtils.equals(((Port)lsw.getOutRelation()).getIndex(), macTable.getPortIndex()))
        {
            return false;
        }

        // For a port group, a match on any member Port's index is rejected; members that are not
        // ports are ignored.
        if (lsw.getOutRelation().isPorts())
        {
            Ports ports = (Ports)lsw.getOutRelation();
            boolean exist = false;
            for (RelationItem port : ports.getPorts())
            {
                if (port.isPort() && StringUtils.equals(((Port)port).getIndex(), macTable.getPortIndex()))
                {
                    exist = true;
                    break;
                }
            }
            if (exist)
            {
                return false;
            }
            return true;
        }
        // Out relations of any other kind accept the match.
        return true;
    }

    public void setTask(LLCTask<L2LinkDscvParam, DiscoveryStatus, L2LinkDscvResult> task)
    {
        collectMacTableRelation.setTask(task);
    }
}
