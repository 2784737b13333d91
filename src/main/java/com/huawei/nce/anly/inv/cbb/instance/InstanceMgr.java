/*
 * Queries resource instances from three backends: a REST service returning column-filtered
 * instance rows, the HTTPS instance-configuration endpoint reached through HttpInstanceSender, and
 * a telemetry REST service that flags numeric IDs. Configuration IDs go out in batches of
 * REQUEST_MAXCOUNT and the returned resource IDs are optionally filtered by resource type.
 * Telemetry IDs go out in batches of BATCH_NUM, and only those flagged "1" are kept. REST calls go
 * through RestAdapter and accept only 200 and 202, and the eager singleton keeps no per-call
 * state.
 */
package com.huawei.nce.anly.inv.cbb.instance;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.anly.inv.cbb.model.InstanceRequest;
import com.huawei.nce.anly.inv.cbb.model.NPMSErrInfoReturn;
import com.huawei.nce.anly.inv.cbb.model.PMGetInstanceConfReq;
import com.huawei.nce.anly.inv.cbb.model.PMGetInstanceConfRsp;
import com.huawei.nce.anly.inv.cbb.model.PMInstanceConf;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.json.JSONParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * InstanceMgr
 *
 */
public class InstanceMgr {
    /**
     * Built eagerly at class load; getInstance returns this same object every time.
     */
    private static InstanceMgr INSTANCE = new InstanceMgr();

    /**
     * Maximum number of resource IDs per instance-configuration request in handleCommonInstance.
     */
    public static final int REQUEST_MAXCOUNT = 3000;

    /**
     * Maximum IDs per telemetry request; Lists.partition splits 120000 IDs into batches of 50000,
     * 50000 and 20000.
     */
    public static final int BATCH_NUM = 50000;

    public static final int HTTP_200 = 200;

    public static final int HTTP_202 = 202;

    private static final String TELEMETRY_URL = "/rest/performancemonitorservice/v1/telemetryinstance/ismonitored/";

    private static final String INSTANCE_URL = "/rest/provisionservice/instanceconf/querybatch";

    private static final Logger LOGGER = OssLogFactory.getLogger(InstanceMgr.class);

    /**
     * 获取单例
     *
     * @return InstanceMgr
     */
    public static InstanceMgr getInstance() {
        return INSTANCE;
    }

    /**
     * A null response counts as failure; only 200 or 202 count as success, so another 2xx code
     * such as 201 is a failure.
     */
    private static boolean isResponseOK(RestfulResponse response) {
        if (null == response) {
            return false;
        }
        return HTTP_200 == response.getStatus() || HTTP_202 == response.getStatus();
    }

    /**
     * 查询实例
     *
     * @param resType 实例类型
     * @param queryColumns 查询字段
     * @param filterMap 过滤条件
     * @return 实例对象
     */
    public List<Map<String, Object>> queryCollectorInstance(String resType, List<String> queryColumns,
        Map<String, Object> filterMap) {
        // Starts as an empty list, so a ServiceException from the post returns an empty result
        // instead of null.
        List<Map<String, Object>> result = new ArrayList<>();
        try {
            RestfulParametes restfulParametes = new RestfulParametes();

            InstanceRequest request = new InstanceRequest(resType, queryColumns, filterMap);

            restfulParametes.setRawData(JSON.toJSONString(request));
            restfulParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
            RestfulResponse response =
                new RestAdapter(RestfulBackendProxy.getRestful()).post(INSTANCE_URL, restfulParametes);
            // On a failed status the body is logged and an empty immutable list is returned
            // instead of throwing.
            if (!isResponseOK(response)) {
                LOGGER.warn("[query instance failed], the response status is {},content is {}",
                    response == null ? null : response.getStatus(),
                    response == null ? null : response.getResponseContent());
                return Collections.emptyList();
            }
            // 解析返回
            result = JSONParser.parseObject(response.getResponseContent(), List.class);
            LOGGER.info("resType {}, query instance size:{}", resType, CollectionUtils.isEmpty(result) ? 0 : result
                .size());
        } catch (ServiceException e) {
            LOGGER.error("query instance failed, excecption: {}", e);
        }
        return result;
    }

    /**
     * 获取provision接口返回的实例UUID集合
     *
     * @param resIds 实例ID列表
     * @param typeIDSet telemetry的设备类型
     * @return 实例UUID集合
     * @throws ServiceException 异常
     */
    public Set<String> getInstanceFromProvision(Collection<String> resIds, Set<String> typeIDSet)
        throws ServiceException {
        Set<String> pmsInstanceSet = new HashSet<>();
        // resIds must be non-null, since size() is called before any work.
        LOGGER.warn(" resId size : {} , typeIDSet : {}", resIds.size(), typeIDSet);
        // 获取pms实例
        pmsInstanceSet.addAll(handleCommonInstance(resIds, typeIDSet));
        LOGGER.warn("get pms instance size : {}", pmsInstanceSet.size());
        return pmsInstanceSet;
    }

