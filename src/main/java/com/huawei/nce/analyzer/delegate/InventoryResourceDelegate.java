/*
 * Declares a getter and a setter for a period kept per resource type; setting passes a ttl string
 * and an int time of day and returns a string result.
 */
package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

public interface InventoryResourceDelegate {
    String getPeriod(HttpContext context, String resType) throws ServiceException;

    String setPeriod(HttpContext context, String resType, String ttl, int timeOfDay) throws ServiceException;
}
