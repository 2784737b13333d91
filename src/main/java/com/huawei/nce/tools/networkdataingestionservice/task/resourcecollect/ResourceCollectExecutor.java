/*
 * Runs on-demand queries that list a network element's boards, or the log files on chosen boards.
 * Each public entry point looks up the element's product type through the inventory service. It
 * then finds the single matching collect item in the extended parameters of installed fault
 * plugins and builds a one-shot collection instance. It waits, with a timeout, on a single-thread
 * pool for the result, then maps the returned rows into the response object. A static lock and a
 * static busy flag are shared by both query kinds, so a board query and a log query never run at
 * the same time.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.resourcecollect;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.tools.networkdataingestionservice.collector.CollectInstanceSupport;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTaskUniCollectErrorCodeRelation;
import com.huawei.nce.tools.networkdataingestionservice.dao.PluginDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.PluginPO;
import com.huawei.nce.tools.networkdataingestionservice.model.BuildInstanceParam;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectMetric;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectPlugin;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectionOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.FileTransParam;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBoardResource;
import com.huawei.nce.tools.networkdataingestionservice.model.NeLogFile;
import com.huawei.nce.tools.networkdataingestionservice.model.NeSelectedAllParam;
import com.huawei.nce.tools.networkdataingestionservice.model.PipelineConfig;
import com.huawei.nce.tools.networkdataingestionservice.model.PipelineConfigInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.PluginConfig;
import com.huawei.nce.tools.networkdataingestionservice.model.QueryNeBoardsResult;
import com.huawei.nce.tools.networkdataingestionservice.model.QueryNeLogFilesResult;
import com.huawei.nce.tools.networkdataingestionservice.model.resource.NeResourceInfoResult;
import com.huawei.nce.tools.networkdataingestionservice.model.update.CollectItemInfo;
import com.huawei.nce.tools.networkdataingestionservice.util.EnvsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.InventoryUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.collection.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.hfs.HFSConstant;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.task.TaskConfigUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 *
 * 同一时间只能允许一个单板或者日志查询操作
 *
 */
public class ResourceCollectExecutor {
    private static final Logger LOGGER = NICLogFactory.getLogger(ResourceCollectExecutor.class);

    /**
     * 使用对象锁处理单板
     */
    private static final Object LOCK = new Object();

    /**
     * 当前正在进行单板操作线程池
     */
    private static final ExecutorService RESOURCEPOLL = Executors.newFixedThreadPool(1);

    /**
     * 查询单板最大等待时间
     */
    private static final Long TOTAL_TIME = TaskConfigUtil.getInstance().getNeQueryResourceTimeoutInterval();

    /**
     * 查询日志最大等待时间
     */
    private static final Long QUERY_LOG_TOTAL_TIME = TaskConfigUtil.getInstance().getNeQueryLogResourceTimeoutInterval();

    /**
     * T传输选中单板最多150个
     */
    private static final int TRANS_BID_NUM_MAX = 150;

    /**
     * IP传输选中单板最多300个
     */
    private static final int IP_BID_NUM_MAX = 300;

    /**
     * 是否正在查询单板或日志
     */
    private static boolean collectingResource = false;

