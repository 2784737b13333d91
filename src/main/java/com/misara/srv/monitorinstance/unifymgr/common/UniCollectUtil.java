/*
 * Resolves NETCONF login parameters for network elements and builds the request that creates a
 * unified collector instance, alongside a set of configuration-driven helpers. getNeComm first
 * queries the resource discovery login-info endpoint through getNeCommByIp, one element at a time
 * by IP. Elements that fail there and carry a UUID are then batched into one neresmgmtservice
 * query, whose results getNetConfProtocolParam turns into NetConfProtocolParam after decoding
 * passwords. combineSBCreateRequest assembles a CollectorInstanceParam and, for NetStream, embeds
 * the topN actions built by loadNetStreamTopN, while maskData produces a JSON copy fit for
 * logging. The class holds no mutable state, and its numeric helpers read ConfigMgr on each call,
 * falling back to built-in constants when a value is missing or not a number.
 */
package com.misara.srv.monitorinstance.unifymgr.common;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Maps;
import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.classes.model.CommuParamContent;
import com.huawei.classes.model.NeCommuParam;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.idgen.CommonUtil;
import com.misara.cbb.util.ConfigMgr;
import com.misara.cbb.util.HttpUtil;
import com.misara.srv.monitorinstance.common.EncryptionUtil;
import com.misara.srv.monitorinstance.unifymgr.model.NeCommParam;
import com.misara.srv.monitorinstance.unifymgr.model.ResourceInstanceModel;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.Action;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.CollectorInstanceParam;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.MetricFilter;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.NeResInstance;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.NeResource;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.NeResourceItem;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.NetConfProtocolParam;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.Plugin;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.TopN;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.UniInstanceRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static-only holder; the private constructor below blocks instantiation, so every member is
 * reached through the class name.
 */
public final class UniCollectUtil {
    private static final Logger LOG = LoggerFactory.getLogger(UniCollectUtil.class);

    /**
     * Written over the psKey of each NeResInstance's cliParam by maskData before the instance list
     * is serialized for logging.
     */
    private static final String MASK_STRING = "***";

    /** 一次发送给 telemetry-collector-service 的 batch 数量 */
    private static final int TELEMETRY_DEFAULT_BATCH_SIZE = 1;

    /** 拆分resourceInstances后，调用telemetry-collector-service接口时的 resourceInstances 数量 */
    private static final int DEFAULT_SEND_NUM = 10000;

    /** 一次写入数据库的 batch 数量 */
    private static final int DB_DEFAULT_BATCH_SIZE = 10;

    /** 日志打印resource值时的最大个数 */
    private static final int RESOURCE_LOG_NUM = 300;

    /** 再创建一个实例时，可以创建的最大数量 */
    private static final int INSTANCE_MAX_SIZE = 240000;

    /** the hostPort range length: min port<->max port */
    private static final int HOST_PORT_RANGE_LENGTH = 2;

    /** 前缀 */
    private static final String PREFIX = "00000001";

    /** topN输入项的默认值 */
    private static final int TOPN_CAPACITY_DEFAULT = 2560;

    /** topN输入项的默认值 */
    private static final int TOPN_PERIOD_DEFAULT = 300;

    /** metricType的默认值 */
    private static final int TOPN_MGS_DEFAULT = 0;

    /** 判断是否为单个指标的配置项 */
    private static final String IS_METRIC_ID = "1";

    /** 判断是否为组指标的配置项 */
    private static final String IS_GROUP_METRIC_ID = "1";

    /** 判断是否为排序指标的配置项 */
    private static final String IS_SORT_METRIC_ID = "1";

    /** 流量指标id在metricType的第0位 */
    private static final int METRIC_ID_INDEX = 0;

    /** 组指标id在metricType的第1位 */
    private static final int GROUP_METRIC_ID_INDEX = 1;

    /** 排序指标id在metricType的第2位 */
    private static final int SORT_METRIC_ID_INDEX = 2;

    /** 获取流量指标值对应的key */
    private static final String METRIC_ID = "metricId";

    /** 获取topN开关值 */
    private static final String TOPN_KEY = "useTopN";

    /** 设置topN操作输入项 */
    private static final String ACTION_TOPN = "topN";

    /** 设置流量指标id的操作项 */
    private static final String TOPN_FILTER = "metricFilter";

    /** 空字符串 */
    private static final String EMPTY_STR = "";

    /** 使用默认值时的日志前缀 */
    private static final String EXCEPTION_IN_LOG = "Exception happens and use default number ";

    private UniCollectUtil() {}

