package com.huawei.clouddragon.anlyissueservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.model.ConfigList;
import com.huawei.clouddragon.anlyissueservice.model.ParamModel;
import com.huawei.clouddragon.anlyissueservice.model.UpdateIssueConfigResp;

import java.util.List;

/**
 * Issue algorithm parameter configuration.
 */
public interface IssueConfigServiceDelegate {
    /**
     * All configurable issue parameters.
     */
    List<ParamModel> getIssueConfig(HttpContext httpContext) throws ServiceException;

    /**
     * Updates the value of each given parameter by its name.
     */
    UpdateIssueConfigResp updateIssueConfig(HttpContext httpContext, ConfigList configList) throws ServiceException;
}