    /**
     * 采集单板信息
     *
     * @param neId 网元id
     * @return 批量查询结果 包含所有查询结果
     */
    public QueryNeBoardsResult collectBoardResource(String userId, String neId) {
        // Runs a fixed chain of steps and returns as soon as one fails, each failure with its own
        // error code: reject when busy, load the element, resolve the collect item, then query.
        // Only the final step can return board data.
        LOGGER.info("Collect board resource start");
        QueryNeBoardsResult queryNeBoardsResult = new QueryNeBoardsResult();
        // 检查是否有其他单板或日志查询动作在执行，如果有返回错误
        if (isCollectingResource()) {
            LOGGER.error("Other boards or logs are being queried. Please try again later.");
            // The busy flag is read here without holding LOCK, so this only rejects quickly while
            // a query is already running. A caller that passes this check before the flag is set
            // will block on LOCK instead.
            queryNeBoardsResult.setErrorCode(EnumTaskErrorCode.QUERY_BOARD_LOG_FAILED.getValue());
            return queryNeBoardsResult;
        }

        // 根据neId获取网元信息,包括productType
        List<NeBaseInfo> allNeInfos = getNeInfo(userId, neId);
        // getNeInfo never returns null, so an empty list means the inventory returned nothing for
        // this neId.
        if (CollectionUtils.isEmpty(allNeInfos)) {
            LOGGER.error("Query inventory ne resources failed, neId: {}", neId);
            queryNeBoardsResult.setErrorCode(EnumTaskErrorCode.QUERY_INVENTORY_NE_RESOURCE_FAILED.getValue());
            return queryNeBoardsResult;
        }

        // 根据productType获取驱动包配置文件中定义的单板查询的item和resource
        Map<String, String> collectItemMap;
        try {
            // Only the first element's product type is used; the inventory is queried with exactly
            // one neId.
            collectItemMap = getCollectItemName(allNeInfos.get(0).getProductType(),"board");
        } catch (IOException e) {
            LOGGER.error("Parse plugin package file failed.");
            queryNeBoardsResult.setErrorCode(EnumTaskErrorCode.PARSE_DRIVER_PACKAGE_FILE_FAILED.getValue());
            return queryNeBoardsResult;
        }

        // An empty map means no fault plugin declares a board item whose neType list matches this
        // product type.
        if (MapUtils.isEmpty(collectItemMap)) {
            LOGGER.error("This device type not support collect board information.");
            queryNeBoardsResult.setErrorCode(EnumTaskErrorCode.DEVICETYPENOTSUPPORT.getValue());
            return queryNeBoardsResult;
        }

        // getCollectResource keeps just one map entry, so more than one distinct item name is
        // treated as a config error rather than picking one at random.
        if (collectItemMap.size() > 1) {
            LOGGER.error("Board collect item information config error in plugin package file.");
            queryNeBoardsResult.setErrorCode(EnumTaskErrorCode.CONFIG_DRIVER_PACKAGE_BOARD_INFORMATION_ERROR.getValue());
            return queryNeBoardsResult;
        }

        // 根据获取到的item和resource采集,并解析返回结果
        return queryNeBoardsResult(queryNeBoardsResult,allNeInfos,collectItemMap);
    }

    private QueryNeBoardsResult queryNeBoardsResult(QueryNeBoardsResult queryNeBoardsResult,List<NeBaseInfo> allNeInfos,Map<String, String> collectItemMap){
        // The same result object passed in is filled and returned. An error code set inside
        // getCollectResource (timeout or collector error) wins over an empty-list failure, and the
        // list is set only when both are absent.
        LOGGER.info("query ne board resource start");
        // 构造返回参数
        List<NeBoardResource> neBoardResourceList = new ArrayList<>();
        // 采集单板资源
        try {
        // LOCK serialises the actual collection; the flag is raised inside it so callers outside
        // the lock can see that a query is in progress.
        synchronized (LOCK) {
            setCollectingResource(true);
            // A null bids value makes getCollectResource use the board timeout and send no
            // resource content. A null log result makes errors go only to the board result.
            List<?> collectResource = getCollectResource(allNeInfos,collectItemMap,null, queryNeBoardsResult,null);
            if (CollectionUtils.isNotEmpty(collectResource)) {
                for (Object item: collectResource) {
                    // Rows that are not maps are skipped. The bid, boardType and boardState values
                    // are cast to String, so a non-string value there raises ClassCastException,
                    // and the finally block still clears the flag.
                    if (item instanceof Map) {
                        NeBoardResource neBoardResource = new NeBoardResource();
                        neBoardResource.setBid((String) ((Map<?, ?>) item).get("bid"));
                        neBoardResource.setBoardType((String) ((Map<?, ?>) item).get("boardType"));
                        neBoardResource.setBoardState((String) ((Map<?, ?>) item).get("boardState"));
                        neBoardResourceList.add(neBoardResource);
                    }
                }
            }
        }
        } finally {
            // Clearing the flag in finally keeps a failure inside the lock from leaving every
            // later board or log query rejected.
            setCollectingResource(false);
        }

        // 根据单板查询情况，确认是否继续组装单板返回参数
        if (queryNeBoardsResult.getErrorCode() != null && !queryNeBoardsResult.getErrorCode().isEmpty()) {
            return queryNeBoardsResult;
        }

        // An empty list with no error code means the instance id was blank, the collector threw a
        // non-timeout exception, or it returned no map rows.
        if (CollectionUtils.isEmpty(neBoardResourceList)) {
            LOGGER.error("Collect board resource failed.");
            queryNeBoardsResult.setErrorCode(EnumTaskErrorCode.COLLECT_BOARD_INFORMATION_FAILED.getValue());
            return queryNeBoardsResult;
        }
        queryNeBoardsResult.setNeBoardResources(neBoardResourceList);
        return queryNeBoardsResult;
    }

