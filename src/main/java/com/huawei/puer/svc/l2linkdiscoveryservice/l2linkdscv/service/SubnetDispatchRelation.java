/*
 * Chooses, for each child network element, which relation check to apply, and delegates to that
 * check. A layer-3 child is never related. Any other child goes either to the IP-and-ARP relation,
 * which is given VPN names from the config map, or to the IP-segment relation. The delegate that
 * was picked is kept in currentRelation, so getRelatedKey reports that delegate's key. setTask and
 * setConfig are expected before isRelated, and isRelated before getRelatedKey.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DiscoveryStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.HasIpMaskMac;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.RelationItem;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvResult;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 根据设备选择使用CollectIpAndArpRelation还是CollectIpSegmentRelation来判断链路关系.
 * 三层设备直接判定为不相关.
 */

public class SubnetDispatchRelation implements Relation {
    private static final Logger LOGGER = LoggerFactory.getLogger(SubnetDispatchRelation.class);
    private LLCTask<L2LinkDscvParam, DiscoveryStatus, L2LinkDscvResult> task;
    private Map<String, Object> config;
    /**
     * Delegate picked by the latest isRelated call; it stays null until the first non-layer-3
     * child is checked.
     */
    private Relation currentRelation;

    @Autowired
    private CollectIpSegmentRelation collectIpSegmentRelation;

    @Autowired
    private CollectIpAndArpRelation collectIpAndArpRelation;


    @Override
    public boolean isRelated(NetworkElement root, NetworkElement child, boolean reversed) throws ServiceException, InterruptedException, LLCException {
        if (DiscoveryUtils.isLayer3Ne(child)) {
            return false;
        }

        // useL2Layer is true for any non-LSW child, and for an LSW child whose master port has a
        // MAC other than all zeros.
        if (useL2Layer(child)) {
            String vpnName = (String) config.get("gatewayVpnName");
            LOGGER.info("Current relation: CollectIpAndArpRelation, vpn {}.", vpnName);
            // Both delegates are injected shared instances, so the task and VPN names are set on
            // them again on each call; the values from the last call stay on them.
            collectIpAndArpRelation.setTask(task);
            // The "gatewayVpnName" value is comma separated; for example "vpnA,vpnB" gives two VPN
            // names.
            collectIpAndArpRelation.setVpnNames(vpnName.split(","));
            currentRelation = collectIpAndArpRelation;
        } else {
            LOGGER.info("Current relation: CollectIpSegmentRelation");
            collectIpSegmentRelation.setTask(task);
            currentRelation = collectIpSegmentRelation;
        }

        return currentRelation.isRelated(root, child, reversed);
    }

    @Override
    public RelationItem getRelatedKey() {
        // Returns the key of the delegate chosen by the most recent isRelated call. A layer-3
        // child returns before any choice is made, so the previous delegate is kept.
        return currentRelation.getRelatedKey();
    }

    /**
     * Example: a child with role "LSW" whose master port MAC is "00:00:00:00:00:00" gives false,
     * so the IP-segment relation is used.
     */
    private boolean useL2Layer(NetworkElement child) {
        // 只有osRoleName 为 LSW 的设备需要判断
        if (!"LSW".equals(child.getOsRoleName())) {
            return true;
        }

        // 主接口不存在或其 mac 全为 0 时, 不使用二层方式
        HasIpMaskMac port = child.getMasterPort();
        if (port == null) {
            LOGGER.error("Error occurred when get master port, {}.", child);
            return false;
        }

        // This is an exact string match, so only this lowercase, colon-separated form counts as an
        // all-zero MAC.
        if ("00:00:00:00:00:00".equals(port.getMac())) {
            return false;
        }

        return true;
    }

    public void setTask(LLCTask<L2LinkDscvParam, DiscoveryStatus, L2LinkDscvResult>  task) {
        this.task = task;
    }

    public void setConfig(Map<String, Object> config) {
        this.config = config;
    }
}
