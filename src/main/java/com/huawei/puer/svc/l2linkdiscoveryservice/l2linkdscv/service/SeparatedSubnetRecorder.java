/*
 * Gathers OLTs whose only topology links go to their subnet root, groups them by root, and later
 * merges those groups into LSW subnets. saveSeparatedSubnet removes such OLTs from the given
 * subnet and records them through addNe. filterSubnets passes each recorded group to
 * L2ManageSeparateDiscovery.mergeSeparatedSubnet and combines the results by LSW root. addNe and
 * filterSubnets hold the same lock, so recording and merging do not interleave. setTask forwards
 * the task to the discovery used by the merge.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DiscoveryStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class SeparatedSubnetRecorder
{
    private final Lock LOCK = new ReentrantLock();

    /**
     * Keyed by subnet root; this class only adds entries and never removes them.
     */
    private final Map<NetworkElement, Subnet> SUBNETS = new ConcurrentHashMap<NetworkElement, Subnet>();

    @Autowired
    private L2ManageSeparateDiscovery l2ManageSeparateDiscovery;

    private void addNe(NetworkElement ne, NetworkElement gateway)
    {
        try
        {
            LOCK.lock();
            // The get and put both run under LOCK, so two threads recording for the same gateway
            // do not create two subnets.
            Subnet subnet = SUBNETS.get(gateway);
            if (subnet == null)
            {
                subnet = new Subnet(gateway, new ArrayList<NetworkElement>(1));
                SUBNETS.put(gateway, subnet);
            }
            subnet.getContains().add(ne);
        }
        finally
        {
            LOCK.unlock();
        }
    }

    public Map<NetworkElement, Subnet> filterSubnets(Map<NetworkElement, Subnet> allSubnets)
        throws ServiceException, InterruptedException, LLCException
    {
        try
        {
            LOCK.lock();
            Map<NetworkElement, Subnet> result = new HashMap<NetworkElement, Subnet>();
            // With nothing recorded, the result is an empty map.
            for (Subnet subnet : SUBNETS.values())
            {
                // The merge modifies subnets from allSubnets in place, so the same subnet object
                // can come back for several OLT groups.
                Collection<Subnet> mergedSubnets = l2ManageSeparateDiscovery.mergeSeparatedSubnet(subnet, allSubnets);
                if (CollectionUtils.isEmpty(mergedSubnets))
                {
                    continue;
                }

                for (Subnet mergedSubnet : mergedSubnets)
                {
                    Subnet existSubnet = result.get(mergedSubnet.getRoot());
                    if (existSubnet == null)
                    {
                        result.put(mergedSubnet.getRoot(), mergedSubnet);
                        continue;
                    }
                    // When a root was already seen, the separated list is appended onto the object
                    // first stored for that root.
                    existSubnet.getSeparated().addAll(mergedSubnet.getSeparated());
                }
            }
            return result;
        }
        finally
        {
            LOCK.unlock();
        }
    }

    public void saveSeparatedSubnet(Subnet subnet, Collection<TopologyLink> links)
    {
        // Uses an iterator so OLTs can be removed from the contains list while scanning. The list
        // must support removal, as the ArrayList built by the Subnet constructor does.
        Iterator<NetworkElement> iterator = subnet.getContains().iterator();
        while (iterator.hasNext())
        {
            NetworkElement ne = iterator.next();
            // Only elements whose role is exactly "OLT" are considered; all others stay in the
            // subnet.
            if (!StringUtils.equals(ne.getOsRoleName(), "OLT"))
            {
                continue;
            }
            // OLT与子网根以外的网元有链路时，不视为分离的OLT
            boolean needCheckSeparate = true;
            for (TopologyLink link : links)
            {
                // && binds tighter than ||, so this reads: (A end is the OLT and Z end is not the
                // root) or (Z end is the OLT and A end is not the root). A link between the OLT
                // and the root does not count, but one between the OLT and another LSW does and
                // keeps the OLT.
                boolean isLinked = StringUtils.equals(link.getAendme(), ne.getUuid())
                    && !StringUtils.equals(link.getZendme(), subnet.getRoot().getUuid())
                    || StringUtils.equals(link.getZendme(), ne.getUuid())
                    && !StringUtils.equals(link.getAendme(), subnet.getRoot().getUuid());
                if (isLinked)
                {
                    needCheckSeparate = false;
                    break;
                }
            }

            // An OLT with no links, or with links only to the root, moves from this subnet into
            // the recorded group for that root.
            if (needCheckSeparate)
            {
                iterator.remove();
                addNe(ne, subnet.getRoot());
            }
        }
    }

    public void setTask(LLCTask<L2LinkDscvParam, DiscoveryStatus, L2LinkDscvResult> task)
    {
        l2ManageSeparateDiscovery.setTask(task);
    }
}