    /**
     * 采集单板下的日志资源
     *
     * @param neId 网元id
     * @param bids 选中的单板
     * @return 批量查询结果 包含所有查询结果
     */
    public QueryNeLogFilesResult collectLogfileResource(String userId, String neId, String[] bids) {
        // Same step order as the board query, with a board-count check added before the inventory
        // lookup.
        LOGGER.info("Collect log resource start");
        QueryNeLogFilesResult queryNeLogFilesResult = new QueryNeLogFilesResult();
        // 检查是否有其他单板或日志查询动作在执行，如果有返回错误
        if (isCollectingResource()) {
            LOGGER.error("Other boards or logs are being queried. Please try again later.");
            queryNeLogFilesResult.setErrorCode(EnumTaskErrorCode.QUERY_BOARD_LOG_FAILED.getValue());
            return queryNeLogFilesResult;
        }

        // 判断选择单板的数量是否超过150（T）或300（IP）
        queryNeLogFilesResult = validateBidsLength(bids);
        if (!queryNeLogFilesResult.getStatus()) {
            return queryNeLogFilesResult;
        }

        // 根据neId获取网元信息,包括productType
        List<NeBaseInfo> allNeInfos = getNeInfo(userId, neId);
        if (CollectionUtils.isEmpty(allNeInfos)) {
            LOGGER.error("Query inventory ne resources failed, neId: {}", neId);
            queryNeLogFilesResult.setErrorCode(EnumTaskErrorCode.QUERY_INVENTORY_NE_RESOURCE_FAILED.getValue());
            return queryNeLogFilesResult;
        }

        // 根据productType获取驱动包配置文件中定义的日志查询的item和resource
        Map<String, String> collectItemMap = null;
        try {
            // Same lookup as for boards, but keys containing "log" are matched instead of "board".
            collectItemMap = getCollectItemName(allNeInfos.get(0).getProductType(),"log");
        } catch (IOException e) {
            LOGGER.error("Parse plugin package file failed.");
            queryNeLogFilesResult.setErrorCode(EnumTaskErrorCode.PARSE_DRIVER_PACKAGE_FILE_FAILED.getValue());
            return queryNeLogFilesResult;
        }
        if (MapUtils.isEmpty(collectItemMap)) {
            LOGGER.error("This device type not support collect log information.");
            queryNeLogFilesResult.setErrorCode(EnumTaskErrorCode.DEVICETYPENOTSUPPORT.getValue());
            return queryNeLogFilesResult;
        }

        // As with boards, only a single collect item can be dispatched, so more than one is
        // rejected.
        if (collectItemMap.size() > 1) {
            LOGGER.error("Log collect item information config error in plugin package file.");
            queryNeLogFilesResult.setErrorCode(EnumTaskErrorCode.CONFIG_DRIVER_PACKAGE_BOARD_INFORMATION_ERROR.getValue());
            return queryNeLogFilesResult;
        }

        // bids is passed on unchanged and becomes the resource content of the collection instance.
        return queryNeLogFilesResult(queryNeLogFilesResult,allNeInfos,collectItemMap,bids);
    }

