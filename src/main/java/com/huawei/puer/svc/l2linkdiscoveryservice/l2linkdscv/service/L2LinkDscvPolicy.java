/*
 * Loads the discovery configuration and, based on the configured DCN gateway type, selects the
 * gateway devices, the layer-2 devices to link and the Relation used to test links. Callers read
 * these through the getters after init. setTask must be called before init, because the BRAS and
 * SR branches pass the task held at that moment to the shared SubnetDispatchRelation. Only the
 * BRAS type turns on separated-subnet checking.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DiscoveryStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.InventoryDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvResult;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class L2LinkDscvPolicy {

    private static final Logger LOGGER = LoggerFactory.getLogger(L2LinkDscvPolicy.class);

    private LLCTask<L2LinkDscvParam, DiscoveryStatus, L2LinkDscvResult> task;

    private Relation subNetworkRelation;

    private List<NetworkElement> gateways;

    private List<NetworkElement> l2mes;

    private Map<String, Object> config;

    @Autowired
    private InventoryDao dao;

    @Autowired
    private SubnetDispatchRelation subnetDispatchRelation;

    private boolean needCheckSeparate;

    private String gatewayType;

    @Autowired
    private DCNDao dcnDao;

    /**
     * 初始化
     */
    public void init() throws ServiceException, InterruptedException {
        config = dao.queryDiscoveryConfig();

        // A missing config or a missing gatewayType key falls back to LSW. Any value other than
        // LSW, BRAS or SR makes init throw.
        gatewayType = queryGatewayType();
        LOGGER.warn("DCN Gateway type is {}.", gatewayType);
        // LSW gateways use IP-segment matching. BRAS and SR both reuse the injected
        // SubnetDispatchRelation after handing it the task and config, and both link OLT and LSW
        // devices.
        if ("LSW".equals(gatewayType)) {
            gateways = dcnDao.queryLSWWithVlanif();
            subNetworkRelation = new IpSegmentRelation();
            l2mes = dcnDao.queryOLTs();
        } else if ("BRAS".equals(gatewayType)) {
            gateways = dcnDao.queryRouters();
            subnetDispatchRelation.setTask(task);
            subnetDispatchRelation.setConfig(config);
            subNetworkRelation = subnetDispatchRelation;
            l2mes = dcnDao.queryMEWithMasterPort("OLT", "LSW");
            // The flag is set only here and init never clears it.
            needCheckSeparate = true;
        } else if ("SR".equals(gatewayType)) {
            gateways = dcnDao.queryMEWithMasterPort("SR");
            subnetDispatchRelation.setTask(task);
            subnetDispatchRelation.setConfig(config);
            subNetworkRelation = subnetDispatchRelation;
            l2mes = dcnDao.queryMEWithMasterPort("OLT", "LSW");
        } else {
            LOGGER.error("Unknown DCN gateway type: {}.", gatewayType);
            throw new ServiceException();
        }
    }

    private String queryGatewayType() {
        // String.valueOf turns a non-string value into its text, and the comparisons in init are
        // then exact and case-sensitive.
        if (config != null && !config.isEmpty()) {
            Object gatewayType = config.get("gatewayType");
            if (gatewayType != null) {
                return String.valueOf(gatewayType);
            }
        }

        return "LSW";
    }

    public List<NetworkElement> getL2MEs() {
        return l2mes;
    }

    public void setTask(LLCTask<L2LinkDscvParam, DiscoveryStatus, L2LinkDscvResult> task) {
        this.task = task;
    }

    public Relation getSubNetworkRelation() {
        return subNetworkRelation;
    }

    public List<NetworkElement> getGateways() {
        return gateways;
    }

    public boolean isNeedCheckSeparate() {
        return needCheckSeparate;
    }

    public String getGatewayType() {
        return gatewayType;
    }
}
