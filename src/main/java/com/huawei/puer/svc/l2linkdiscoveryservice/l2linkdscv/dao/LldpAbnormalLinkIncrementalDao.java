/*
 * Reconciles LLDP abnormal topology links and their virtual ports. queryData returns either all
 * LLDP abnormal links or only those of the configured NEs, depending on the wholeNes flag. saveAll
 * sets that flag, saves the links, then syncs ports through a fresh inner VirtualPortDao. The
 * inner class also mirrors its port adds, updates and deletes into the interface table via
 * InterfaceDao. Because it reads the outer instance's flag and injected DAOs, it only works from
 * an injected instance.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.l2linkdiscoveryservice.util.DataTimeUtil;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.dao.IncrementalDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.InterfaceInv;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Port;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.UpdatePojo;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class LldpAbnormalLinkIncrementalDao extends IncrementalDao<TopologyLink> {

    private static final Logger LOGGER = LoggerFactory.getLogger(LldpAbnormalLinkIncrementalDao.class);
    @Autowired
    private InventoryDao dao;

    @Autowired
    private InterfaceDao interfaceDao;

    /**
     * When true, queries ignore networkElements and cover every NE whose source is lldp.
     */
    private boolean wholeNes;

    /**
     * Starts as an empty list, so a query scoped by NE with no setter call is skipped and returns
     * empty.
     */
    private Collection<NetworkElement> networkElements = new ArrayList<>(0);

    public LldpAbnormalLinkIncrementalDao() {
        resourceUri = "/rest/pmeresmgmt/v1/resources/AbnormalTopologyLink/objects";
        resourceName = "abnormaltopologylink";
    }

    @Override
    protected Collection<TopologyLink> queryData() throws ServiceException {
        if (wholeNes) {
            return dao.queryAbnormalTopologyLinks("lldp");
        } else {
            if (CollectionUtils.isEmpty(networkElements)) {
                LOGGER.warn("no ne, skip to query data");
                return new ArrayList<>(0);
            }
            // Limits the query to the uuids of the configured NEs.
            return dao.queryAbnormalTopologyLinks(DiscoveryUtils.collectUuids(networkElements), "lldp");
        }
    }

    /**
     * The flag is set first because this queryData and VirtualPortDao.queryData both read it.
     * Links are saved before ports.
     */
    public void saveAll(Collection<NetworkElement> nes, Collection<Port> ports, Collection<TopologyLink> links,
            boolean wholeNe)
            throws ServiceException {
        setWholeNes(wholeNe);
        save(links);
        saveVirtualPorts(nes, ports);
    }

    /**
     * Works on copies of nes and ports, so the caller's collections are not the ones held by the
     * port DAO.
     */
    private void saveVirtualPorts(Collection<NetworkElement> nes, Collection<Port> ports) throws ServiceException {

        VirtualPortDao virtualPortDao = new VirtualPortDao();

        Collection<NetworkElement> virtualNes = new ArrayList<>(nes);
        Collection<Port> virtualPorts = new ArrayList<>(ports);

        virtualPortDao.setNetworkElements(virtualNes);
        virtualPortDao.setPorts(virtualPorts);
        virtualPortDao.save(virtualPorts);
    }

    public void setWholeNes(boolean wholeNes) {
        this.wholeNes = wholeNes;
    }

    public void setNetworkElements(Collection<NetworkElement> networkElements) {
        this.networkElements = networkElements;
    }

    /**
     * A non-static inner class: it uses the outer wholeNes, dao and interfaceDao directly.
     */
    private class VirtualPortDao extends IncrementalDao<Port> {

        private Collection<NetworkElement> virtualNes;
        private Collection<Port> ports = new ArrayList<>(0);

        VirtualPortDao() {
            this.resourceName = "Virtual Port";
        }

        void setNetworkElements(Collection<NetworkElement> virtualNes) {
            this.virtualNes = virtualNes;
        }

        @Override
        protected Collection<Port> queryData() throws ServiceException {
            // In whole mode the NEs given through setNetworkElements are replaced by all NEs whose
            // source is lldp.
            if (wholeNes) {
                this.virtualNes = dao.queryMesBySources(Arrays.asList("lldp"));
            }

            // Without any NE, no port query runs and the baseline is empty.
            if (CollectionUtils.isEmpty(virtualNes)) {
                return new ArrayList<>(0);
            }

            // The baseline is the stored ports whose ids match the ports being saved, not every
            // port of the NEs.
            Collection<String> ids = DiscoveryUtils.collectUuids(ports);

            return dao.queryPortByIds(ids);
        }

        /**
         * A failure in the base delete is logged and ignored. The same ports are then deleted from
         * the interface table by uuid, and an empty collection returns before that step.
         */
        @Override
        public void delete(Collection<Port> deletes) {
            try {
                super.delete(deletes);
            } catch (ServiceException e) {
                LOGGER.error("call super method failed. no need check");
            }
            if (deletes.isEmpty()) {
                return;
            }
            List<String> ids = new ArrayList<>(deletes.size());
            for (Port p : deletes) {
                ids.add(p.getUuid());
            }

            interfaceDao.getInterfaceMapper().delete(ids);
        }

        /**
         * Writes only to the interface table; the base add is not called. Ports are converted to
         * InterfaceInv by a JSON round trip, so fields are matched by JSON property name.
         */
        @Override
        protected void add(Collection<Port> adds) {
            if (adds.isEmpty()) {
                return;
            }
            List<InterfaceInv> list = JsonUtil.fromJson(JsonUtil.toJson(adds),
                    new TypeReference<List<InterfaceInv>>() {
                    });
            interfaceDao.getInterfaceMapper().insert(list);
        }

        /**
         * A failure in the base update is logged and ignored, and the interface update times are
         * still refreshed.
         */
        @Override
        protected void update(Collection<Port> updates) {
            try {
                super.update(updates);
            } catch (ServiceException e) {
                LOGGER.error("call super method failed.", e);
            }
            if (!updates.isEmpty()) {
                List<String> updatesUuids = new ArrayList<>(DiscoveryUtils.collectUuids(updates));

                // refresh the update time in batches of 200 ids
                for (List<String> subList : DiscoveryUtils.splitList(updatesUuids, 200)) {
                    UpdatePojo updateData = new UpdatePojo();
                    updateData.setIds(subList);
                    // The time is read once per batch, so different batches can carry slightly
                    // different timestamps.
                    updateData.setUpdateTime(DataTimeUtil.getCurTime());

                    interfaceDao.getInterfaceMapper().update(updateData);
                }
            }
        }

        public void setPorts(Collection<Port> ports) {
            this.ports = ports;
        }
    }

}