    private QueryNeLogFilesResult validateBidsLength(String[] bids){
        // The T limit is checked first. With both T and IP in the environment, 200 selected boards
        // fail on the 150 limit and that limit is reported, even though IP allows 300.
        List<String> envList = EnvsUtil.getInstance().getEnvs();
        if (envList.contains(NeSelectedAllParam.NetworkDomainEnum.T.name()) && bids.length > TRANS_BID_NUM_MAX) {
            LOGGER.error("The number of selected boards cannot exceed 150.");
            return getQueryNeLogFilesResult(TRANS_BID_NUM_MAX);
        }
        // Example: only IP in the environment, 301 bids, so 301 > 300 and the error message is
        // "300".
        if (envList.contains(NeSelectedAllParam.NetworkDomainEnum.IP.name()) && bids.length > IP_BID_NUM_MAX) {
            LOGGER.error("The number of selected boards cannot exceed 300.");
            return getQueryNeLogFilesResult(IP_BID_NUM_MAX);
        }
        // When neither environment flag is present, no limit applies and any count passes.
        QueryNeLogFilesResult queryNeLogFilesResult = new QueryNeLogFilesResult();
        queryNeLogFilesResult.setStatus(true);
        return queryNeLogFilesResult;
    }

    /**
     * The limit is returned as the error message text so the caller can show which maximum was
     * exceeded.
     */
    private QueryNeLogFilesResult getQueryNeLogFilesResult(int boardNumMax){
        QueryNeLogFilesResult queryNeLogFilesResult = new QueryNeLogFilesResult();
        queryNeLogFilesResult.setStatus(false);
        queryNeLogFilesResult.setErrorCode(EnumTaskErrorCode.COLLECT_LOG_SELECTED_BOARD_NUMBER_EXCEED.getValue());
        queryNeLogFilesResult.setErrorMsg(String.valueOf(boardNumMax));
        return queryNeLogFilesResult;
    }

    private QueryNeLogFilesResult queryNeLogFilesResult(QueryNeLogFilesResult queryNeLogFilesResult,List<NeBaseInfo> allNeInfos,
                                                        Map<String, String> collectItemMap,String[] bids){
        // Mirrors the board flow. Here status is set to true only when file paths were actually
        // collected.
        LOGGER.info("query ne log files start");
        List<NeLogFile> collectLogResource = new ArrayList<>();
        try {
        synchronized (LOCK) {
            setCollectingResource(true);
            // fastjson serialises the bid array as a JSON array string, for example {"1","2"}
            // becomes ["1","2"]. Because this value is non-null, getCollectResource picks the log
            // timeout.
            List<?> collectLogResourceList = getCollectResource(allNeInfos,collectItemMap, JSON.toJSONString(bids), null,queryNeLogFilesResult);
            if (CollectionUtils.isNotEmpty(collectLogResourceList)) {
               addCollectLogResource(collectLogResource, collectLogResourceList);
            }
        }
        } finally {
            // Reset in finally for the same reason as in the board query.
            setCollectingResource(false);
        }

        // 根据日志查询情况，确认是否继续组装日志文件返回参数
        if (queryNeLogFilesResult.getErrorCode() != null && !queryNeLogFilesResult.getErrorCode().isEmpty()) {
            return queryNeLogFilesResult;
        }

        if (CollectionUtils.isEmpty(collectLogResource)) {
            LOGGER.error("Collect log file path failed.");
            queryNeLogFilesResult.setErrorCode(EnumTaskErrorCode.COLLECT_LOG_FILE_PATH_FAILED.getValue());
            return queryNeLogFilesResult;
        }
        // status was already true from validateBidsLength; it is set again after the error checks
        // pass.
        queryNeLogFilesResult.setStatus(true);
        queryNeLogFilesResult.setNeLogFiles(collectLogResource);
        return queryNeLogFilesResult;
    }

    private void addCollectLogResource(List<NeLogFile> collectLogResource, List<?> collectLogResourceList) {
        for (Object item: collectLogResourceList) {
            // Rows that are not maps are skipped instead of failing the whole list.
            if (!(item instanceof Map)) {
                continue;
            }
            NeLogFile neLogFile = new NeLogFile();
            neLogFile.setBid((String) ((Map<?, ?>) item).get("bid"));
            // The filePaths value is cast without a check. A list of non-strings would only fail
            // later when its elements are used or compared.
            List<String> filePaths = (List<String>) ((Map<?, ?>) item).get("filePaths");
            if (CollectionUtil.isNotEmpty(filePaths)) {
                // Sorts in place in natural string order, so "a/b" comes before "a/c". A null or
                // empty list is stored as is.
                Collections.sort(filePaths);
            }
            neLogFile.setFilePaths(filePaths);
            collectLogResource.add(neLogFile);
        }
    }

