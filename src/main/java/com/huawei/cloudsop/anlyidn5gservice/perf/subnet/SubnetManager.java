/*
 * Looks up a sub-interface name from the inventory REST service, given its SNMP index and the fdn
 * of its device. The method builds a filter that ANDs an equality on Interface.ifindex with one on
 * Interface.nodeId. It asks for only the name property of at most one interface, posts the request
 * and wraps the first item's name in an Optional. Empty input, a ServiceException, or a response
 * without a usable name all give Optional.empty().
 */
package com.huawei.cloudsop.anlyidn5gservice.perf.subnet;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.anlyidn5gwebsite.model.InvQueryReq;
import com.huawei.cloudsop.anlyidn5gwebsite.model.InvQueryResp;
import com.huawei.cloudsop.anlyidn5gwebsite.model.LimitCondition;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.support.tinyf.query.TinyfFilterBuilder;
import com.sqm.cbb.common.api.RestSender;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class SubnetManager {
    private static final OssLog LOGGER = OssLogFactory.getLogger(SubnetManager.class);

    /**
     * 根据子接口SNMP索引 & 所在设备fdn 从资源服务获取子接口名称
     *
     * @param subIfIndex 子接口索引
     * @param nodeId 设备fdn
     * @return 子接口名称
     */
    public Optional<String> getSubIfName(String subIfIndex, String nodeId) {
        // With either key missing no filter can be built, so no remote call is made.
        if (StringUtils.isEmpty(subIfIndex) || StringUtils.isEmpty(nodeId)) {
            return Optional.empty();
        }

        InvQueryReq invQueryReq = new InvQueryReq();
        invQueryReq.setApp("5GIDN");
        invQueryReq.setSolution("MobileCarrier");
        TinyfFilterBuilder ifindexFilterBuilder = new TinyfFilterBuilder();
        ifindexFilterBuilder.equal("Interface.ifindex", subIfIndex);
        TinyfFilterBuilder nodeIdFilterBuilder = new TinyfFilterBuilder();
        nodeIdFilterBuilder.equal("Interface.nodeId", nodeId);
        TinyfFilterBuilder unionFilterBuilder = new TinyfFilterBuilder();
        // Each builder's string form becomes one clause, and the union needs both to match, so an
        // index that repeats across devices is narrowed to the interface on nodeId.
        unionFilterBuilder.and(Arrays.asList(ifindexFilterBuilder.toString(), nodeIdFilterBuilder.toString()));
        invQueryReq.setFilter(unionFilterBuilder.toString());
        // One row is enough because only the first item is read below.
        LimitCondition limit = new LimitCondition();
        limit.setStartIndex(1);
        limit.setCount(1);
        invQueryReq.setLimit(limit);

        invQueryReq.setOrder(Collections.emptyList());
        invQueryReq.setQueryObj("interface");
        invQueryReq.setQueryPropertyName(Collections.singletonList("name"));
        try {
            InvQueryResp response =
                RestSender.postParamWithBody("/rest/anlymodelservice/v1/res/inventory", invQueryReq, InvQueryResp.class);

            // A FAIL status is only logged; the method does not return here, and the items are
            // still checked below.
            if (response.getStatus().equals(InvQueryResp.StatusEnum.FAIL)) {
                LOGGER.error("get interface name failed");
            }
            // String.valueOf turns the name value into text whatever its type; a null name falls
            // through to the empty result.
            if (CollectionUtils.isNotEmpty(response.getItems()) && response.getItems().get(0).get("name") != null) {
                return Optional.of(String.valueOf(response.getItems().get(0).get("name")));
            }
        } catch (ServiceException e) {
            LOGGER.error("get interface name failed, exception {}", e.getMessage());
        }
        return Optional.empty();
    }
}