    /**
     * 根据neId,查询netconf协议参数信息，优先走节点本身，走不通走common
     * 
     * @return Map&lt;String, NetConfProtocolParam&gt; 查询的netconf协议参数信息
     */
    public static Map<String, NetConfProtocolParam> getNeComm(List<NeCommParam> neCommParams) {
        // Returns null rather than an empty map when there is nothing to look up, so callers must
        // tell that apart from a map in which some elements are missing. Elements that get no
        // credential from either source are simply absent from the result.
        if (CollectionUtils.isEmpty(neCommParams)) {
            return null;
        }
        final int reqNeCommSize = neCommParams.size();
        Map<String, NetConfProtocolParam> neCommResultMap = new HashMap<>(reqNeCommSize);
        // Filled by fillNeIdUuidMap only after the IP pass, keyed by UUID and mapping back to
        // neId, so two elements sharing one UUID keep only the last neId.
        Map<String, String> neIdUuidMap = new HashMap<>(reqNeCommSize);
        // Maps neId to IP and skips elements with an empty IP, which later count as failures of
        // the first pass; a repeated neId keeps the last IP seen.
        Map<String, String> neIpMap = new HashMap<>(reqNeCommSize);
        fillCommonUuidMap(neCommParams, neIpMap);
        final List<String> neIdList = neCommParams.stream().map(NeCommParam::getNeId).collect(Collectors.toList());
        // Collects every neId the IP pass could not serve; it later selects which elements are
        // sent to the second source.
        List<String> failNeIds = new ArrayList<>(reqNeCommSize);
        if (CollectionUtils.isNotEmpty(neIdList)) {
            neIdList.forEach(neId -> {
                // An element missing from neIpMap yields the empty default, which the blank check
                // below treats like a blank IP.
                String neIp = MapUtils.getString(neIpMap, neId, EMPTY_STR);
                if (StringUtils.isBlank(neIp)) {
                    failNeIds.add(neId);
                    LOG.error("Get NetConf from NE Discovery failed and commonUuid is blank, NE: {}", neId);
                } else {
                    // 1. Get login-info from INV API
                    NetConfProtocolParam netConfProtocolParam = getNeCommByIp(neIp);
                    // Each element costs one synchronous REST call here, so a list of n elements
                    // with IPs makes n discovery requests before the batch fallback runs.
                    if (netConfProtocolParam != null) {
                        LOG.warn("Get NetConf from NE Discovery success, NE: {}", neId);
                        neCommResultMap.put(neId, netConfProtocolParam);
                    } else {
                        failNeIds.add(neId);
                        LOG.error("Get NetConf from NE Discovery failed, NE: {}, ip: {}", neId, neIp);
                    }
                }
            });
        }
        // 2. Get SSHCommParam from Common
        fillNeIdUuidMap(neCommParams, neIdUuidMap, failNeIds);
        // neIdUuidMap holds only failed elements that carry a non-empty UUID; failed elements
        // without one are never retried and stay absent from the result.
        if (MapUtils.isNotEmpty(neIdUuidMap)) {
            // All remaining UUIDs go out in a single request; a null or empty answer means none of
            // them got usable parameters.
            Map<String, NetConfProtocolParam> netConfProtocolParams = getNeCommFromCommon(neIdUuidMap.keySet());
            if (MapUtils.isEmpty(netConfProtocolParams)) {
                LOG.error("Get NetConf from Common with result all failed! NE: {}", JsonUtil.toJson(neCommParams));
            } else {
                List<String> succeedNeIdList = new ArrayList<>(netConfProtocolParams.size());
                fillSucceedNeIdList(netConfProtocolParams, neIdUuidMap, neCommResultMap, succeedNeIdList);
                // Success is judged by count alone: with three failed elements and three resolved
                // UUIDs, the fallback is reported as fully successful.
                if (failNeIds.size() == succeedNeIdList.size()) {
                    LOG.warn("Got NetConf from Common with result all successful! NE: {}", JsonUtil.toJson(neCommParams));
                } else {
                    // neIdList is a local list built by the stream above, so removing the resolved
                    // ids changes only what this warning prints.
                    neIdList.removeAll(succeedNeIdList);
                    LOG.warn("Got NetConf from Common with result partially successful! Succeed NE: {}, remain NE: {}",
                            succeedNeIdList, neIdList);
                }
            }
        }
        // Holds entries from both passes keyed by neId; fallback entries cannot overwrite IP
        // entries because the fallback covers only ids that failed the IP pass.
        return neCommResultMap;
    }

    private static void fillSucceedNeIdList(Map<String, NetConfProtocolParam> netConfProtocolParams,
            Map<String, String> neIdUuidMap, Map<String, NetConfProtocolParam> neCommResultMap,
            List<String> succeedNeIdList) {
        // Keys of netConfProtocolParams are UUIDs; each is translated back to its neId through
        // neIdUuidMap, so the shared result map stays keyed by neId.
        for (Map.Entry<String, NetConfProtocolParam> netConfProtocolParam : netConfProtocolParams.entrySet()) {
            String neId = neIdUuidMap.get(netConfProtocolParam.getKey());
            neCommResultMap.put(neId, netConfProtocolParam.getValue());
            succeedNeIdList.add(neId);
        }
        LOG.debug("Successfully adding the corresponding ne ID to succeedNeIdList");
    }

    private static void fillNeIdUuidMap(List<NeCommParam> neCommParams, Map<String, String> neIdUuidMap,
            List<String> failNeIds) {
        // Both conditions apply: elements that already succeeded by IP are left out, and elements
        // without a UUID cannot be queried in the second source, so neither is added.
        neCommParams.stream().filter(
                neCommParam -> StringUtils.isNotEmpty(neCommParam.getNeUuid()) && failNeIds.contains(neCommParam.getNeId()))
                .forEach(neCommParam -> neIdUuidMap.put(neCommParam.getNeUuid(), neCommParam.getNeId()));
        LOG.debug("Collect the NE which could not get netconf parameter");
    }

    private static void fillCommonUuidMap(List<NeCommParam> neCommParams, Map<String, String> commonUuidMap) {
        // The map is keyed by neId despite its parameter name; getNeComm passes neIpMap here.
        neCommParams.stream().filter(neCommParam -> StringUtils.isNotEmpty(neCommParam.getNeIp()))
                .forEach(neCommParam -> commonUuidMap.put(neCommParam.getNeId(), neCommParam.getNeIp()));
        LOG.debug("Iterate over the list neCommParams to fill data to commonUuidMap");
    }