    /**
     * 处理正常的实例
     *
     * @param resIds 实例ID列表
     * @param typeIDSet telemetry的设备类型
     * @return 实例UUID列表
     * @throws ServiceException 异常
     */
    private Set<String> handleCommonInstance(Collection<String> resIds, Collection<String> typeIDSet)
        throws ServiceException {
        Set<String> instanceSet = new HashSet<>();
        HttpInstanceSender sender = new HttpInstanceSender();
        PMGetInstanceConfReq instanceConfReq = new PMGetInstanceConfReq();
        instanceConfReq.setStrResIDLst(new ArrayList<>());
        int size = resIds.size();
        // iCount counts every element, blank ones included, so batch boundaries fall at fixed
        // positions in resIds, not after every 3000 kept IDs.
        int iCount = 0;
        for (String resId : resIds) {
            iCount++;

            // 无效的资源ID不处理
            if (!StringUtils.isEmpty(resId)) {
                instanceConfReq.getStrResIDLst().add(resId);
            }
            // A batch is sent when the position is a multiple of 3000 or is the last element, and
            // only if it holds an ID; e.g. 7000 IDs go out as 3000, 3000 and 1000. A boundary
            // reached with only blank IDs is skipped, and nothing carries over.
            if ((iCount % REQUEST_MAXCOUNT != 0 && size != iCount) || instanceConfReq.getStrResIDLst().isEmpty()) {
                continue;
            }

            String requestJson = JSONParser.toJSONString(instanceConfReq);
            // ServiceException from the sender, on I/O errors or an empty reply, aborts all
            // remaining batches and discards the IDs gathered so far.
            String responseStr = sender.getInstaneConf(requestJson);
            if (StringUtils.isEmpty(responseStr)) {
                LOGGER.warn("response json emtpy.");
                continue;
            }
            PMGetInstanceConfRsp instanceConfRsp = JSONParser.parseObject(responseStr, PMGetInstanceConfRsp.class);
            // Result codes 1 and 500 throw here and end the whole call; any other code, or a
            // missing error block, lets the batch be used.
            checkResponseResult(instanceConfRsp.getOErrInfo());
            List<PMInstanceConf> instanceList = instanceConfRsp.getOAsnInstanceConfLst();
            if (instanceList != null && !instanceList.isEmpty()) {
                for (PMInstanceConf instanceConf : instanceList) {
                    String reResID = instanceConf.getStrResId();
                    // The numeric type ID is turned into text so it can be compared with the
                    // string IDs in typeIDSet; a null or empty typeIDSet keeps every returned
                    // resource ID.
                    String resTypeID = String.valueOf(instanceConf.getiResTypeId());

                    if (typeIDSet != null && !typeIDSet.isEmpty()) {
                        if (typeIDSet.contains(resTypeID)) {
                            instanceSet.add(reResID);
                        }
                    } else {
                        instanceSet.add(reResID);
                    }
                }
            }
            // A fresh request object is built for the next batch so that the IDs just sent are not
            // sent again.
            instanceConfReq = new PMGetInstanceConfReq();
            instanceConfReq.setStrResIDLst(new ArrayList<String>());
        }
        return instanceSet;
    }

    /**
     * Only results 1 and 500 raise an exception; null error info, a null result or any other value
     * such as 0 returns normally.
     */
    private void checkResponseResult(NPMSErrInfoReturn errInfoReturn) throws ServiceException {
        if (errInfoReturn == null) {
            return;
        }
        if (errInfoReturn.getResult() == null) {
            return;
        }
        Integer result = errInfoReturn.getResult();
        if (1 == result) {
            // 设备中心答复1，直接抛出异常
            throw new ServiceException("instance interface result 1.");
        }
        if (500 == result) {
            // 设备中心答复500，直接抛出异常
            throw new ServiceException("instance interface result 500.");
        }
    }

    /**
     * 获取telemetry接口返回的实例UUID集合
     *
     * @param uuids 实例ID列表
     * @return 实例UUID集合
     * @throws ServiceException 异常
     */
    public Set<String> getInstanceFromTelemetry(List<String> uuids) throws ServiceException {
        Set<String> telemetryInstanceSet = new HashSet<>(2);
        // 获取telemetry设备实例
        LOGGER.warn(" uuids size : {}", uuids.size());
        Map<String, String> telemetryInstance = handleTelemetryInstance(uuids);
        for (Map.Entry<String, String> entry : telemetryInstance.entrySet()) {
            // Keeps IDs whose flag equals "1", ignoring case; any other value, e.g. "0", is
            // dropped.
            if (entry.getValue().equalsIgnoreCase("1")) {
                telemetryInstanceSet.add(entry.getKey());
            }
        }
        LOGGER.warn("get telemetry instance size : {}", telemetryInstanceSet.size());
        return telemetryInstanceSet;
    }

    private Map<String, String> handleTelemetryInstance(List<String> uuids) throws ServiceException {
        // Lists.partition gives consecutive views of uuids; an empty list yields no batches and an
        // empty map.
        List<List<String>> uuidList = Lists.partition(uuids, BATCH_NUM);
        Map<String, String> telemetryInstanceMap = new HashMap<>();
        // 批量请求
        for (List<String> ids : uuidList) {
            telemetryInstanceMap.putAll(batchGetInstanceFromTelemetry(ids));
        }
        return telemetryInstanceMap;
    }

    private Map<String, String> batchGetInstanceFromTelemetry(List<String> uuids) throws ServiceException {
        RestfulParametes restfulParametes = new RestfulParametes();
        List<Long> res = new ArrayList<>();
        for (String uuid : uuids) {
            // Each ID must be a decimal long; anything else makes parseLong throw
            // NumberFormatException, which is not caught here.
            res.add(Long.parseLong(uuid));
        }
        restfulParametes.setRawData(JsonUtil.toJson(res));
        restfulParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        RestfulResponse response =
            new RestAdapter(RestfulBackendProxy.getRestful()).post(TELEMETRY_URL, restfulParametes);
        // Unlike queryCollectorInstance, a failed status throws here, so one bad batch fails the
        // whole telemetry query.
        if (!isResponseOK(response)) {
            LOGGER.warn("[query telemetryinstance failed], the response status is {},content is {}",
                response == null ? null : response.getStatus(),
                response == null ? null : response.getResponseContent());
            throw new ServiceException("query telemetryinstance failed");
        }
        // 解析返回
        return JSONParser.parseObject(response.getResponseContent(), Map.class);
    }
}
