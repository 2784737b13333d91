/*
 * Reconciles topology links for the given NE ids, limited to the owner "l2linkdscv-lsw". Updates
 * and deletions are passed through TopoLinkUtils filters with that owner before the base class
 * applies them. setNeIds sets the scope of the stored-link query.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.dao.IncrementalDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;

import java.util.Arrays;
import java.util.Collection;

import org.springframework.beans.factory.annotation.Autowired;

public class LswLinkIncrementalDao extends IncrementalDao<TopologyLink> {

    @Autowired
    private InventoryDao dao;
    private Collection<String> neIds;

    public LswLinkIncrementalDao() {
        resourceUri = "/rest/pmeresmgmt/v1/resources/TopologyLink/objects";
        resourceName = "topologylink";
    }

    @Override
    protected Collection<TopologyLink> queryData() throws ServiceException {
        // neIds is passed as set, including null if setNeIds was never called.
        return dao.queryTopologyLinks(neIds);
    }

    @Override
    protected void update(Collection<TopologyLink> updates) throws ServiceException {
        // The filter receives the same collection that the base update then processes.
        TopoLinkUtils.filterUpdateLinks(updates, Arrays.asList("l2linkdscv-lsw"));
        super.update(updates);
    }

    @Override
    public void delete(Collection<TopologyLink> deletes) throws ServiceException {
        TopoLinkUtils.filterDeleteLinks(deletes, Arrays.asList("l2linkdscv-lsw"));
        super.delete(deletes);
    }

    public void setNeIds(Collection<String> neIds) {
        this.neIds = neIds;
    }
}
