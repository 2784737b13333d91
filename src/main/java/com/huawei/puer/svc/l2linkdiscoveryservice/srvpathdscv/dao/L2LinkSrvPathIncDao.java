/*
 * Maintains topology links owned by l2linkdscv-srvpath through the IncrementalDao base, which is
 * given this resource's path and name. queryData reads the current links of that owner. delete
 * runs TopoLinkUtils.filterDeleteLinks with that owner before the base delete. deleteTopologyLinks
 * instead removes repeated uuids before the base delete, without the owner step.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.dao;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.dao.IncrementalDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.TopoLinkUtils;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 负责l2的路与增量数据维护
 *
 */
public class L2LinkSrvPathIncDao extends IncrementalDao<TopologyLink> {

    @Autowired
    private SrvPathInventoryDao dao;

    public L2LinkSrvPathIncDao() {
        resourceUri = "/rest/pmeresmgmt/v1/resources/TopologyLink/objects";
        resourceName = "topologylink";
    }

    /**
     * @return
     * @throws ServiceException
     * @see IncrementalDao#queryData()
     */
    @Override
    protected Collection<TopologyLink> queryData() throws ServiceException {
        return dao.querySrvPathLinks();
    }

    /**
     * @param deletes
     * @throws ServiceException
     * @see IncrementalDao#delete(java.util.Collection)
     */
    @Override
    public void delete(Collection<TopologyLink> deletes) throws ServiceException {
        TopoLinkUtils.filterDeleteLinks(deletes,
                Arrays.asList("l2linkdscv-srvpath"));
        super.delete(deletes);
    }

    /**
     * Removes later entries whose uuid was already seen, in place through the iterator, so [a, b,
     * a] becomes [a, b]; the collection must support Iterator.remove, and links with a null uuid
     * count as one value.
     */
    public void deleteTopologyLinks(Collection<TopologyLink> deletes) throws ServiceException {
        Set<String> uuidSet = new HashSet<String>();
        Iterator<TopologyLink> itDelete = deletes.iterator();
        while (itDelete.hasNext()) {
            TopologyLink t = itDelete.next();
            if (uuidSet.contains(t.getUuid())) {
                itDelete.remove();
            } else {
                uuidSet.add(t.getUuid());
            }
        }

        super.delete(deletes);
    }
}
