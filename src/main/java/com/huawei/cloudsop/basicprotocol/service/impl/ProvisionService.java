/*
 * Fetches collector instance details from the provision service: it packs a resource type id, FDN
 * list, page size and offset into an InstanceInfoFilter, posts it as JSON to the instance details
 * REST path, and parses the reply into a list of CollectorInstanceInfo with fastjson. A
 * ServiceException is logged and yields an empty list.
 */
package com.huawei.cloudsop.basicprotocol.service.impl;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.basicprotocol.model.InstanceInfoFilter;
import com.huawei.cloudsop.basicprotocol.service.inf.IProvisionService;
import com.huawei.cloudsop.performancemonitorservice.model.CollectorInstanceInfo;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ProvisionService implements IProvisionService {

    private static final Logger LOGGER = OssLogFactory.getLog(ProvisionService.class);

    @Override
    public List<CollectorInstanceInfo> getInstancesByResIds(String colResTypeId, List<String> fdnList, Integer numPerPage, Integer offset) {
        try {
            RestfulParametes params = new RestfulParametes();
            params.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
            RestfulOptions options = new RestfulOptions();
            // Raises the per-call timeout and lifts the body size cap to Integer.MAX_VALUE for
            // large replies.
            options.setRestTimeout(1800000);
            options.setBodySize(Integer.MAX_VALUE);
            InstanceInfoFilter instanceInfoFilter = new InstanceInfoFilter();
            // Integer.valueOf throws NumberFormatException for a non-numeric colResTypeId, which
            // the ServiceException catch does not handle; fdnList, limit and offset pass through
            // as given, null included.
            instanceInfoFilter.setResTypeId(Integer.valueOf(colResTypeId));
            instanceInfoFilter.setFdnList(fdnList);
            instanceInfoFilter.setLimit(numPerPage);
            instanceInfoFilter.setOffset(offset);
            params.setRawData(JsonUtil.toJson(instanceInfoFilter));
            RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful()).post("/rest/provisionservice/instanceconf/instance/details", params, options);
            LOGGER.warn("response:{}", response.getResponseContent());
            // fastjson parses the raw body as a JSON array; the full reply is logged at warn level
            // just before.
            return JSON.parseArray(response.getResponseContent(), CollectorInstanceInfo.class);
        } catch (ServiceException e) {
            LOGGER.warn("response:{}", e.getExceptionArgs());
            return new ArrayList<>();
        }
    }
}
