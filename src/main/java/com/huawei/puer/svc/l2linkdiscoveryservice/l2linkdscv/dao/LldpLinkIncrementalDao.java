/*
 * Saves the LLDP topology links of a set of NEs by reconciling them against the stored links. A
 * stored link that matches a new one, by equal uuid or by swapped endpoints, is updated. Unmatched
 * stored links are deleted and unmatched new links are added. setNetworkElements must run first;
 * otherwise the baseline is empty and every new link is added.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.dao.IncrementalDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class LldpLinkIncrementalDao extends IncrementalDao<TopologyLink> {

    private static final Logger LOGGER = LoggerFactory.getLogger(LldpLinkIncrementalDao.class);
    @Autowired
    private InventoryDao dao;
    /**
     * Stays null until setNetworkElements is called, and null means an empty baseline.
     */
    private Collection<NetworkElement> networkElements;

    public LldpLinkIncrementalDao() {
        resourceUri = "/rest/pmeresmgmt/v1/resources/TopologyLink/objects";
        resourceName = "topologylink";
    }

    @Override
    protected Collection<TopologyLink> queryData() throws ServiceException {
        if (networkElements == null) {
            return new ArrayList<>(0);
        }
        return dao.queryLldpTopoLinksByMeIds(DiscoveryUtils.collectUuids(networkElements));
    }

    /**
     * The given adds collection is modified in place: matched links are removed from it, so it
     * must support removal. Afterwards it holds only the links that were added.
     */
    @Override
    public void save(Collection<TopologyLink> adds) throws ServiceException {
        // stored links matching a new one are updated, the remaining stored links are deleted
        Collection<TopologyLink> deletes = queryData();

        List<TopologyLink> updates = new ArrayList<>();
        Iterator<TopologyLink> itDel = deletes.iterator();
        TopologyLink origin;

        // Each stored link pairs with at most one new link, the first match found. Example: stored
        // A→Z and new Z→A with a different uuid match by reversal. The stored link is marked
        // BI_DIRECTION and updated, and the new link is dropped. It is the stored object that is
        // updated, so no fields are copied from the new link.
        while (itDel.hasNext()) {
            origin = itDel.next();

            Iterator<TopologyLink> itAdd = adds.iterator();
            while (itAdd.hasNext()) {
                TopologyLink next = itAdd.next();
                if (isSameLink(origin, next)) {
                    if (isReverseDirection(origin, next)) {
                        origin.setDirection("BI_DIRECTION");
                    }

                    updates.add(origin);

                    itAdd.remove();
                    itDel.remove();
                    break;
                }
            }
        }
        // The steps run in the order delete, update, add. An exception is logged and rethrown, and
        // steps that already ran are not undone here.
        try {
            delete(deletes);
            update(updates);
            add(adds);
        } catch (ServiceException e) {
            LOGGER.error("save links error");
            throw e;
        }
    }

    /**
     * Two links match when their uuids are equal or their endpoints are swapped.
     */
    private boolean isSameLink(TopologyLink one, TopologyLink other) {
        if (null == one || null == other) {
            return false;
        }
        if (one.getUuid().equals(other.getUuid())) {
            return true;
        }

        return isReverseDirection(one, other);
    }

    private boolean isReverseDirection(TopologyLink one, TopologyLink other) {
        return one.getAend().equals(other.getZend()) && one.getZend().equals(other.getAend());
    }

    public void setNetworkElements(Collection<NetworkElement> networkElements) {
        this.networkElements = networkElements;
    }
}
