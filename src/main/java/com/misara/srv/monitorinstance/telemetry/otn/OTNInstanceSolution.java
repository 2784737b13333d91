/*
 * Turns each inventory resource into OTN monitoring attributes. For every resource it fetches
 * inventory data through the inventory proxy and replaces the resource id with the returned neId.
 * For creation actions it also builds a string map of all the returned fields plus derived
 * phyNeId, gatewayIp, gatewayIps and gateWayFlag, and stores it in the caller's map under the new
 * resource id. For delete and stop it only rewrites the id.
 */
package com.misara.srv.monitorinstance.telemetry.otn;

import com.alibaba.fastjson.JSON;
import com.huawei.cloudsop.performancemonitorservice.model.Resource;
import com.misara.srv.monitorinstance.proxy.InvGPServiceProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * otn组装实例
 */
@Component
public final class OTNInstanceSolution {
    private static final Logger LOGGER = LoggerFactory.getLogger(OTNInstanceSolution.class);
    private static final Integer MAX_MAP_SIZE = 10;
    /**
     * Bit shift used by getPhyNeId to split the number into a high part and a low 16-bit part.
     */
    private static final Integer PHY_NE_ID_NUM = 16;

    @Autowired
    private InvGPServiceProxy invGPServiceProxy;

    private OTNInstanceSolution() {

    }

    /**
     * Mutates the resources in resourceList in place and fills neExtensionAttr, which the caller
     * must pass in as a writable map.
     */
    public void createOtnInstance(String action, List<Resource> resourceList,
                                  Map<String, Map<String, String>> neExtensionAttr) {
        for (Resource resource : resourceList) {
            String uuid = null;
            String gNeId = null;
            String gatewayIp = null;
            String gatewayIps = null;
            String phyNeId = null;
            Map<String, Object> invInfos = invGPServiceProxy.getNeIdByUuid(resource.getResId());
            LOGGER.warn("OTN invInfos={}", JSON.toJSONString(invInfos));

            // The proxy lookup above already ran, so the id is rewritten here too; nothing is
            // added to neExtensionAttr for these actions.
            if ("delete".equals(action) || "stop".equals(action)) {
                resource.setResId(String.valueOf(invInfos.get("neId")));
                continue;
            }

            Map<String, String> extendData = new HashMap<>(MAX_MAP_SIZE);
            for (Map.Entry<String, Object> entry : invInfos.entrySet()) {
                extendData.put(entry.getKey(), String.valueOf(entry.getValue()));
                if ("neId".equals(entry.getKey())) {
                    resource.setResId(String.valueOf(entry.getValue()));
                }
                switch (entry.getKey()) {
                    case "uuid":
                        uuid = String.valueOf(entry.getValue());
                        break;
                    case "gNeId":
                        gNeId = String.valueOf(entry.getValue());
                        break;
                    case "gatewayIp":
                        gatewayIp = String.valueOf(entry.getValue());
                        break;
                    case "phyNeId":
                        // Integer.parseInt throws NumberFormatException if the inventory value is
                        // not a plain integer.
                        phyNeId = getPhyNeId(Integer.parseInt(String.valueOf(entry.getValue())));
                        break;
                    case "gatewayIps":
                        gatewayIps = String.valueOf(entry.getValue());
                        break;
                    case "neNativeId":
                        // Drops the first "EM=...," segment and overwrites the raw copy put above,
                        // e.g. "EM=a,NE=5" becomes "NE=5".
                        String neNativeId = String.valueOf(entry.getValue())
                            .replaceFirst("EM=[^,]+,", "");
                        extendData.put("neNativeId", neNativeId);
                        break;
                    default:
                        LOGGER.warn("no operation for {}", entry.getKey());
                        break;
                }
            }
            // Runs after the loop because uuid and gNeId may arrive in any map order.
            gatewayIp = getGatewayIp(uuid, gNeId, gatewayIp, extendData);

            // These puts replace the raw copies; a key missing from invInfos ends up mapped to
            // null.
            extendData.put("phyNeId", phyNeId);
            extendData.put("gatewayIp", gatewayIp);
            extendData.put("gatewayIps", gatewayIps);
            neExtensionAttr.put(resource.getResId(), extendData);
        }
    }


    /**
     * Example: 196613 (0x30005) gives extId 3 and baseId 5, returned as "3-5".
     */
    private String getPhyNeId(int phyIdNum) {
        int extId = phyIdNum >> PHY_NE_ID_NUM;
        int baseId = phyIdNum - (extId << PHY_NE_ID_NUM);
        return extId + "-" + baseId;
    }


    /**
     * When uuid and gNeId are both present and differ, makes a second proxy call and uses the
     * gNeId record's gatewayIp with gateWayFlag false; otherwise keeps the resource's own
     * gatewayIp with gateWayFlag true.
     */
    private String getGatewayIp(String uuid, String gNeId, String gatewayIp, Map<String, String> extendData) {
        String tmpGatewayIp;
        if (null != uuid && gNeId != null && !uuid.equals(gNeId)) {
            extendData.put("gateWayFlag", String.valueOf(false));
            Map<String, Object> neIdByUuid = invGPServiceProxy.getNeIdByUuid(gNeId);
            tmpGatewayIp = String.valueOf(neIdByUuid.get("gatewayIp"));
        } else {
            extendData.put("gateWayFlag", String.valueOf(true));
            tmpGatewayIp = gatewayIp;
        }
        return tmpGatewayIp;
    }

}