    /**
     * 根据机型和单板/日志类型获取资源名称列表
     * @param productType 机型
     * @param collectType 单板/日志类型
     * @return 单板/日志类型资源名称列表
     * @throws IOException 读取配置文件失败异常
     */
    private Map<String, String> getCollectItemName(String productType, String collectType) throws IOException {
        // The map goes from collect item name to resource name. The same item found in several
        // plugins overwrites itself, so only distinct item names grow the map.
        LOGGER.info("getCollectItemName: productType={}, collectType={}", productType, collectType);
        PluginDao plugin = SpringBeanUtil.getInstance().getBean(PluginDao.class);
        List<PluginPO> pluginPOs = plugin.listPlugins();
        Map<String, String> collectItemMap = new HashMap<>();
        for (PluginPO pluginPO: pluginPOs) {
            // Only plugins whose id contains "fault" are read, and only when their extended
            // parameter string is non-empty.
            if (pluginPO.getPluginId().contains("fault")) {
                Map<String, CollectItemInfo> extendedParam;
                if(StringUtils.isNotEmpty(pluginPO.getExtendedParam())) {
                    // Jackson needs a concrete TypeReference subclass to keep the generic Map
                    // type. A parse failure throws IOException, which callers map to the
                    // driver-package parse error.
                    extendedParam = JsonUtil.unMarshal(pluginPO.getExtendedParam(), new TypeReferenceMap());
                    assambleCollectItemMap(collectItemMap, extendedParam, productType, collectType);
                }
            }
        }
        LOGGER.info("getCollectItemName: collectItemMap.size={}", collectItemMap.size());
        return collectItemMap;
    }

    /**
     * A named subclass so the generic type Map of String to CollectItemInfo is kept at runtime for
     * Jackson.
     */
    private static class TypeReferenceMap extends TypeReference<Map<String, CollectItemInfo>> {
    }

    private void assambleCollectItemMap(Map<String, String> collectItemMap,
                                        Map<String, CollectItemInfo> extendedParam,
                                        String productType, String collectType) {
        // Product types compare case-insensitively with ENGLISH locale. A type containing "-ason"
        // has its last five characters cut off and is trimmed, for example "ABC-ASON" becomes
        // "abc".
        String deviceTypeLower = productType.toLowerCase(Locale.ENGLISH);
        String productTypeNew = deviceTypeLower.contains("-ason") ? deviceTypeLower.substring(0, productType.length()
                - "-ason".length()).trim() : deviceTypeLower;
        LOGGER.info("assambleCollectItemMap: The device type after processing is {}", productTypeNew);
        for (Map.Entry<String, CollectItemInfo> entry: extendedParam.entrySet()) {
            // Entry keys are matched by substring, so collectType "log" matches any key that
            // contains "log".
            if (entry.getKey().contains(collectType)) {
                entry.getValue().getNeType().forEach(neType -> {
                    // Each neType is lowercased too, so "abc" matches a configured "ABC".
                    if (neType.toLowerCase(Locale.ENGLISH).equals(productTypeNew)) {
                        collectItemMap.put(entry.getValue().getItem(), entry.getValue().getResource());
                    }
                });
            }
        }
    }

    /**
     * 根据neId获取网元基本信息，包括productType和mcName
     *
     * @param neId 网元id
     * @return 网元信息
     */
    private List<NeBaseInfo> getNeInfo(String userId, String neId) {
        // 调用库存服务，获取productType和mcName
        List<String> neIdList = new ArrayList<>();
        // The inventory is always queried with a single-element id list.
        neIdList.add(neId);
        List<NeBaseInfo> allNeInfos = new ArrayList<>();
        // Copying into a new list keeps the caller's own list separate from what InventoryUtil
        // returns.
        allNeInfos.addAll(InventoryUtil.queryResources(userId, neIdList));
        return allNeInfos;
    }

