/*
 * Fetches queue resource data through ODAEConfigMgr.getFIInfo and records the QueueC memory
 * figures on the Workspace. The data path runs from the response to its first data entry, cast to
 * RestConfigMgrGetBody, then to its groups, then to the first QueueC group with configurations,
 * and finally to its memoryUsage and memoryAvailable entries. Usage is stored directly, and the
 * total is usage plus available. Any missing step logs an error and returns without setting either
 * field.
 */
package com.huawei.nce.analyzer.odae.optimizer.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.odae.optimizer.deploy.ODAEConfigMgr;
import com.huawei.nce.analyzer.odae.optimizer.deploy.Workspace;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.RestConfigInfo;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.RestConfigMgrGetBody;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.RestConfigMgrGetGroups;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.RestConfigMgrResponse;

import java.util.List;

public final class FIResourceUtil {
    private static final Logger LOGGER = OssLogFactory.getLog(FIResourceUtil.class);

    private FIResourceUtil() {
    }

    public static void handleFITotalMemory(final Workspace desktop) {
        // get RestFul information
        RestConfigMgrResponse info = ODAEConfigMgr.getFIInfo();
        if (null == info || null == info.getData() || info.getData().isEmpty()) {
            LOGGER.error("get yarn resource info failed!");
            return;
        }
        List<RestConfigMgrGetGroups> groups = ((RestConfigMgrGetBody) info.getData().get(0)).getGroups();
        if (null == groups || groups.isEmpty()) {
            LOGGER.error("get yarn resource info failed!");
            return;
        }

        // QueueC(SparkSQL) Resouce
        RestConfigMgrGetGroups queueClist = getQueueC(groups);
        if (null == queueClist) {
            LOGGER.error("get yarn resource info failed!");
            return;
        }

        // Resource consume calculation
        String memoryUsed = "-1 MB";
        String memoryAvailable = "-1 MB";
        for (RestConfigInfo configItem : queueClist.getConfigurations()) {
            if ("memoryUsage".equals(configItem.getName())) {
                memoryUsed = configItem.getValue();
            }
            if ("memoryAvailable".equals(configItem.getName())) {
                memoryAvailable = configItem.getValue();
            }
        }
        // Only the text before the first space is parsed and the unit is dropped, e.g. "2048 MB"
        // gives 2048.0. Text that is not a number throws NumberFormatException.
        desktop.setFiMemoryUsage(Double.parseDouble(memoryUsed.split(" ")[0]));
        double memoryTotal = desktop.getFiMemoryUsage() + Double.parseDouble(memoryAvailable.split(" ")[0]);
        desktop.setFiMemoryTotal(memoryTotal);
    }

    private static RestConfigMgrGetGroups getQueueC(List<RestConfigMgrGetGroups> groups) {
        for (RestConfigMgrGetGroups group : groups) {
            if ("QueueC".equals(group.getName()) && null != group.getConfigurations()) {
                return group;
            }
        }
        return null;
    }
}