    /**
     * 根据ip，查询对应的netconf协议参数信息
     *
     * @return NetConfProtocolParam netconf协议参数信息
     */
    private static NetConfProtocolParam getNeCommByIp(final String neIp) {
        // Builds the filter the login-info endpoint reads. filterData is a JSON object holding the
        // IP as a one-element list, bound to the :ip_addr placeholder in filterDsc, and the whole
        // filter is serialized once more as the filter query parameter.
        Map<String, Object> filterData = Maps.newHashMap();
        filterData.put("ip_addr", Collections.singletonList(neIp));
        Map<String, Object> filter = Maps.newHashMap();
        filter.put("filterData", JsonUtil.toJson(filterData));
        filter.put("filterDsc", "ip_addr in (:ip_addr)");

        RestfulParametes restfulParametes = new RestfulParametes();

        restfulParametes.put("filter", JsonUtil.toJson(filter));

        // Restricts the response to the four columns read below, joined into a comma-separated
        // fields parameter.
        final String fields = StringUtils.join(new String[]{"protocol", "port_number", "user_name", "password"}, ',');
        restfulParametes.put("fields", fields);

        try {
            RestfulResponse rsp = HttpUtil.getRestfulProxy()
                    .get("/rest/resdiscoveryservice/v1/resources/login-info", restfulParametes);
            if (null != rsp) {
                // Only a 200 response is parsed. Any other status, or a null response, returns
                // null at once, while an exception or a body with no qualifying row reaches the
                // shared failure log at the end.
                if (200 == rsp.getStatus()) {
                    // Parsed into a plain String-keyed map through MapTypeReference, the Jackson
                    // type token declared at the bottom of the class.
                    final Map<String, Object> invRsp =
                            JsonUtil.fromJson(rsp.getResponseContent(), new MapTypeReference());
                    // A missing objects entry is only logged; safeCast then returns an empty list,
                    // the loop does nothing and the method ends in the failure path.
                    if (null == invRsp.get("objects")){
                        LOG.error("neIp {} getNeCommByIp from inv but cannot get objects from rsp",neIp);
                    }

                    final List<Map<String, Object>> meList = UniCollectUtil.safeCast(invRsp.get("objects"));
                    // The first row that passes every check wins, so later rows for the same IP
                    // are ignored.
                    for (Map<String, Object> relMap : meList) {
                        // A row qualifies only when protocol equals the String "3" and port, user
                        // and password are all present; a numeric protocol value does not match,
                        // because equals compares against a String.
                        boolean flag = "3".equals(relMap.get("protocol")) && null != relMap.get("port_number");
                        if (flag && null != relMap.get("password") && null != relMap.get("user_name")) {
                            NetConfProtocolParam netConfParam = new NetConfProtocolParam();
                            // The cast expects the JSON parser to have produced an Integer for
                            // port_number.
                            netConfParam.setPort((Integer) relMap.get("port_number"));
                            netConfParam.setUserName((String) relMap.get("user_name"));
                            // The stored password is decoded by EncryptionUtil before use; a
                            // CipherException here is caught below, and the method then returns
                            // null.
                            netConfParam.setPsKey(String.copyValueOf(
                                    EncryptionUtil.decode(((String) relMap.get("password")).toCharArray())));
                            return netConfParam;
                        }
                    }
                }
                else{
                    LOG.error("neIp {} getNeCommByIp from inv but status is {}",neIp,rsp.getStatus());
                    return null;
                }
            }
            else{
                LOG.error("neIp {} getNeCommByIp from inv but rsp is null",neIp);
                return null;
            }
        } catch (CipherException | ServiceException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error("neIp {} getNeCommByIp from inv exception: {}", neIp, e.getMessage());
            }
        }
        // Reached after a caught exception or when no row qualified.
        LOG.error("neIp {} getNeCommByIp failed!",neIp);
        return null;
    }

    /**
     * 从objectList转化为List<Map<String, Object>>
     * 
     * @param objectList object类型的数据
     * @return object转化得到的List<Map<String, Object>
     */
    private static List<Map<String, Object>> safeCast(final Object objectList) {
        // Accepts any input: a non-List yields an empty list, non-Map elements are dropped, and
        // entries whose key is not a String are left out of the copied map. For example, a list
        // holding a map with keys "a" and 2 plus a plain string becomes a list with one map
        // holding only "a".
        final List<Map<String, Object>> meList = new ArrayList<>();
        if (objectList instanceof List) {
            for (Object map : (List<?>) objectList) {
                if (map instanceof Map) {
                    Map<?, ?> tempMap = (Map<?, ?>) map;
                    final Map<String, Object> elemMap = new HashMap<>();
                    tempMap.forEach((key, value) -> {
                        if (key instanceof String) {
                            String key1 = (String) key;
                            elemMap.put(key1, value);
                        }
                    });
                    meList.add(elemMap);
                }
            }
        }
        return meList;
    }

    /**
     * 通过common获取netconf协议参数信息
     *
     * @param neIdUuids 设备uuid集合
     * @return Map<String, NetConfProtocolParam> 查询的netconf协议参数信息
     */
    private static Map<String, NetConfProtocolParam> getNeCommFromCommon(Set<String> neIdUuids) {
        // Get SSHCommParam from common
        Map<String, CommuParamContent> sshCommParamMap = getSSHCommParamFromCommon(neIdUuids);
        // An empty map from the query, which covers both an empty body and a ServiceException,
        // becomes null here, and getNeComm reads that as a total failure.
        if (MapUtils.isEmpty(sshCommParamMap)) {
            LOG.warn("Get SSHCommParam failed!");
            return null;
        }
        // Convert SSHCommParam to NetConfProtocolParam
        return getNetConfProtocolParam(neIdUuids, sshCommParamMap);
    }

    /**
     * 通过common获取ssh参数信息
     * 
     * @return Map<String, CommuParamContent> 查询的ssh参数信息
     */
    private static Map<String, CommuParamContent> getSSHCommParamFromCommon(Set<String> neIdUuids) {
        RestfulParametes params = new RestfulParametes();
        // One call carries every fallback UUID, with a timeout of 1800000 and the body size raised
        // to Integer.MAX_VALUE.
        params.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        RestfulOptions options = new RestfulOptions();
        options.setRestTimeout(1800000);
        options.setBodySize(Integer.MAX_VALUE);
        Map<String, String> param = new HashMap<>();
        // resids is the UUIDs joined with commas, and commuparam-type restricts the answer to
        // NETCONF parameters.
        param.put("resids", StringUtils.join(neIdUuids.toArray(), ","));
        param.put("commuparam-type", "NETCONF");
        final String queryUrl = "/rest/neresmgmtservice/v1/necommuparams";
        params.setParamMap(param);
        final Map<String, CommuParamContent> result = new HashMap<>(neIdUuids.size());
        Map<String, List<NeCommuParam>> invRsp;
        try {
            RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful()).get(queryUrl, params, options);
            // checkResponse runs on the response before its content is read; a ServiceException
            // from the call or from the check returns the empty result through the catch below.
            CommonUtil.checkResponse(queryUrl, response);
            if (StringUtils.isNotEmpty(response.getResponseContent())) {
                invRsp = JsonUtil.fromJson(response.getResponseContent(), new MapTypesReference());
            } else {
                LOG.warn("getSSHCommParamFromCommon request failed! responseContent() is Empty");
                return result;
            }
        } catch (ServiceException e) {
            LOG.error("getSSHCommParamFromCommon request failed! exception occured", e);
            return result;
        }
        // The parsed body is expected to hold the parameter list under neCommuParams. Only
        // requested UUIDs that have content are kept, and any requested UUID that is not returned
        // is logged below but not treated as an error.
        final Map<String, CommuParamContent> commonResult =
                getSSHCommParamByResId(invRsp.get("neCommuParams"), neIdUuids);
        result.putAll(commonResult);
        List<String> failedResIdList = new ArrayList<>(neIdUuids);
        failedResIdList.removeAll(commonResult.keySet());
        if (CollectionUtils.isNotEmpty(failedResIdList)) {
            LOG.warn("SSH Communication Parameters Cannot Be Queried on the Common! failedResIdList = {}",
                    JsonUtil.toJson(failedResIdList));
        }
        return result;
    }

    /**
     * Jackson type token that lets the neresmgmtservice body be parsed as a map from names to
     * NeCommuParam lists; getSSHCommParamFromCommon reads its neCommuParams entry.
     */
    public static class MapTypesReference extends TypeReference<Map<String, List<NeCommuParam>>> {}

    /**
     * 提取对应resId的SSHCommParam,若缺少对应的resID的SSHCommuParamContent,则此条信息没有
     * 
     * @param neCommuParams common返回的resIds的连接协议参数
     * @param neIdUuids 设备uuid集合
     * @return 若对应的SSHCommParamContent存在，则返回resID-SSHCommParamContent的map
     */
    private static Map<String, CommuParamContent> getSSHCommParamByResId(List<NeCommuParam> neCommuParams,
            Set<String> neIdUuids) {
        // Entries for UUIDs that were not requested, or that have no content, are skipped; a UUID
        // listed twice keeps the last content.
        Map<String, CommuParamContent> sshCommParamMap = new HashMap<>(neCommuParams.size());
        for (NeCommuParam neCommuParam : neCommuParams) {
            if (neIdUuids.contains(neCommuParam.getNeResId()) && (null != neCommuParam.getCommuParamContent())) {
                sshCommParamMap.put(neCommuParam.getNeResId(), neCommuParam.getCommuParamContent());
            }
        }
        return sshCommParamMap;
    }

    /**
     * 获取netconf协议参数信息
     *
     * @param uuids 设备uuid集合
     * @return Map<String, NetConfProtocolParam> 查询的netconf协议参数信息
     */
    private static Map<String, NetConfProtocolParam> getNetConfProtocolParam(Set<String> uuids,
            Map<String, CommuParamContent> sshCommParamMap) {
        // Each UUID is converted on its own. It is skipped, with an error log, when it lacks a
        // user or password, has an unparsable or non-positive port, or its password cannot be
        // decoded, so the result holds only complete parameters.
        Map<String, NetConfProtocolParam> netConfProtocolParamMap = new HashMap<>(uuids.size());
        for (String uuid : uuids) {
            CommuParamContent sshCommParam = sshCommParamMap.get(uuid);
            if (null == sshCommParam || StringUtils.isEmpty(sshCommParam.getUserName()) || StringUtils.isEmpty(sshCommParam.getPwd())) {
                LOG.error("SSHCommParam is null or without user/pwd for resourceID: {}!", uuid);
                continue;
            }

            int port;
            try {
                // getPort can raise NumberFormatException, which is caught so that one bad port
                // skips only this element.
                port = sshCommParam.getPort();
            } catch (final NumberFormatException e) {
                LOG.error("SSHCommParam port is not a valid number for resourceID: {}", uuid);
                continue;
            }
            // A port of 0 is rejected as well, since the test is <= 0.
            if (port <= 0) {
                LOG.error("SSHCommParam port is less than 0 for resourceID: {}", uuid);
                continue;
            }

            String pswd;
            try {
                // A password starting with PREFIX is treated as encoded and decoded; any other
                // value is used as stored. A decoding failure sets pswd to null, which the check
                // below turns into a skip.
                if (sshCommParam.getPwd().startsWith(PREFIX)) {
                    pswd = String.copyValueOf(EncryptionUtil.decode(sshCommParam.getPwd().toCharArray()));
                } else {
                    pswd = sshCommParam.getPwd();
                }
            } catch (final CipherException ce) {
                LOG.error("CipherException of SSHCommParam for resourceID: {}, message: {}", uuid, ce.getMessage());
                pswd = null;
            }
            if (pswd == null) {
                LOG.error("SSHCommParam.password is null or empty for resourceID: {}", uuid);
                continue;
            }
            NetConfProtocolParam netConfProtocolParam = new NetConfProtocolParam();
            netConfProtocolParam.setUserName(sshCommParam.getUserName());
            netConfProtocolParam.setPsKey(pswd);
            netConfProtocolParam.setPort(port);
            netConfProtocolParamMap.put(uuid, netConfProtocolParam);
        }
        return netConfProtocolParamMap;
    }

    /**
     * 组装SB创建unify实例需要的参数
     * @param instanceRequest 创建unify实例的参数
     * @param resInstances 资源实例列表
     * @param topNConfigList topN配置项
     * @return SB创建unify实例需要的参数
     */
    public static CollectorInstanceParam combineSBCreateRequest(
            UniInstanceRequest instanceRequest, List<NeResInstance> resInstances, List<Map<String, Object>> topNConfigList) {
        // Maps the request onto the collector parameters: an indicator-group request selects the
        // GROUP raw metric type, every other request selects ITEM, and the period is cast to int.
        final CollectorInstanceParam instanceParam = new CollectorInstanceParam();
        instanceParam.setAppName("misaRa");
        instanceParam.setNeResType(instanceRequest.getNeResType());
        instanceParam.setNeResInstances(resInstances);
        instanceParam.setRawMetricType(instanceRequest.isIndicatorGrp() ?
                CollectorInstanceParam.RawMetricTypeEnum.GROUP : CollectorInstanceParam.RawMetricTypeEnum.ITEM);
        instanceParam.setRawMetrics(instanceRequest.getCollectRawMetricList());
        instanceParam.setCollectInterval((int) instanceRequest.getPeriod());

        // Plugin ids come from the pluginId config map under channelPlugin and sinkPlugin. For the
        // NetStream type both keys get the suffix NetStream, so the lookups become
        // channelPluginNetStream and sinkPluginNetStream.
        Map<String, String> pluginIds = ConfigMgr.getConfigMap("pluginId");
        Plugin channelPlugins = new Plugin();
        String channelPlugin = "channelPlugin";
        String sinkPluginStr = "sinkPlugin";
        if ("NetStream".equals(instanceRequest.getNeResType())) {
            channelPlugin = channelPlugin + "NetStream";
            // Only NetStream channel plugins carry a param, the JSON actions string built from
            // topNConfigList; other types leave it unset.
            channelPlugins.setParam(loadNetStreamTopN(topNConfigList));
            sinkPluginStr = sinkPluginStr + "NetStream";
        }
        // An empty or missing channel id is sent as null, whereas the sink id below falls back to
        // ODAE.
        channelPlugins.setId(StringUtils.isEmpty(pluginIds.get(channelPlugin)) ? null : pluginIds.get(channelPlugin));
        instanceParam.setChannelPlugins(Collections.singletonList(channelPlugins));

        Plugin sinkPlugin = new Plugin();
        sinkPlugin.setId(StringUtils.isEmpty(pluginIds.get(sinkPluginStr)) ? "ODAE" : pluginIds.get(sinkPluginStr));
        instanceParam.setSinkPlugin(sinkPlugin);

        // Only the first instance's extend data is copied onto the instance parameters; entries of
        // later instances are not merged.
        if (CollectionUtils.isNotEmpty(resInstances)) {
            Map<String, String> resInsExtendData = resInstances.get(0).getExtendData();
            instanceParam.getExtendData().putAll(resInsExtendData);
        }
        return instanceParam;
    }

    /**
     * 给Action赋值
     * @param configList topN配置项
     * @return 设置topN操作项
     */
    private static String loadNetStreamTopN(List<Map<String, Object>> configList) {
        // Walks the config entries. Entries whose metricId is capacity or period set TopN sizes
        // from their metricType value, using 2560 and 300 when it is absent. Every other entry is
        // a metric, and its metricType bits file its id into the metric, group and sort lists.
        TopN topN = new TopN();
        List<String> metricIds = new ArrayList<>();
        List<String> groupMetricIds = new ArrayList<>();
        List<String> sortMetricIds = new ArrayList<>();

        for (Map<String, Object> configMap : configList) {
            switch (MapUtils.getString(configMap, METRIC_ID)) {
                case "capacity": topN.setCapacity(MapUtils.getInteger(configMap, "metricType", TOPN_CAPACITY_DEFAULT));
                    break;
                case "period": topN.setPeriod(MapUtils.getInteger(configMap, "metricType", TOPN_PERIOD_DEFAULT));
                    break;
                default:
                    // metricType is read as a bit string from the most significant digit: digit 0
                    // marks a metric, digit 1 a group metric, and digit 2 a sort metric. For
                    // example, 6 is "110", which means metric and group, and 5 is "101", which
                    // means metric and sort. Shorter bit strings are padded with leading zeros to
                    // three digits, so 0 marks nothing and 1 ("001") only a sort metric.
                    char[] metricTypes = StringUtils.leftPad(Integer.toBinaryString(
                            MapUtils.getInteger(configMap, "metricType", TOPN_MGS_DEFAULT)),
                            SORT_METRIC_ID_INDEX + 1, '0').toCharArray();
                    // Only the first three characters are read, so values above 7 keep their
                    // leading bits: 8 is "1000" and marks a metric only, while 12 is "1100" and
                    // marks metric and group.
                    if (IS_METRIC_ID.equals(String.valueOf(metricTypes[METRIC_ID_INDEX]))) {
                        metricIds.add(MapUtils.getString(configMap, METRIC_ID));
                    }
                    if (IS_GROUP_METRIC_ID.equals(String.valueOf(metricTypes[GROUP_METRIC_ID_INDEX]))) {
                        groupMetricIds.add(MapUtils.getString(configMap, METRIC_ID));
                    }
                    if (IS_SORT_METRIC_ID.equals(String.valueOf(metricTypes[SORT_METRIC_ID_INDEX]))) {
                        sortMetricIds.add(MapUtils.getString(configMap, METRIC_ID));
                    }
                    break;
            }
        }
        // Group ids are set only when some exist, and only the first sort metric is used, so a
        // second entry with the sort bit has no effect.
        if (CollectionUtils.isNotEmpty(groupMetricIds)) {
            topN.setGroupMetricIds(groupMetricIds);
        }
        if (CollectionUtils.isNotEmpty(sortMetricIds)) {
            topN.setSortMetricId(sortMetricIds.get(0));
        }
        // The metricFilter action always comes first and is added even when metricIds is empty;
        // the topN action follows only when the useTopN config value is exactly "1".
        MetricFilter metricFilter = new MetricFilter();
        metricFilter.setMetricIds(metricIds);
        int initialCapicity = 2;
        List<Action> actions = new ArrayList<>(initialCapicity);
        actions.add(new Action(TOPN_FILTER, metricFilter));
        String useTopN = MapUtils.getString(ConfigMgr.getConfigMap(TOPN_KEY), TOPN_KEY);
        if (StringUtils.isNotEmpty(useTopN) && IS_METRIC_ID.equals(useTopN)) {
            actions.add(new Action(ACTION_TOPN, topN));
        }
        // The result is double encoded: the actions list is serialized to a JSON string and stored
        // as the string value of actions inside a second JSON object.
        Map<String, String> param = new HashMap<>();
        param.put("actions", JsonUtil.toJson(actions));
        return JsonUtil.toJson(param);
    }

    /**
     * 日志打印的地方设置 password 脱敏
     * @param rawData 需要脱敏的元数据
     * @return 脱敏后的字符串
     */
    public static String maskData(CollectorInstanceParam rawData) {
        // Masking is applied to the caller's objects before serialization, so each non-null
        // cliParam of rawData still holds the mask after this call, and the copy made next carries
        // it too.
        if (rawData != null && CollectionUtils.isNotEmpty(rawData.getNeResInstances())) {
            for (NeResInstance neResInstance : rawData.getNeResInstances()) {
                if (neResInstance == null) {
                    continue;
                }
                NetConfProtocolParam netConfParam = neResInstance.getCliParam();
                if (netConfParam != null) {
                    netConfParam.setPsKey(MASK_STRING);
                }
            }
        }
        // Serializing and parsing back yields a separate copy, so the list truncation below leaves
        // the caller's resource items untouched.
        String jsonStr = JsonUtil.toJson(rawData);
        CollectorInstanceParam param = JsonUtil.fromJson(jsonStr, CollectorInstanceParam.class);
        final int resLogNum = UniCollectUtil.getResLogNum();
        List<NeResInstance> neResInstances = param.getNeResInstances();
        for (NeResInstance neResInstance : neResInstances) {
            NeResource neResource = neResInstance.getNeResource();
            if (neResource != null) {
                List<NeResourceItem> neResourceValues = neResource.getNeResourceValues();
                // With the default limit of 300, a list of 450 items is replaced by a single item
                // whose resName is "450 objects", while a list of exactly 300 is logged in full.
                int size = neResourceValues.size();
                if (size > resLogNum) {
                    LOG.warn("The NeResourceItem list size is {}, and not print to avoid too long log!", size);
                    neResourceValues.clear();
                    NeResourceItem oneNeResourceItem = new NeResourceItem();
                    oneNeResourceItem.setResName(String.valueOf(size) + " objects");
                    neResourceValues.add(oneNeResourceItem);
                }
            }
        }
        jsonStr = JsonUtil.toJson(param);
        return jsonStr;
    }

    /**
     * 通过资源类型id断言获取通过发现批量查询接口的消息类型
     * @param resTypeId 资源类型id
     * @return 查询批量的名字
     */
    public static String getInvResIdByNodeId(String resTypeId) {
        // Returns the value mapped to resTypeId in the inventoryResType config map, or resTypeId
        // itself when there is no entry or the entry is empty.
        String configValue = ConfigMgr.getConfigMap("inventoryResType").get(resTypeId);
        if (null != configValue && !configValue.isEmpty()) {
            LOG.debug("Access the bulk type based on the corresponding resource type ID");
            return configValue;
        }
        return resTypeId;
    }

    /**
     * 是否需要校验监控状态
     * @param resTypeId 资源类型id
     * @return boolean
     */
    public static boolean isCheckMonitorStatus(String resTypeId) {
        // The check is on by default: only the value "false", in any letter case, switches it off,
        // so a missing entry or any other text yields true.
        return !"false".equalsIgnoreCase(ConfigMgr.getConfigMap("checkMonitorStatus").get(resTypeId));
    }

    /**
     * 是否需要进行netconf连接校验
     * @param resTypeId 资源类型id
     * @return boolean
     */
    public static boolean isNeedNetConfProtocolParam(String resTypeId) {
        // Same rule as isCheckMonitorStatus, read from the checkNetConfProtocol map.
        return !"false".equalsIgnoreCase(ConfigMgr.getConfigMap("checkNetConfProtocol").get(resTypeId));
    }

    /**
     * 是否需要网元状态校验
     * @param resTypeId 资源类型id
     * @return boolean
     */
    public static boolean isNeedCheckNeStatus(String resTypeId) {
        // Same rule again, read from the checkNeStatus map.
        return !"false".equalsIgnoreCase(ConfigMgr.getConfigMap("checkNeStatus").get(resTypeId));
    }

    /**
     * 获取一次发送给telemetry-collector-service的batch数量，默认值为1
     *
     * @return 获取的值，如果异常使用默认的1
     */
    public static int getTelemetryBatchNum() {
        try {
            // A missing key reaches Integer.parseInt as null, which throws NumberFormatException,
            // so both absent and non-numeric values fall back to the default.
            return Integer.parseInt(ConfigMgr.getConfigMap("telemetryBatch").get("telemetrynum"));
        } catch (NumberFormatException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error(EXCEPTION_IN_LOG + String.valueOf(TELEMETRY_DEFAULT_BATCH_SIZE));
            }
            return TELEMETRY_DEFAULT_BATCH_SIZE;
        }
    }

    /**
     * 获取一次写入数据库的batch数量，默认值为10
     *
     * @return 获取的值，如果异常使用默认的10
     */
    public static int getDBBatchNum() {
        try {
            // Reads dbnum from the same telemetryBatch map, with the same fallback for missing or
            // non-numeric values.
            return Integer.parseInt(ConfigMgr.getConfigMap("telemetryBatch").get("dbnum"));
        } catch (NumberFormatException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error(EXCEPTION_IN_LOG + String.valueOf(DB_DEFAULT_BATCH_SIZE));
            }
            return DB_DEFAULT_BATCH_SIZE;
        }
    }

    /**
     * 获取日志打印resource值时的最大个数，默认值为300
     *
     * @return 获取的值，如果异常使用默认的300
     */
    private static int getResLogNum() {
        try {
            // Supplies maskData's truncation limit from resourcelognum in telemetryBatch,
            // defaulting to 300 under the same fallback rule.
            return Integer.parseInt(ConfigMgr.getConfigMap("telemetryBatch").get("resourcelognum"));
        } catch (NumberFormatException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error(EXCEPTION_IN_LOG + String.valueOf(RESOURCE_LOG_NUM));
            }
            return RESOURCE_LOG_NUM;
        }
    }

    /**
     * 作为资源对应实例个数的校验，一次可创建创建的实例数，默认值为240000
     *
     * @return 获取的值，如果异常使用默认的240000
     */
    public static int getInstanceMaxNum() {
        try {
            // Reads instancenum from the limitation map rather than telemetryBatch.
            return Integer.parseInt(ConfigMgr.getConfigMap("limitation").get("instancenum"));
        } catch (NumberFormatException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error(EXCEPTION_IN_LOG + String.valueOf(INSTANCE_MAX_SIZE));
            }
            return INSTANCE_MAX_SIZE;
        }
    }

    /**
     * 在进行一次发送的资源实例数，默认值为10000
     *
     * @return 获取的值，如果异常使用默认的10000
     */
    public static int getTelemetrySendNum() {
        try {
            // Reads sendnum from telemetryBatch, with the same fallback as the other batch
            // settings.
            return Integer.parseInt(ConfigMgr.getConfigMap("telemetryBatch").get("sendnum"));
        } catch (NumberFormatException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error(EXCEPTION_IN_LOG + String.valueOf(DEFAULT_SEND_NUM));
            }
            return DEFAULT_SEND_NUM;
        }
    }

    /**
     * 由资源类型id获取支持监控的版本或型号
     *
     * @param resTypeId 资源类型id
     * @return Set<String> 支持监控的版本或型号
     */
    public static Set<String> getSupportNeType(String resTypeId) {
        // Returns the set held for resTypeId in the supportNeType key map, or null under the usual
        // Map contract when the type has no entry.
        return ConfigMgr.getKeysByResType("supportNeType").get(resTypeId);
    }

    /**
     * 将界面输入项转化为数据库字段
     *
     * @param columnkey 界面输入项的字段
     * @return 转化后的数据库字段
     */
    public static String transferColumn(String columnkey) {
        final String transferKey;
        // Matching is case-insensitive, so HOSTPORT maps to dev_group; any other key, including
        // null, is returned unchanged.
        if ("senderIp".equalsIgnoreCase(columnkey)) {
            transferKey = "dev_subscriber";
        } else if ("hostPort".equalsIgnoreCase(columnkey)) {
            transferKey = "dev_group";
        } else {
            LOG.debug("Not need to transfer");
            transferKey = columnkey;
        }
        return transferKey;
    }

    /**
     * 判断创建实例时的导出端口是否在配置的范围内
     *
     * @param port 创建实例时的导出端口
     * @return 判断结果
     */
    public static boolean isHostPortInRange(int port) {
        // Each configured entry must read begin-end, and both bounds are inclusive, so "1000-2000"
        // matches both 1000 and 2000. Entries that are empty, split into other than two parts or
        // hold non-numbers are logged and skipped, and the first matching entry returns true.
        Set<String> hostPortRanges = ConfigMgr.getKeysByResType("limitation").get("hostportrange");
        for (String hostPortRange : hostPortRanges) {
            if (StringUtils.isNotEmpty(hostPortRange)) {
                // Splitting "1000-2000-3000" gives three parts, which fails the length check.
                String[] hostPortRangeArray = hostPortRange.split("-");
                if (hostPortRangeArray.length == HOST_PORT_RANGE_LENGTH) {
                    try {
                        int beginPort = Integer.parseInt(hostPortRangeArray[0]);
                        int endPort = Integer.parseInt(hostPortRangeArray[1]);
                        if (beginPort <= port && port <= endPort) {
                            return true;
                        }
                    } catch (NumberFormatException e) {
                        LOG.error("The hostPortRange is invalid number.");
                    }
                } else {
                    LOG.error("The hostPortRange is invalid config.");
                }
            } else {
                LOG.error("Cannot get the hostPortRange and return false.");
            }
        }
        return false;
    }

    /**
     * 获取已有实例中在范围内的导出端口，没有时可使用默认导出端口
     *
     * @param existResInstances 已存在的实例
     * @param isNeedDefault 是否需要使用默认导出端口
     * @return 获取的导出端口
     */
    public static int getHostPort(List<ResourceInstanceModel> existResInstances, boolean isNeedDefault) {
        // Returns an in-range port already used by an existing instance, otherwise the configured
        // default when isNeedDefault is set, otherwise 0; non-numeric devGroup values are ignored.
        int hostPort = 0;
        if (CollectionUtils.isNotEmpty(existResInstances)) {
            Set<Integer> existsHostPorts = new HashSet<>();
            for (ResourceInstanceModel model : existResInstances) {
                try {
                    existsHostPorts.add(Integer.valueOf(model.getDevGroup()));
                } catch (NumberFormatException e) {
                    LOG.warn("The value {} is not a number and ignore!", model.getDevGroup());
                }
            }
            // The ports sit in a HashSet, so when several are in range, which one is returned does
            // not follow the order of existResInstances.
            for (Integer onePort : existsHostPorts) {
                if (UniCollectUtil.isHostPortInRange(onePort)) {
                    hostPort = onePort;
                    break;
                }
            }
        }
        // A value of 0 doubles as "none found". The default is read from extendNeKeyDefaultValue
        // and parsed without a catch, so a non-numeric value throws NumberFormatException to the
        // caller.
        if ((0 == hostPort) && isNeedDefault) {
            hostPort = Integer.parseInt(ConfigMgr.getConfigMap("extendNeKeyDefaultValue").get("50000_hostPort"));
        }
        return hostPort;
    }

    /**
     * 从资源数据中获取设备的软件版本
     *
     * @param invData 资源数据集合
     * @return 设备的软件版本
     */
    public static String getNeV8VersionByInvData(Map<String, Object> invData) {
        // Tries the keys 1264, 1019, softwareVersion, 1018 and osVersion in that order and takes
        // the first non-empty value; neIp is read only for the failure log.
        String neIp = MapUtils.getString(invData, "1012", EMPTY_STR);
        String softwareVersion = Objects.toString(invData.get("1264"), null);
        LOG.warn("get the software version for 1264: {}.", softwareVersion);
        if (StringUtils.isEmpty(softwareVersion)) {
            LOG.error("Failed to get the software version for 1264, now get it from 1019.");
            softwareVersion = Objects.toString(invData.get("1019"), null);
        }
        if (StringUtils.isEmpty(softwareVersion)) {
            softwareVersion = Objects.toString(invData.get("softwareVersion"), null);
            if (StringUtils.isEmpty(softwareVersion)) {
                softwareVersion = Objects.toString(invData.get("1018"), null);
                if (StringUtils.isEmpty(softwareVersion)) {
                    softwareVersion = Objects.toString(invData.get("osVersion"), null);
                }
            }
        }
        if (StringUtils.isEmpty(softwareVersion)) {
            LOG.error("Failed to get the software version for NE {}.", neIp);
            return null;
        }
        String neVersion = softwareVersion;
        // Extracts the text between the first "V8" and "(VRPV8" when "V8" occurs after position 0
        // and before the marker. For example, "ABC V800R012 (VRPV8 x)" has beginIndex 4 and
        // endIndex 13, which gives "V800R012", while a value already starting with "V8" has
        // beginIndex 0 and is kept whole.
        final int beginIndex = softwareVersion.indexOf("V8");
        final int endIndex = softwareVersion.indexOf("(VRPV8");
        if (0 < beginIndex && beginIndex < endIndex) {
            neVersion = softwareVersion.substring(beginIndex, endIndex).trim();
        }
        // A result that starts with none of V8, V3 or V1 goes to the ATN path, which receives the
        // original full string rather than neVersion.
        if (!neVersion.startsWith("V8") && !neVersion.startsWith("V3") && !neVersion.startsWith("V1")) {
            return getAtnNeVersion(invData, softwareVersion);
        }
        return neVersion;
    }

    private static String getAtnNeVersion(Map<String, Object> invData, String softwareVersion) {
        // productName is read from 1017, falling back to the text of productName. Only names
        // containing ATN are parsed, returning the trimmed text from the first "V3" to "(VRPV8"
        // under the same position rules as the V8 case; everything else returns null with an error
        // log.
        String productName = Objects.toString(invData.get("1017"), String.valueOf(invData.get("productName")));
        if (null != productName && productName.contains("ATN")) {
            final int atnBeginIndex = softwareVersion.indexOf("V3");
            final int atnEndIndex = softwareVersion.indexOf("(VRPV8");
            if (0 < atnBeginIndex && atnBeginIndex < atnEndIndex) {
                return softwareVersion.substring(atnBeginIndex, atnEndIndex).trim();
            }
        }
        LOG.error("cannot get productName when send unicollect");
        return null;
    }

    /**
     * 映射转换类
     */
    private static class MapTypeReference extends TypeReference<Map<String, Object>> {}

}
