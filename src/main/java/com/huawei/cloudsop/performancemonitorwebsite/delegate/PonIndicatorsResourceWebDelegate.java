package com.huawei.cloudsop.performancemonitorwebsite.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.model.PonIndicator;
import java.util.List;

/**
 * The performancemonitorwebsite REST service's delegate: the operations behind its resource, implemented by PonIndicatorsResourceWebDelegateImpl.
 */
public interface PonIndicatorsResourceWebDelegate {
    List<PonIndicator> getIndicatorsByType(HttpContext context,String indicatorJson) throws ServiceException;
}
