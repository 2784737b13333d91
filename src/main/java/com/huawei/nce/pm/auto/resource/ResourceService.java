/*
 * Turns a batch of change events into monitor resources by looking up each affected device in an
 * inventory service over REST. getResources collects the distinct device ids of the batch. For
 * each id, getDevInfo builds one equality condition with getResourceInvCondition and
 * buildInvQueryReq and posts it through getResOrDevFromDB and queryDevOrResInfoFromInvByPage,
 * which return a map from instance key to field-value lists. handleSingleDevInfo then flattens one
 * instance into a name-to-string map using the ResInfoConst field mapping, and getResources merges
 * that map with the event's own fields. The static helpers hold no state and can build other
 * inventory queries as well.
 */
package com.huawei.nce.pm.auto.resource;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.pure.common.rhm.ChangeEvent;
import com.misara.cbb.common.util.JsonUtil;
import com.huawei.nce.analyzer.inv.service.model.Condition;
import com.huawei.nce.analyzer.inv.service.model.Filter;
import com.huawei.nce.analyzer.inv.service.model.InvQueryRequest;
import com.misara.cbb.util.HttpUtil;
import com.misara.srv.monitorinstance.unifymgr.model.InvQueryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class ResourceService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ResourceService.class);

    // 北向：配置管理服务查询接口
    private static final String URI_INV_ME = "/rest/perfinvolapanlyservice/v1/inventory";

    /**
     * Page size that getDevInfo passes to buildInvQueryReq for every per-device query, always
     * together with page 0.
     */
    private static final int INV_MAX_SIZE = 100;

    /**
     * Passed to RestfulOptions.setRestTimeout for every inventory POST.
     */
    private static final int TIME_OUT = 300000;

    /**
     * Keys read from the flattened device map in getResources; they only find a value when they
     * appear among the keys of ResInfoConst.getDevInfoFieldsMap, which handleSingleDevInfo uses as
     * output names.
     */
    private static final String PRODUCTNAME = "productName";

    private static final String PRODUCTVERSION = "productVersion";

    private static final String IPADDRESS = "ipAddress";

    private static final String NETYPEID = "typeId";

    /**
     * Produces one MonitorResource per event, in event order, even when several events share a
     * device, because the device lookup has already run once per distinct neId. The
     * productVersion, productName and typeId entries come from the device map, address, id, neId
     * and typeId come from the event, and the whole device map is kept as props.
     */
    public List<MonitorResource> getResources(List<ChangeEvent> changeEvents) {
        // 获取这一批里所有的变更设备的信息
        Map<String, Map<String, String>> devInfos = getBatchDevInfo(changeEvents);
        List<MonitorResource> retResource = new ArrayList<>();

        for (ChangeEvent event : changeEvents) {
            // Not null here, because getBatchDevInfo stores an entry, possibly empty, for every
            // neId of the same list; an empty map leaves the three device fields null.
            Map<String, String> devInfo = devInfos.get(event.getNeId());
            MonitorResource res = new MonitorResource();
            res.setNeVersion(devInfo.get(PRODUCTVERSION));
            res.setNeTypeId(devInfo.get(PRODUCTNAME));
            res.setNeType(devInfo.get(NETYPEID));
            res.setAddress(event.getIpAddress());
            res.setId(event.getUuid());
            res.setNeId(event.getNeId());
            res.setTypeId(event.getTypeId());
            res.setProps(devInfo);
            retResource.add(res);
        }

        return retResource;
    }

    /**
     * Description : 将查询到的设备实例属性转换为设备信息
     *
     * @return : java.util.Map<java.lang.String, java.lang.String>
     */
    public static Map<String, String> handleSingleDevInfo(String devId, Map<String, List<String>> instance) {
        // The output is built from ResInfoConst.getDevInfoFieldsMap, whose keys are the output
        // names and whose values are the inventory field names, and only the first element of each
        // field's value list is used. A missing or empty field becomes an empty string. A single
        // error log with the whole instance is written after the loop, however many fields were
        // empty. The result therefore holds every mapped key, with blank ones set to "".
        if (instance == null || instance.isEmpty()) {
            LOGGER.error("[handleSingleDevInfo] get empty dev info, devId : {}", devId);
        }
        boolean ifLogNeeded = false;
        Map<String, String> devInfo = new HashMap<>();

        // 对接基础服务的表单属性名和所提供服务之间建立map
        for (Map.Entry<String, String> devMap : ResInfoConst.getDevInfoFieldsMap().entrySet()) {
            String mapValue = instance.getOrDefault(devMap.getValue(), Collections.singletonList("")).get(0);
            if (StringUtils.isEmpty(mapValue)) {
                mapValue = "";
                ifLogNeeded = true;
            }
            devInfo.put(devMap.getKey(), mapValue);
        }

        if (ifLogNeeded) {
            LOGGER.error("[handleSingleDevInfo] null value occurs while query device info, dev infos : {}",
                    JsonUtil.toJson(instance));
        }
        return devInfo;
    }

    /**
     * One inventory query per distinct device id, so three events on two devices give two lookups.
     * Every id gets an entry, which is an empty map when nothing usable was found.
     */
    private Map<String, Map<String, String>> getBatchDevInfo(List<ChangeEvent> changeEvents) {
        // 获取这一批事件涉及的所有设备 id，并逐个查询设备信息
        Set<String> resDevIdSet = getAllResDevId(changeEvents);
        Map<String, Map<String, String>> retInfoMap = new HashMap<>();
        for (String devId : resDevIdSet) {
            Map<String, String> devInfo = getDevInfo(devId);
            retInfoMap.put(devId, devInfo);
        }
        return retInfoMap;
    }

    // 获取这一批事件，获取其中的资源所属设备 id 列表
    private Set<String> getAllResDevId(List<ChangeEvent> changeEvents) {
        // A set, so repeated neIds across the batch collapse into one lookup.
        Set<String> resDevIdSet = new HashSet<>();

        for (ChangeEvent changeEvent : changeEvents) {
            resDevIdSet.add(changeEvent.getNeId());
        }

        return resDevIdSet;
    }

    /**
     * Description : 获取资源关联的网元属性
     *
     * @return : java.util.Map<java.lang.String, java.lang.String>
     */
    private Map<String, String> getDevInfo(String devId) {
        // 1.网元查询条件拼装
        List<String> neededFields = new ArrayList<>(ResInfoConst.getDevInfoFieldsMap().values());
        // Filters the NE resource type on the property given by ResourceEnum.NE.getDevPropertyNum
        // with an equality test against the single devId, and requests only the inventory field
        // names of the mapping.
        Condition resCondition = getResourceInvCondition("devInfo_filter1", ResourceEnum.NE.getResTypeId(),
                ResourceEnum.NE.getDevPropertyNum(), "=", Collections.singletonList(devId));
        InvQueryRequest invQueryReq = buildInvQueryReq(resCondition, neededFields, ResourceEnum.NE.getResTypeId(), 0,
                INV_MAX_SIZE);

        // 2.调用配置管理北向查询
        Map<String, Map<String, List<String>>> resultMap = getResOrDevFromDB(invQueryReq);
        Map<String, String> devInfo = new HashMap<>();
        // Takes the first instance whose STATUS value is "0" in the result map's iteration order,
        // which a HashMap does not fix, so with several such instances the chosen one may vary. If
        // none qualifies, the empty map from above is returned.
        for (Map.Entry<String, Map<String, List<String>>> entry : resultMap.entrySet()) {
            Map<String, List<String>> instance = entry.getValue();
            String status = instance.get("STATUS").get(0);
            if ("0".equals(status)) {
                devInfo = handleSingleDevInfo(entry.getKey(), instance);
                break;
            }
        }
        return devInfo;
    }

    /**
     * A ServiceException from the REST call becomes a logged error and an empty map, so callers
     * see no devices rather than a failure; other runtime exceptions still propagate.
     */
    public static Map<String, Map<String, List<String>>> getResOrDevFromDB(InvQueryRequest invQueryRequest) {
        Map<String, Map<String, List<String>>> resultMap = new HashMap<>();
        try {
            resultMap = queryDevOrResInfoFromInvByPage(invQueryRequest);
        } catch (ServiceException e) {
            LOGGER.error("[getresFromDB] Fail to get res info list from PME, return empty list. message:{} ",
                    e.getMessage());
        }

        return resultMap;
    }

    public static Map<String, Map<String, List<String>>> queryDevOrResInfoFromInvByPage(
            InvQueryRequest invQueryRequest) throws ServiceException {
        RestfulParametes queryParam = new RestfulParametes();

        // 添加请求头
        queryParam.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        // The request's page size only sets the initial capacity of the result map.
        Map<String, Map<String, List<String>>> resultInvData = new HashMap<>(invQueryRequest.getPageSize());
        RestfulOptions restfulOptions = new RestfulOptions();
        restfulOptions.setRestTimeout(TIME_OUT);

        // 添加请求体
        queryParam.setRawData(JSON.toJSONString(invQueryRequest));
        // Sends a single POST with the request serialized as JSON, so only one response is read. A
        // null response or body yields the empty map.
        RestfulResponse response = HttpUtil.getRestfulProxy().post(URI_INV_ME, queryParam, restfulOptions);
        if (response == null || response.getResponseContent() == null) {
            LOGGER.warn("query Resource From Inv is null");
            return resultInvData;
        }
        InvQueryData dataModel = JSON.parseObject(response.getResponseContent(), InvQueryData.class);

        // Only the added-data section of the response is copied into the result, keyed by instance
        // key.
        Map<String, Map<String, List<String>>> invdata = dataModel.getInvAddedData();
        // 将分页的结果数据提取出来，合并成一个结果传仓库
        LOGGER.info("query Resource {} From Inv : added {}", invQueryRequest.getResSpecType(),
                dataModel.getInvAddedData().size());
        resultInvData.putAll(invdata);

        return resultInvData;
    }

    /**
     * Description : 获取资源查询条件
     *
     * @param: conditionName 查询条件对应id
     * @param: resSpecId 网元实体id或者资源实体id
     * @param: resConditionField 查询密匙
     * @param: operator 条件比较操作符
     * @param: resConditionValue 条件比较值
     * @return : Condition 封装好的查询条件
     */
    public static Condition getResourceInvCondition(String conditionName, String resSpecId,
                                                       String resConditionField, String operator, List<String> resConditionValue) {
        // 网元查询条件拼装
        Condition resCondition = new Condition();
        // The id is what buildInvQueryReq later copies into the Filter's criteria.
        resCondition.setId(conditionName);
        resCondition.setResSpecID(resSpecId);
        resCondition.setInvProperty(resConditionField);
        resCondition.setOperator(operator);
        resCondition.setValues(resConditionValue);
        return resCondition;
    }

    /**
     * Description : 生成资源实例查询条件
     *
     * @param: neededFields 查询返回指定字段
     * @param: resSpecTyp 网元实体id或者资源实体id
     * @param: resCondition value = resSpecId, 根据网元或资源, 进行对应赋值
     * @return : InvQueryRequest 资源查询请求对象
     */
    public static InvQueryRequest buildInvQueryReq(Condition resCondition, List<String> neededFields,
                                                   String resSpecTyp, int pageNum, int pageSize) {
        // The criteria string is just this condition's id, tying the filter to its single
        // condition. The page number becomes a decimal string page token, so 0 gives "0".
        Filter resFilter = new Filter();
        resFilter.setCriteria(resCondition.getId());
        resFilter.setPropCondList(Collections.singletonList(resCondition));

        InvQueryRequest invQueryRequest = new InvQueryRequest();
        invQueryRequest.setResSpecType(resSpecTyp);
        invQueryRequest.setInventoryFields(neededFields);
        invQueryRequest.setPageSize(pageSize);
        invQueryRequest.setPageToken(Integer.toString(pageNum));
        invQueryRequest.setFilter(resFilter);

        return invQueryRequest;
    }

    /**
     * Description : 生成资源实例查询条件
     *
     * @param: neededFields 查询返回指定字段
     * @param: resSpecTyp 网元实体id或者资源实体id
     * @return : InvQueryRequest 资源查询请求对象
     */
    public static InvQueryRequest buildInvQueryReqByMultiCond(List<Condition> resConditions,
                                                              List<String> neededFields, String resSpecTyp, int pageSize) {
        // 同时查询多个条件有别于单独查询, 所有条件置于同一个InvFilter对象的PropCriteria和PropCondList中
        Filter resFilter = new Filter();
        resFilter.setPropCondList(resConditions);

        // Joins the condition ids with " and ", so ids "f1" and "f2" give the criteria "f1 and
        // f2", and an empty list gives an empty string. Unlike buildInvQueryReq, this method sets
        // no page token.
        List<String> criterias = new ArrayList<>();
        resConditions.forEach(resCondition -> criterias.add(resCondition.getId()));
        resFilter.setCriteria(String.join(" and ", criterias));

        InvQueryRequest invQueryRequest = new InvQueryRequest();
        invQueryRequest.setResSpecType(resSpecTyp);
        invQueryRequest.setInventoryFields(neededFields);
        invQueryRequest.setPageSize(pageSize);
        invQueryRequest.setFilter(resFilter);

        return invQueryRequest;
    }
}
