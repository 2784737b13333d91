/*
 * Adapts the inventory resource delegate interface to IInventoryService, changing only the
 * argument order so that the HTTP context goes last.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.service.inf.IInventoryService;
import com.huawei.nce.analyzer.delegate.InventoryResourceDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class InventoryResourceDelegateImpl implements InventoryResourceDelegate {

    @Autowired
    private IInventoryService inventoryService;

    @Override
    public String getPeriod(HttpContext context, String type) throws ServiceException {
        return inventoryService.getPeriod(type, context);
    }

    @Override
    public String setPeriod(HttpContext context, String type, String startTime, int period)
            throws ServiceException {
        // The primitive period is boxed to Integer, so a call arriving here can never take the
        // service's null-period branch.
        return inventoryService.setPeriod(type, startTime, period, context);
    }

    public IInventoryService getInventoryService() {
        return inventoryService;
    }

    /**
     * Replaces the autowired service; both delegate methods use whichever instance was set last.
     */
    public void setInventoryService(IInventoryService inventoryService) {
        this.inventoryService = inventoryService;
    }
}
