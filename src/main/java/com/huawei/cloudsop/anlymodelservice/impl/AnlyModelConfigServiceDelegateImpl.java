/*
 * Handles configuration data requests and returns every answer as a JSON string. The two
 * filter-based query methods first run a checkParams overload, which yields an error message or an
 * empty string; a non-empty message becomes a FAIL response and no query runs. Valid requests go
 * either to the shared CommonConfigQuery or to the IConfigQuery that ConfigQueryFactory finds for
 * the measurable type. Config actions go to ConfigMgmtController. When no implementation is found,
 * the miss is logged and answered with an empty response object rather than an error.
 */
package com.huawei.cloudsop.anlymodelservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.AnlyModelConfigServiceDelegate;
import com.huawei.cloudsop.anlymodelservice.factory.ConfigQueryFactory;
import com.huawei.cloudsop.anlymodelservice.model.ConfigInvQueryReq;
import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryByObjectReq;
import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryByObjectResp;
import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryReq;
import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryResp;
import com.huawei.cloudsop.anlymodelservice.model.ConfigReq;
import com.huawei.cloudsop.anlymodelservice.model.InvQueryResp;
import com.huawei.cloudsop.anlymodelservice.model.LimitCondition;
import com.huawei.cloudsop.anlymodelservice.service.configquery.CommonConfigQuery;
import com.huawei.cloudsop.anlymodelservice.service.configquery.IConfigQuery;
import com.huawei.cloudsop.anlymodelservice.service.controller.ConfigMgmtController;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AnlyModelConfigServiceDelegateImpl implements AnlyModelConfigServiceDelegate {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(AnlyModelConfigServiceDelegateImpl.class);
    
    private static final String EMPTY_SOLUTION = "solution is empty";
    
    private static final String EMPTY_QUERY_OBJECT = "queryObj is empty";
    
    private static final String EMPTY_FILTER = "filter is empty";
    
    private static final String EMPTY_ORDER = "order is empty";
    
    /**
     * Returned not only when the limit is absent, but also when its count is not positive or its
     * start index is negative.
     */
    private static final String EMTPY_LIMIT = "limit is empty";

    private static final String CONFIG_FILTERS_IS_EMPTY = "configFilters is empty";

    private static final String PROPERTY_NAME_IS_EMPTY = "propertyName is empty";
    
    @Autowired
    protected CommonConfigQuery commonConfigQuery;
    
    @Autowired
    private ConfigMgmtController configMgmtController;

    @Override
    public String queryInvsByConfigNames(HttpContext httpContext, ConfigInvQueryReq configQueryReq)
            throws ServiceException {
        LOGGER.info("queryConfigData data start: req={}.", JsonUtils.toJson(configQueryReq));
        InvQueryResp invQueryResp = new InvQueryResp();
        // This call resolves to the ConfigInvQueryReq overload, which also requires property names
        // and config filters.
        String errorInfo = checkParams(configQueryReq);
        if (AnlyStringUtils.isNotEmpty(errorInfo)) {
            LOGGER.error("Check parameters error:{}", errorInfo);
            invQueryResp.setStatus(InvQueryResp.StatusEnum.FAIL);
            if (!AnlyStringUtils.isEmpty(errorInfo)) {
                invQueryResp.setErrMsg(errorInfo);
            }
            return JsonUtils.toJson(invQueryResp);
        }
        // The shared query serves every measurable type here, so no type-specific implementation
        // is looked up.
        invQueryResp = commonConfigQuery.queryInvsByConfigNames(configQueryReq);
        return JsonUtils.toJson(invQueryResp);
    }
    
    @Override
    public String queryConfigData(HttpContext httpContext, ConfigQueryReq configQueryReq)
            throws ServiceException {
        LOGGER.info("queryConfigData data start: req={}.", JsonUtils.toJson(configQueryReq));
        ConfigQueryResp configQueryResp = new ConfigQueryResp(); 
        // This call resolves to the ConfigQueryReq overload, which checks solution, type, filter,
        // order and limit in that order and reports only the first failure.
        String errorInfo = checkParams(configQueryReq);
        if (AnlyStringUtils.isNotEmpty(errorInfo)) {
            LOGGER.error("Check parameters error:{}", errorInfo);
            configQueryResp.setStatus(ConfigQueryResp.StatusEnum.FAIL);
            if (!AnlyStringUtils.isEmpty(errorInfo)) {
                configQueryResp.setErrMsg(errorInfo);
            }
            return JsonUtils.toJson(configQueryResp);
        }
        // The measurable type is the factory key and must match a model's simple name exactly; for
        // example, "Vrf" finds VrfConfigQuery but "vrf" finds nothing.
        IConfigQuery configQuery = ConfigQueryFactory.creatConfigQueryImpl(configQueryReq.getMeasurableType());
        if (Objects.nonNull(configQuery)) {
            configQueryResp = configQuery.queryConfigData(configQueryReq);
        }
        else {
            LOGGER.error("configQueryImpl is empty,queryObj:{}", configQueryReq.getMeasurableType());
            // An unknown type yields a fresh response with no FAIL status and no error message.
            configQueryResp = new ConfigQueryResp();
        }
        return JsonUtils.toJson(configQueryResp);
    }
    
    @Override
    public String configs(HttpContext httpContext, ConfigReq configReq) throws ServiceException {
        LOGGER.info("configs/action  start: req={}.", JsonUtils.toJson(configReq));
        // Unlike the query methods, this one passes the HTTP context on, and no parameters are
        // checked in this class.
        return configMgmtController.configs(httpContext, configReq);
    }

    @Override
    public String queryConfigDataByObjectConfigName(HttpContext httpContext, ConfigQueryByObjectReq configQueryReq)
            throws ServiceException {
        LOGGER.info("queryConfigDataByObjectConfigName data start: req={}.", JsonUtils.toJson(configQueryReq));
        ConfigQueryByObjectResp configQueryByObjectResp;
        // No parameter check runs before this lookup; the request goes straight to the factory.
        IConfigQuery configQuery = ConfigQueryFactory.creatConfigQueryImpl(configQueryReq.getMeasurableType());
        if (Objects.nonNull(configQuery)) {
            configQueryByObjectResp = configQuery.queryConfigDataByConfigName(configQueryReq);
        }
        else {
            LOGGER.error("configQueryImpl is empty,queryObj:{}", configQueryReq.getMeasurableType());
            configQueryByObjectResp = new ConfigQueryByObjectResp();
        }
        // Logs the number of items in whichever response was built, whether from the query or the
        // empty fallback.
        LOGGER.info("queryConfigDataByObjectConfigName data end: size={}.", configQueryByObjectResp.getItems().size());
        return JsonUtils.toJson(configQueryByObjectResp);
    }

    /**
     * Checks run in a fixed order and the first failure wins. For example, a request with an empty
     * solution and a null order reports only "solution is empty". An empty string means the
     * request is valid.
     */
    private String checkParams(ConfigQueryReq configReq) {
        if (AnlyStringUtils.isEmpty(configReq.getSolution())) {
            return EMPTY_SOLUTION;
        }
        if (AnlyStringUtils.isEmpty(configReq.getMeasurableType())) {
            return EMPTY_QUERY_OBJECT;
        }
        if (AnlyStringUtils.isEmpty(configReq.getFilter())) {
            return EMPTY_FILTER;
        }
        if (null == configReq.getOrder()) {
            return EMPTY_ORDER;
        }
        LimitCondition limit = configReq.getLimit();
        // The null check comes first so the getters are never called on null. Count must be 1 or
        // more and startIndex 0 or more; for example, count 0 or startIndex -1 fails with the
        // limit message.
        if (null == limit || limit.getCount() <= 0 || limit.getStartIndex() < 0) {
            return EMTPY_LIMIT;
        }
        return "";
    }

    /**
     * Same order as the other overload, with property names and config filters checked after the
     * measurable type and before the filter.
     */
    private String checkParams(ConfigInvQueryReq configReq) {
        if (AnlyStringUtils.isEmpty(configReq.getSolution())) {
            return EMPTY_SOLUTION;
        }
        if (AnlyStringUtils.isEmpty(configReq.getMeasurableType())) {
            return EMPTY_QUERY_OBJECT;
        }
        if (AnlyCollectionUtils.isEmpty(configReq.getQueryPropertyName())) {
            return PROPERTY_NAME_IS_EMPTY;
        }
        if (AnlyCollectionUtils.isEmpty(configReq.getConfigFilters())) {
            return CONFIG_FILTERS_IS_EMPTY;
        }
        if (AnlyStringUtils.isEmpty(configReq.getFilter())) {
            return EMPTY_FILTER;
        }
        if (null == configReq.getOrder()) {
            return EMPTY_ORDER;
        }
        LimitCondition limit = configReq.getLimit();
        if (null == limit || limit.getCount() <= 0 || limit.getStartIndex() < 0) {
            return EMTPY_LIMIT;
        }
        return "";
    }
}
