/*
 * Declares a whitelist update that receives a directory string named blackDir together with a list
 * of NeInfo entries, and reports the outcome as an OperResult.
 */
package com.huawei.nce.collector.agent.services.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.agent.services.model.NeInfo;
import com.huawei.nce.collector.agent.services.model.OperResult;

import java.util.List;

public interface WhitelistServiceDelegate {

    OperResult updateWhitelist(HttpContext ctx, String blackDir,
            List<NeInfo> whiteList) throws ServiceException;

}