    /**
     * 采集单板/日志资源
     *
     * @param allNeInfos     获取到的网元信息
     * @param collectItemMap 待采集的资源信息
     * @return 单板/日志资源
     */
    private List<?> getCollectResource(List<NeBaseInfo> allNeInfos, Map<String, String> collectItemMap, String bids, QueryNeBoardsResult queryNeBoardsResult, QueryNeLogFilesResult queryNeLogFilesResult) {
        // Callers guarantee exactly one entry, so the loop just pulls out that item and resource.
        String collectItem = "";
        String resource = "";
        for (Map.Entry<String, String> entry : collectItemMap.entrySet()) {
            collectItem = entry.getKey();
            resource = entry.getValue();
        }
        // Stays empty on every failure path, so callers see an empty list plus, for timeouts or
        // collector errors, an error code.
        List<?> neBoardResourceList = new ArrayList<>();
        try {
            BuildInstanceParam buildInstanceParam = constructCollectInstanceParam(collectItem, resource, bids);
            // 创建uniCollector采集实例
            CollectionOperResult collectionOperResult = CollectInstanceSupport.createCollectInstance(buildInstanceParam, allNeInfos);
            String instanceId = collectionOperResult.getInstanceId();
            LOGGER.info("dispatch resource: {}, collectItem:{}, instanceId:{}, ErrorCode:{}", resource, collectItem, instanceId, collectionOperResult.getErrorCode());
            // A blank instance id means the instance was not created. The empty list is returned
            // with no error code, and the caller reports a generic collect failure.
            if (StringUtils.isEmpty(instanceId)) {
                return neBoardResourceList;
            }

            // 查询是否回传成功
            ResourceCollectStatusThread resourceCollectStatusThread = new ResourceCollectStatusThread(instanceId, collectItem);
            // The status poll runs on the single-thread pool, so at most one poll executes at a
            // time and later submissions queue.
            Future<? extends NeResourceInfoResult> resources = RESOURCEPOLL.submit(resourceCollectStatusThread);
            // 单板查询与日志查询使用各自的超时时间
            long timeout = bids == null ? TOTAL_TIME : QUERY_LOG_TOTAL_TIME;

            // Waits at most the configured milliseconds. A TimeoutException leaves the poll task
            // as it is and jumps to the timeout branch.
            NeResourceInfoResult neResourceInfoResult = resources.get(timeout, TimeUnit.MILLISECONDS);
            neBoardResourceList = neResourceInfoResult.getResourceList();

            // 查询结果的错误码不为null，组装错误返回
            setErrorInfo(neResourceInfoResult, queryNeBoardsResult, queryNeLogFilesResult);
        } catch (ServiceException | InvocationTargetException | IllegalAccessException
                | InterruptedException | ExecutionException e) {
            // These failures only log. No error code is set, so the caller's empty-list check
            // produces the collect-failed code.
            LOGGER.error("there are service exception in unicollector: {}", e.getMessage());
        } catch (TimeoutException e) {
            LOGGER.error("collect resource timeout.");
            // Exactly one of the two result objects is non-null per call, so only the matching
            // timeout code is set.
            setTimeoutInfo(queryNeBoardsResult, queryNeLogFilesResult);
        }
        return neBoardResourceList;
    }

    /**
     * 将查询结果的错误信息放到结果对象中
     * @param neResourceInfoResult 查询结果对象
     * @param queryNeBoardsResult 单板查询结果对象
     * @param queryNeLogFilesResult 日志文件查询结果对象
     */
    private void setErrorInfo(NeResourceInfoResult neResourceInfoResult, QueryNeBoardsResult queryNeBoardsResult, QueryNeLogFilesResult queryNeLogFilesResult) {
        // With no error code from the collector, the result objects are left untouched and the
        // resource list stands.
        if (StringUtils.isEmpty(neResourceInfoResult.getErrorCode())) {
            return;
        }
        // The collector's code must be numeric; it is translated to this service's code, and the
        // collector's message is copied across.
        int errorCode = Integer.parseInt(neResourceInfoResult.getErrorCode());
        if (queryNeBoardsResult != null) {
            queryNeBoardsResult.setErrorCode(EnumTaskUniCollectErrorCodeRelation.getErrorMsg(errorCode));
            queryNeBoardsResult.setErrorMsg(neResourceInfoResult.getErrorMsg());
        }
        if (queryNeLogFilesResult != null) {
            queryNeLogFilesResult.setErrorCode(EnumTaskUniCollectErrorCodeRelation.getErrorMsg(errorCode));
            queryNeLogFilesResult.setErrorMsg(neResourceInfoResult.getErrorMsg());
        }
    }

