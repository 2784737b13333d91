/*
 * Walks all normal-status devices from the inventory in pages of 2000 and passes each page to
 * UniCollectUtil.getNeComm. For each key of the map that call returns, it sends one ChangeEvent to
 * AutoMonitorConsumer for instance creation. A static lock allows one scan at a time; a concurrent
 * call logs and returns at once instead of waiting. Device pages come from
 * CheckUnmonitoredResDelegateImpl.getAllDeviceInfo, so both classes share the device query but not
 * a lock.
 */
package com.huawei.cloudsop.performancemonitorservice.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.pm.auto.resource.ResourceEnum;
import com.huawei.nce.pm.init.accept.AutoMonitorConsumer;
import com.huawei.nce.pure.common.rhm.ChangeEvent;
import com.misara.srv.monitorinstance.unifymgr.common.UniCollectUtil;
import com.misara.srv.monitorinstance.unifymgr.model.NeCommParam;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.NetConfProtocolParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.collections.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CheckNetConfAndCreateTelemtryDelegateImpl {

    private static final Logger LOGGER = OssLogFactory.getLog(CheckNetConfAndCreateTelemtryDelegateImpl.class);

    private static final int DEV_SINGLE_PAGE_SIZE = 2000;

    /**
     * The lock is static, so it is shared by every instance of this class; tryLock makes a second
     * caller give up rather than block.
     */
    private static final ReentrantLock REENTRANT_LOCK = new ReentrantLock();

    @Autowired
    private CheckUnmonitoredResDelegateImpl checkUnmonitoredResDelegate;

    @Autowired
    private AutoMonitorConsumer autoMonitorConsumer;

    public void checkNetConfParamAndCreateTelemetryIntance(HttpContext context) throws ServiceException {
        if (REENTRANT_LOCK.tryLock()) {
            try {
                Map<String, Map<String, String>> neMap = new HashMap<>();
                int startPage = 0;
                // startPage is advanced by the page size, so it works as a row offset:
                // 0, 2000, 4000 and so on. The loop runs until a page comes back empty.
                while (startPage == 0 || MapUtils.isNotEmpty(neMap)) {
                    // The first argument is the row offset. Example with 4500 devices: offsets 0,
                    // 2000 and 4000 return 2000, 2000 and 500 entries. Offset 6000 then returns an
                    // empty map, and the return below ends the run.
                    neMap = checkUnmonitoredResDelegate.getAllDeviceInfo(startPage, DEV_SINGLE_PAGE_SIZE);
                    LOGGER.warn("[getAllDeviceInfo] page {}", startPage);
                    if (MapUtils.isEmpty(neMap)) {
                        LOGGER.warn("[getAllDeviceInfo] get ne map is empty ");
                        // Returning inside try still runs the finally block, so the lock is
                        // released on this path and also when getAllDeviceInfo throws
                        // ServiceException.
                        return;
                    }
                    handleInvNeInfo(neMap);
                    startPage += DEV_SINGLE_PAGE_SIZE;
                }
            } finally {
                REENTRANT_LOCK.unlock();
            }
        } else {
            LOGGER.warn("ne instance creating task is running.");
        }
    }

    /**
     * The keys of neMap are the device keys built by getAllDeviceInfo; each entry becomes one
     * NeCommParam of IP address, key and neUuid property.
     */
    private void handleInvNeInfo(Map<String, Map<String, String>> neMap) {
        List<NeCommParam> neCommList = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> entry : neMap.entrySet()) {
            String neId = entry.getKey();
            String ipAddr = entry.getValue().get("ipAddress");
            String neUuid = entry.getValue().get("neUuid");
            neCommList.add(new NeCommParam(ipAddr, neId, neUuid));
        }
        Map<String, NetConfProtocolParam> neCommRet = UniCollectUtil.getNeComm(neCommList);
        // A null or empty result is only logged; no event is sent for this page, and paging goes
        // on with the next one.
        if (neCommRet == null || neCommRet.isEmpty()) {
            LOGGER.warn("no olt devices wait for create instance.");
        } else {
            List<ChangeEvent> events = new ArrayList<>();
            // Each key of the returned map serves as event id, NE id and uuid alike, and every
            // event gets the ACCESS_NE type id.
            neCommRet.keySet().forEach(neId -> {
                ChangeEvent tempEvent = new ChangeEvent();
                tempEvent.setId(neId);
                tempEvent.setNeId(neId);
                tempEvent.setUuid(neId);
                tempEvent.setTypeId(ResourceEnum.ACCESS_NE.getResTypeId());
                events.add(tempEvent);
            });
            autoMonitorConsumer.handle(events);
        }
    }

}
