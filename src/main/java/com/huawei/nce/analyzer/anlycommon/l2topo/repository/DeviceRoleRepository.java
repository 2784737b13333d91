/*
 * Wraps two REST calls to the role detection service: one posts a list of device ids and returns
 * their roles, and the other fetches the ordered list of role names. Both calls catch
 * AnlyServiceException and log it instead of throwing. Callers must therefore handle a null role
 * response or an empty order list.
 */
package com.huawei.nce.analyzer.anlycommon.l2topo.repository;

import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.anlycommon.l2topo.repository.dto.DeviceRoleOrderRsp;
import com.huawei.nce.analyzer.anlycommon.l2topo.repository.dto.DeviceRoleReq;
import com.huawei.nce.analyzer.anlycommon.l2topo.repository.dto.DeviceRoleRsp;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * device role repository
 */
@Repository
public class DeviceRoleRepository {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceRoleRepository.class);
    // query device roles by deviceIds
    private static final String URL_QUERY_DEVICE_ROLE = "/rest/ringservice/v1/roledetect/query-ne-role";
    // query the device role order
    private static final String URL_QUERY_DEVICE_ROLE_ORDER = "/rest/ringservice/v1/roledetect/query-ordered-role";

    /**
     * query device roles
     *
     * @param deviceIds device id list
     * @return device role rsp
     */
    public DeviceRoleRsp queryDeviceRoles(List<String> deviceIds) {
        LOGGER.info("Begin to query Device Roles by DeviceIds");
        DeviceRoleReq deviceRoleReq = new DeviceRoleReq();
        deviceRoleReq.setDeviceIds(deviceIds);
        // Stays null when the POST throws, so the caller gets null instead of an exception, and
        // the end log prints the JSON of null.
        DeviceRoleRsp deviceRoleRsp = null;
        try {
            deviceRoleRsp = HttpRestClient.postParamWithBody(URL_QUERY_DEVICE_ROLE, deviceRoleReq,
                    DeviceRoleRsp.class);
        } catch (AnlyServiceException e) {
            LOGGER.error("Fail to query device roles by deviceIds exception = ", e);
        }
        LOGGER.info("End to query Device Roles by DeviceIds = {}", JsonUtil.toJson(deviceRoleRsp));
        return deviceRoleRsp;
    }

    /**
     * query the device role order
     *
     * @return device role order list
     */
    public List<String> queryDeviceRoleOrder() {
        LOGGER.info("Begin to query Device Role Orders");
        try {
            RestfulResponse response = HttpRestClient.get(URL_QUERY_DEVICE_ROLE_ORDER);
            // A missing response or an empty body is treated as having no role order, and nothing
            // is logged for it.
            if (response == null || StringUtils.isEmpty(response.getResponseContent())) {
                return Collections.emptyList();
            }
            LOGGER.info("Success query device role order content : {}", response.getResponseContent());
            DeviceRoleOrderRsp deviceRoleOrderRsp = JsonUtil.fromJson(response.getResponseContent(),
                    DeviceRoleOrderRsp.class);
            // Only the role name of each entry is kept, in the order the service sent them; for
            // example, data entries with role names A then B give the list [A, B].
            List<String> deviceRoleOrders = new ArrayList<>(deviceRoleOrderRsp.getData().size());
            deviceRoleOrderRsp.getData()
                    .forEach(deviceRoleOrderInfo -> deviceRoleOrders.add(deviceRoleOrderInfo.getRoleName()));
            LOGGER.info("End to query Device Role Orders = {}", JsonUtil.toJson(deviceRoleOrderRsp));
            return deviceRoleOrders;
        } catch (AnlyServiceException e) {
            LOGGER.error("Fail to query device role order exception = ", e);
        }
        // Reached only after a caught AnlyServiceException, so a failed call and an empty order
        // look the same to the caller.
        return Collections.emptyList();
    }
}
