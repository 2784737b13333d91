/*
 * Declares one batch query that sends a list of integer resource specification IDs and returns the
 * result as a string.
 */
package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

import java.util.List;

public interface ResourceSpecificationServiceDelegate {
    String queryResourceSpecificationBatchly(HttpContext context, List<Integer> body) throws ServiceException;
}
