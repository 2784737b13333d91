/*
 * Reconciles stored topology links for a set of managed-element UUIDs on top of the IncrementalDao
 * base. queryData supplies the stored links, updates go through the abnormal topology link mapper,
 * and deletions are first passed to an owner-based filter. setUuids and setOwner both have to be
 * called before use.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.dao.IncrementalDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.TopologyMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class L2LinkIncrementalDao extends IncrementalDao<TopologyLink> {

    @Autowired
    TopologyDao topologyDao;
    @Autowired
    private InventoryDao dao;

    private Collection<String> uuids;

    private String[] owner;

    public L2LinkIncrementalDao() {
        resourceUri = "/rest/pmeresmgmt/v1/resources/TopologyLink/objects";
        resourceName = "topologylink";
    }

    /**
     * The array is cloned, so later changes by the caller don't alter the stored owners. A null
     * argument throws NullPointerException.
     */
    public void setOwner(String[] owner) {
        this.owner = owner.clone();
    }

    @Override
    protected Collection<TopologyLink> queryData() throws ServiceException {
        // A null uuids or a null or empty owner gives an empty baseline. An empty uuids collection
        // still queries.
        if (uuids == null || ArrayUtils.isEmpty(owner)) {
            return new ArrayList<>(0);
        }

        return dao.queryTopologyLinksByMeIds(uuids);
    }

    @Override
    protected void update(Collection<TopologyLink> updates) throws ServiceException {
        // updates go through the mapper of the abnormal topology link table
        TopologyMapper<? extends TopologyLink> mapper = topologyDao.getTopoMapper("abnormaltopologylink");
        // Copied into a List because the mapper's update takes a list.
        List<TopologyLink> updateList = new ArrayList<>(updates);
        mapper.update(updateList);
    }

    @Override
    public void delete(Collection<TopologyLink> deletes) throws ServiceException {
        // The filter receives the same collection that the base delete then processes, together
        // with the owners.
        TopoLinkUtils.filterDeleteLinks(deletes, Arrays.asList(owner));
        super.delete(deletes);
    }

    public void setUuids(Collection<String> uuids) {
        this.uuids = uuids;
    }
}
