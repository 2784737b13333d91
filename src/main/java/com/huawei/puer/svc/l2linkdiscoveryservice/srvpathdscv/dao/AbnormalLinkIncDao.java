/*
 * Plugs abnormal L2 topology links into the IncrementalDao base, which is given this resource's
 * path and name. queryData supplies the current abnormal links from SrvPathInventoryDao. add and
 * delete pass straight to the base, while update writes directly through the topology mapper.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.dao;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.dao.IncrementalDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.TopologyDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper.TopologyMapper;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.AbnormalTopologyLink;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class AbnormalLinkIncDao extends IncrementalDao<AbnormalTopologyLink> {

    @Autowired
    TopologyDao topologyDao;

    @Autowired
    private SrvPathInventoryDao dao;

    /**
     * resourceName matches the key that update passes to getTopoMapper, so both refer to the same
     * abnormaltopologylink name.
     */
    public AbnormalLinkIncDao() {
        resourceUri = "/rest/pmeresmgmt/v1/resources/AbnormalTopologyLink/objects";
        resourceName = "abnormaltopologylink";
    }

    @Override
    protected Collection<AbnormalTopologyLink> queryData() throws ServiceException {
        return dao.queryAbnormalTopologyLinks();
    }

    @Override
    public void delete(Collection<AbnormalTopologyLink> deletes) throws ServiceException {
        super.delete(deletes);
    }

    @Override
    protected void update(Collection<AbnormalTopologyLink> updates) throws ServiceException {
        // Skips the base update and writes through the mapper TopologyDao returns for
        // abnormaltopologylink; the collection is copied to an ArrayList because the mapper takes
        // a List.
        TopologyMapper<? extends TopologyLink> mapper = topologyDao.getTopoMapper("abnormaltopologylink");
        List<AbnormalTopologyLink> updateList = new ArrayList<>(updates);
        mapper.update(updateList);
    }

    @Override
    protected void add(Collection<AbnormalTopologyLink> adds) throws ServiceException {
        super.add(adds);
    }

}