    /**
     * 组装采集超时返回值
     * @param queryNeBoardsResult 单板查询结果对象
     * @param queryNeLogFilesResult 日志文件查询结果对象
     */
    private void setTimeoutInfo(QueryNeBoardsResult queryNeBoardsResult, QueryNeLogFilesResult queryNeLogFilesResult) {
        // The null check picks the query kind, because board calls pass a null log result and log
        // calls pass a null board result.
        if (queryNeBoardsResult != null) {
            LOGGER.error("Collect board resource timeout.");
            queryNeBoardsResult.setErrorCode(EnumTaskErrorCode.COLLECT_BOARD_INFORMATION_TIMEOUT.getValue());
        }
        if (queryNeLogFilesResult != null) {
            LOGGER.error("Collect log file path timeout.");
            queryNeLogFilesResult.setErrorCode(EnumTaskErrorCode.COLLECT_LOG_FILE_PATH_TIMEOUT.getValue());
        }
    }

    /**
     * 构造unicolector实例采集参数
     *
     * @param collectItem 采集的项
     * @param resource    待采集的资源
     * @return 实例采集参数
     */
    private BuildInstanceParam constructCollectInstanceParam(String collectItem, String resource, String bids)
        throws ServiceException {
        BuildInstanceParam instanceParam = new BuildInstanceParam();
        // The instance uses a fixed app name and interval 0 for both board and log queries.
        instanceParam.setAppName("QueryBoardAndLogResource");
        instanceParam.setCollectInterval(0);
        PluginConfig pluginConfig = new PluginConfig();
        CollectPlugin collectPlugin = new CollectPlugin();
        // 输出插件id
        collectPlugin.setId("com.huawei.nce.unic.output.HFSFileOutput");
        pluginConfig.setOutputPlugin(collectPlugin);
        instanceParam.setPluginConfig(pluginConfig);

        FileTransParam ftpInfo = new FileTransParam();
        // 采集的指定数据的路径
        ftpInfo.setFtpUploadDir(HFSConstant.FAULT_HFS_PATH);

        PipelineConfigInfo pipelineConfigInfo = new PipelineConfigInfo("", "", null, ftpInfo);
        // Null for board queries; for log queries it holds the JSON array of selected bids.
        pipelineConfigInfo.setResContent(bids);
        PipelineConfig pipelineConfig = new PipelineConfig();
        try {
            pipelineConfig.setContext(JsonUtil.marshal(pipelineConfigInfo));
        } catch (IOException e) {
            LOGGER.error("marshal pipelineConfigInfo param error!");
            // Wrapping the error as ServiceException sends it to getCollectResource's
            // service-exception branch, where it is only logged.
            throw new ServiceException(e);
        }
        instanceParam.setPipelineConfig(pipelineConfig);

        // 设置采集资源的指标和相关描述
        CollectMetric metric = new CollectMetric();
        metric.setResource(resource);
        // The single item name is added to the metric's name list, next to its resource.
        metric.getNames().add(collectItem);
        instanceParam.setCollectMetric(metric);
        return instanceParam;
    }

    /**
     * Static, so the flag is shared by every instance and by both query kinds.
     */
    public static void setCollectingResource(boolean collectingResource) {
        ResourceCollectExecutor.collectingResource = collectingResource;
    }

    /**
     * Read without synchronisation by the busy check at the start of each query.
     */
    public static boolean isCollectingResource() {
        return collectingResource;
    }
}
