/*
 * Relation test that holds when the root element's MAC table has an entry equal to the child MAC
 * chosen by DiscoveryUtils.getChildMac, and records that entry as the related key. The key lives
 * in an instance field, so getRelatedKey returns the entry from the last successful call, and a
 * false result leaves the previous key in place.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.MacTable;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.RelationItem;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;

public class MacContainsRelation extends CollectRelation
{
    protected RelationItem relatedKey;
    
    /**
     * Checks whether the root's mac table contains the child's mac.
     * @param root
     * @param child
     * @param reversed
     * @return
     */
    @Override
    public boolean isRelated(NetworkElement root, NetworkElement child, boolean reversed)
            throws ServiceException, InterruptedException, LLCException
    {
        // A root with no MAC table relates to nothing.
        if (root.getMacTable() == null)
        {
            return false;
        }
        String childMac = DiscoveryUtils.getChildMac(root, child, reversed);
        for (MacTable mac : root.getMacTable())
        {
            // The first matching entry wins. An entry with a null MAC throws here.
            if (mac.getMac().equals(childMac))
            {
                this.relatedKey = mac;
                return true;
            }
        }
        return false;
    }

    @Override
    public RelationItem getRelatedKey()
    {
        return relatedKey;
    }
}
