/*
 * Accepts a pushed list of resource IDs and hands it to the InventorySyncMgrTask singleton for
 * later inventory synchronisation. It logs the list and returns without waiting for any sync.
 */
package com.huawei.nce.analyzer.inv.service.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.inv.odae.InventorySyncMgrTask;
import com.huawei.nce.analyzer.inv.service.delegate.PerfInvOLAPAnlySyncServiceDelegate;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PerfInvOLAPAnlySyncServiceDelegateImpl implements PerfInvOLAPAnlySyncServiceDelegate {

    private static final Logger LOGGER = OssLogFactory.getLogger(PerfInvOLAPAnlySyncServiceDelegateImpl.class);

    @Override
    public void pushInv(HttpContext context, List<Integer> resIDList) throws ServiceException {
        LOGGER.warn("resIDList:{}", resIDList);
        // A null list is replaced with an empty one, so addResList is never given null. An empty
        // list is still passed through, not dropped.
        if (resIDList == null) {
            InventorySyncMgrTask.INSTANCE.addResList(new ArrayList<Integer>());
        } else {
            InventorySyncMgrTask.INSTANCE.addResList(resIDList);
        }

    }
}
