/*
 * Fetches fixed network element records page by page from a REST inventory endpoint for the
 * creator of a system task, turns each usable record into an NeBaseInfoWithExt, and syncs them,
 * then writes SUCCESS or FAILED on the task. run chains queryNeResources, which pages and then
 * filters and normalises records (IP fallback, physical NE id, version code, gateway flag and
 * gateway IPs), with multiThreadSyncNeResources. Lists of up to 300 entries are synced on the
 * calling thread; larger lists are split into 300-entry partitions run in parallel on a pool
 * created for that call. Each syncNeResources call PUTs its entries to the /ne/base endpoint and
 * then merges the same entries into local storage through SyncNeBaseService. A partition's success
 * comes only from the remote answer, not from the local merge.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.async.syncne;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.NePO;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.NeBaseInfoWithExt;
import com.huawei.nce.tools.networkdataingestionservice.model.OperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.nedata.QueryResult;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.service.SyncNeBaseService;
import com.huawei.nce.tools.networkdataingestionservice.util.InventoryUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.JsonFormatParser;
import com.huawei.nce.tools.networkdataingestionservice.util.RestfulUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.json.JacksonUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.ne.NeTypeUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.xml.ws.Holder;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.RegExUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Each run re-reads the task from SystemTaskDao and performs the whole fetch, sync and status
 * update.
 */
public class SyncNeDataTask implements Runnable {
    private static final Logger LOGGER = NICLogFactory.getLogger(SyncNeDataTask.class);

    /**
     * Matches a code such as V800R012C10SPC200 or, without the SPC part, V800R012C10; the SPC
     * alternative is tried first, so a patch suffix is kept when present.
     */
    private static final String VERSION_REGEX = "(V\\d{3}R\\d{3}C\\d{2}SPC\\d{3}|V\\d{3}R\\d{3}C\\d{2})";

    private static final Pattern VERSION_PATTERN = Pattern.compile(VERSION_REGEX);

    private static final String IP_REGEX = "^((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))$";

    /**
     * Values of Qx.isGateway that setGateWayFlag maps; any other value leaves the flag null.
     */
    private static final String GATE_WAY_FLAG_0 = "0";

    private static final String GATE_WAY_FLAG_1 = "1";

    /**
     * Largest number of entries marshalled into one PUT request in syncNeResources.
     */
    private static final int MAX_LIST_SIZE = 1000;

    /**
     * Page size sent as the limit parameter of each inventory query.
     */
    private static final String LIMIT_MAX = "1000";

    /**
     * Lists at or below this size are synced without a pool; larger ones are cut into partitions
     * of this size, so 750 entries become 300, 300 and 150.
     */
    private static final int MAX_SYNC_SIZE = 300;

    /**
     * Placeholder stored when product type or version is empty.
     */
    private static final String OTHER = "--";

    /**
     * Core thread count of the pool built for each parallel sync.
     */
    private static final int THREAD_NUM = Runtime.getRuntime().availableProcessors();

    private static final int MAX_GATEWAY_IPS_NUM = 4;

    private final SystemTaskDao taskDao;

    private final SyncNeBaseService baseService;

    /**
     * Task whose creator scopes the inventory query and whose status run writes at the end.
     */
    private final String taskId;

    /**
     * Marshalled to a JSON array for the content-selector parameter; assembleNeResource reads
     * these same names back as keys of each flattened record.
     */
    private final String[] contentSelector = {
        "resId", // 资源ID
        "nativeId", // 资源nativeId
        "ipAddress", // ip
        "name", // 资源名称
        "Qx.isGateway", // 是否是网关
        "IP.devLsrId", // ip地址
        "Qx.strPhyNeId", // 物理设备Id
        "Qx.masterGateway", // 主网关
        "detailDevTypeName", // 详细设备类型
        "version", // 软件版本
        "default", // 设备默认采集器组
        "Qx.refGatewayNEList", // 关联的网关列表
        "SNMP.devSysName" // snmp 描述
    };

    public SyncNeDataTask(String taskId, SystemTaskDao taskDao, SyncNeBaseService baseService) {
        this.taskId = taskId;
        this.taskDao = taskDao;
        this.baseService = baseService;
    }

    @Override
    public void run() {
        // Any exception from fetching, assembling or syncing, including a partition failure
        // rethrown by join, ends as FAILED, and the status is written after either path.
        SystemTaskViewInfo.StatusEnum status;
        try {
            List<NeBaseInfoWithExt> baseInfoList = queryNeResources(taskId);
            OperResult operResult = multiThreadSyncNeResources(baseInfoList);
            // A null result counts as failure, as does a false status.
            if (operResult != null && operResult.getStatus()) {
                status = SystemTaskViewInfo.StatusEnum.SUCCESS;
            } else {
                status = SystemTaskViewInfo.StatusEnum.FAILED;
            }
        } catch (Exception e) {
            LOGGER.error("Sync Ne error!", e);
            status = SystemTaskViewInfo.StatusEnum.FAILED;
        }
        taskDao.updateSystemTaskStatus(taskId, status);
        LOGGER.info("Sync Ne status:{}", status.name());
    }

    public OperResult multiThreadSyncNeResources(List<NeBaseInfoWithExt> baseInfoList) {
        // An empty list also takes this path and is synced on the calling thread.
        if (baseInfoList.size() <= MAX_SYNC_SIZE) {
            return syncNeResources(baseInfoList);
        }
        // The pool lives only for this call and is shut down in the finally block, so its threads
        // end even when a partition fails.
        ExecutorService executor = new ScheduledThreadPoolExecutor(THREAD_NUM, new ThreadFactoryBuilder().setNameFormat("SyncNeDataTaskShutDown-%d").build());
        OperResult operResult = new OperResult();
        // Lists.partition returns consecutive views of baseInfoList, so the list must not change
        // while partitions run.
        List<List<NeBaseInfoWithExt>> partition = Lists.partition(baseInfoList, MAX_SYNC_SIZE);
        List<CompletableFuture<OperResult>> futures = partition.stream()
            .map(sublistBaseInfos -> CompletableFuture.supplyAsync(() -> syncNeResources(sublistBaseInfos), executor))
            .collect(Collectors.toList());
        try {
            // Waits for every partition; if any supplier threw, join throws a CompletionException,
            // which skips the status check below and reaches run's catch.
            CompletableFuture.allOf(futures.toArray(new CompletableFuture[0])).join();
        } finally {
            executor.shutdown();
        }
        // Set to true only if every partition's syncNeResources call returned a successful
        // OperResult.
        boolean allSucceeded = futures.stream()
            .map(CompletableFuture::join)
            .allMatch(result -> result != null && Boolean.TRUE.equals(result.getStatus()));
        // Only the combined status is returned; other fields of the partitions' remote answers are
        // not copied.
        operResult.setStatus(allSucceeded);
        return operResult;
    }

    public List<NeBaseInfoWithExt> queryNeResources(String taskID) throws IOException {
        SystemTaskDO task = taskDao.getSystemTask(taskID);
        String userId = task.getCreator();
        RestfulParametes parametes = new RestfulParametes();
        // The creator is sent as user-id only when present; the marker map starts empty so paging
        // begins at the first page.
        if (StringUtils.isNotEmpty(userId)) {
            parametes.put("user-id", userId);
        }
        parametes.put("content-selector", JacksonUtils.marshal(contentSelector));
        parametes.put("limit", LIMIT_MAX);

        Map<String, String> markerMap = new HashMap<String, String>();
        List<Object> rawResourceList = queryNeResources("/rest/resource/v3/instances/objects/FixedNetworkElement", parametes, markerMap);
        // 集合转化
        return assembleNeResource(rawResourceList);
    }

    /**
     * Collects every page by GET: each truncated response stores its marker in markerMap and in
     * parametes, so the next request continues after it, and the caller's parametes keeps the last
     * marker. Both a non-200 status and an unmarshal failure return the records gathered so far
     * without raising an error.
     */
    public static List<Object> queryNeResources(String url, RestfulParametes parametes, Map<String, String> markerMap) {
        List<Object> rawResourceList = new ArrayList<Object>();
        boolean isTruncated = true;
        while (isTruncated) {
            // Reset before each request so that any exit below stops the paging unless a truncated
            // page sets it again.
            isTruncated = false;
            RestfulResponse rsp = RestfulUtil.getResponse(url, parametes, null, "get");
            if (200 != rsp.getStatus()) {
                LOGGER.error("queryNeResources Request not get response");
                // continue goes back to the loop test, which now sees false, so a non-200 status
                // ends paging.
                continue;
            }
            LOGGER.info("Request for get rawResourceList succeed");
            QueryResult queryResult;
            try {
                queryResult = (QueryResult) JsonUtil.unMarshal(rsp.getResponseContent(), QueryResult.class);
                isTruncated = queryResult.getIsTruncated();
                rawResourceList.addAll(queryResult.getObjList());
                if (isTruncated) {
                    markerMap.put("marker", queryResult.getMarker());
                    parametes.put("marker", markerMap.get("marker"));
                }
            } catch (IOException e) {
                LOGGER.error("queryNeResources Unmarshal response content failed!", e);
                break;
            }
        }
        return rawResourceList;
    }

    /**
     * Flattens each raw record to a string map and builds one entry per record, dropping records
     * with an empty resId or a nativeId starting with "ONE=" with only a debug log.
     */
    private List<NeBaseInfoWithExt> assembleNeResource(List<Object> rawResourceList) {
        List<NeBaseInfoWithExt> baseInfoList = new ArrayList<>();
        for (Object rawResource : rawResourceList) {
            String rawResourceStr = JsonFormatParser.parse(rawResource);
            Map<String, String> rawResourceMap = JsonFormatParser.json2Map(rawResourceStr);
            String resId = rawResourceMap.get("resId");
            String nativeIdStr = rawResourceMap.get("nativeId");
            // A missing or non-IPv4 ipAddress becomes the loopback address; the IP is resolved
            // before the filter so the filter's log line can show it.
            String ip = Optional.ofNullable(rawResourceMap.get("ipAddress")).orElse(InetAddress.getLoopbackAddress().getHostAddress());
            if (StringUtils.isBlank(ip) || !Pattern.matches(IP_REGEX, ip)) {
                LOGGER.info("syncNeResources ne ip: {} illegal", ip);
                ip = InetAddress.getLoopbackAddress().getHostAddress();
            }
            if (StringUtils.isEmpty(resId) || StringUtils.startsWith(nativeIdStr, "ONE=")) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("ne:{} with nativeId:{}is filtered cause resId is {} or ne is virtual", ip, nativeIdStr,
                            StringUtils.isEmpty(resId) ? "empty" : resId);
                }
                continue;
            }
            NeBaseInfoWithExt neBaseInfo = new NeBaseInfoWithExt();
            neBaseInfo.setUuid(Optional.ofNullable(rawResourceMap.get("resId")).orElse(""));
            neBaseInfo.setSysname(Optional.ofNullable(rawResourceMap.get("name")).orElse(""));
            String gateWayFlag = rawResourceMap.get("Qx.isGateway");
            setGateWayFlag(neBaseInfo, gateWayFlag);
            List<String> localSrcIps = new ArrayList<>();
            localSrcIps.add(Optional.ofNullable(rawResourceMap.get("IP.devLsrId")).orElse(""));
            neBaseInfo.setLocalSrcIps(localSrcIps);
            neBaseInfo.setIp(ip);
            neBaseInfo.setGateWayUuid(Optional.ofNullable(rawResourceMap.get("Qx.masterGateway")).orElse(""));
            // An empty detailDevTypeName becomes "--", which getPhyNeId and the type cleanup in
            // fillNeBaseInfo2NePO then receive.
            String productType = StringUtils.isNotEmpty(rawResourceMap.get("detailDevTypeName")) ? rawResourceMap.get("detailDevTypeName") : OTHER;
            neBaseInfo.setProductType(productType);
            neBaseInfo.setPhyNeId(getPhyNeId(rawResourceMap, nativeIdStr, productType));
            String version = StringUtils.isNotEmpty(rawResourceMap.get("version")) ? rawResourceMap.get("version") : OTHER;
            // The raw version, or "--", is reduced to its version code when one is found and kept
            // whole otherwise.
            neBaseInfo.setProductVersion(getMatchedVersion(version));
            neBaseInfo.setGroupId("default");
            // fillNeBaseInfo2NePO calls name() on the vendor, so it needs this non-null value.
            neBaseInfo.setVendor(NeBaseInfo.VendorEnum.HUAWEI);
            neBaseInfo.setSnmpSysName(Optional.ofNullable(rawResourceMap.get("SNMP.devSysName")).orElse(""));
            // setGatewayIps reads the flag, the gateway UUID and the IP, so all three must already
            // be set here.
            setGatewayIps(neBaseInfo, rawResourceMap.get("Qx.refGatewayNEList"));
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Ne base info:{}", JsonFormatParser.parse(neBaseInfo));
            }
            baseInfoList.add(neBaseInfo);
        }
        return baseInfoList;
    }

    /**
     * Uses Qx.strPhyNeId (or empty) when nativeId is blank or isOptixNe reports true, otherwise
     * the trimmed text after the last "NE=" in nativeId, so "DEV=1,NE= 4096 " gives "4096".
     */
    private String getPhyNeId(Map<String, String> rawResourceMap, String nativeIdStr, String productType) {
        String phyNeId = Optional.ofNullable(rawResourceMap.get("Qx.strPhyNeId")).orElse("");
        if (StringUtils.isBlank(nativeIdStr)) {
            return phyNeId;
        }
        // 如果是optix网元 直接使用Qx.strPhyNeId作为phyneid
        return NeTypeUtil.isOptixNe(productType, rawResourceMap.get("Qx.masterGateway"))
            ? phyNeId
            : nativeIdStr.substring(nativeIdStr.lastIndexOf("NE=") + 3).trim();
    }

    /**
     * Yields three states: "1" gives true, "0" gives false, and anything else, null included,
     * gives null, which setGatewayIps treats like a gateway.
     */
    private void setGateWayFlag(NeBaseInfoWithExt neBaseInfo, String gateWayFlag) {
        if (StringUtils.equals(GATE_WAY_FLAG_1, gateWayFlag)) {
            neBaseInfo.setGateWayFlag(true);
        } else if (StringUtils.equals(GATE_WAY_FLAG_0, gateWayFlag)) {
            neBaseInfo.setGateWayFlag(false);
        } else {
            LOGGER.warn("GateWayFlag is null.");
            neBaseInfo.setGateWayFlag(null);
        }
    }

    // 设置该网元对应的网关设备的IP
    private void setGatewayIps(NeBaseInfoWithExt neBaseInfo, String gatewayUuids) {
        // A gateway, or an NE whose flag is null, lists only its own IP; only a false flag leads
        // to a lookup by UUID.
        if (!Boolean.FALSE.equals(neBaseInfo.getGateWayFlag())) {
            neBaseInfo.setGatewayIps(Collections.singletonList(neBaseInfo.getIp()));
        } else {
            // With neither a master gateway UUID nor a gateway list there is nothing to look up,
            // so the list is set empty rather than left null, since fillNeBaseInfo2NePO reads its
            // size.
            if (StringUtils.isEmpty(neBaseInfo.getGateWayUuid()) && StringUtils.isEmpty(gatewayUuids)) {
                LOGGER.debug("Can't get gatewayIps for Ne: {}, because both masterGateWayUuid and gatewayUuids are empty.", neBaseInfo.getUuid());
                neBaseInfo.setGatewayIps(Collections.emptyList());
            } else {
                neBaseInfo.setGatewayIps(InventoryUtil.getGatewayIpsByUuid(neBaseInfo.getGateWayUuid(), gatewayUuids));
            }
        }
    }

    private String getMatchedVersion(String version) {
        String realVersion = version;
        Matcher matcher = VERSION_PATTERN.matcher(version);
        // find searches anywhere in the text, so "Software V800R012C10SPC200 build" yields
        // "V800R012C10SPC200", while "--" has no match and is returned as is.
        if (matcher.find()) {
            realVersion = matcher.group();
        }
        return realVersion;
    }

    /**
     * Sends the entries in slices of up to 1000 by PUT, then merges all of them locally. It
     * returns the remote answer to the last slice, or the preset failed result when that answer is
     * missing or unreadable. From multiThreadSyncNeResources each list holds at most 300 entries,
     * so one request is sent. An empty list returns success with no request and no merge.
     */
    public OperResult syncNeResources(List<NeBaseInfoWithExt> neBaseParam) {
        final OperResult operResult = new OperResult();
        operResult.setStatus(false);
        if (CollectionUtils.isEmpty(neBaseParam)) {
            LOGGER.warn("neBaseParam is empty!");
            operResult.setStatus(true);
            return operResult;
        }
        LOGGER.info("Ne Base Size is:{}", neBaseParam.size());
        int neBaseSize = neBaseParam.size();
        int subStartIndex = 0;
        RestfulResponse managerResp;
        String rawData;
        // A Holder lets the lambda below replace the result, which a plain local variable would
        // not allow.
        Holder<OperResult> resultHolder = new Holder<>();
        // With 2500 entries the slices are 0–1000, 1000–2000 and 2000–2500, after which the count
        // drops to -500 and the loop ends; with exactly 1000 a second pass marshals the empty
        // slice starting at 1000.
        while (neBaseSize >= 0) {
            try {
                if (neBaseSize < MAX_LIST_SIZE) {
                    rawData = JsonUtil.marshal(neBaseParam.subList(subStartIndex, subStartIndex + neBaseSize));
                } else {
                    rawData = JsonUtil.marshal(neBaseParam.subList(subStartIndex, subStartIndex + MAX_LIST_SIZE));
                }
            } catch (IOException e) {
                LOGGER.error("fail to assemble param", e);
                // Returning here skips the local merge, so no entry of this list is merged.
                return operResult;
            }
            // Reset to the preset failed result before each request, so a missing or unparsable
            // response yields failure for that slice instead of carrying over the previous slice's
            // answer.
            resultHolder.value = operResult;
            managerResp = RestfulUtil.sendRestRequest("/rest/unicollectmanagerservice/v3/ne/base", "put", rawData);
            Optional.ofNullable(managerResp)
                .map(RestfulResponse::getResponseContent)
                .ifPresent(responseContent -> {
                    try {
                        resultHolder.value = JsonUtil.unMarshal(responseContent, OperResult.class);
                    } catch (IOException e) {
                        LOGGER.error("fail to assemble param", e);
                    }
                });
            neBaseSize = neBaseSize - MAX_LIST_SIZE;
            subStartIndex = subStartIndex + MAX_LIST_SIZE;
        }
        List<NePO> nePOList = new ArrayList<>();
        // Entries are merged locally whatever the remote service answered.
        neBaseParam.forEach(neBaseInfo -> {
            NePO nePo = fillNeBaseInfo2NePO(neBaseInfo);
            // fillNeBaseInfo2NePO does not copy the gateway UUID, so it is taken here from the
            // extended entry.
            nePo.setGateWayUuid(neBaseInfo.getGateWayUuid());
            nePOList.add(nePo);
        });
        baseService.batchMergeNeBaseInfos(nePOList);
        return resultHolder.value;
    }

    /**
     * Builds the stored form of one entry, flattening its list fields into strings.
     */
    private NePO fillNeBaseInfo2NePO(NeBaseInfo nePO) {
        NePO ne = new NePO();
        String vendor = nePO.getVendor().name();
        ne.setUuid(nePO.getUuid());
        ne.setVendor(vendor);
        ne.setGateWayFlag(nePO.getGateWayFlag());
        ne.setPhyNeId(nePO.getPhyNeId());
        ne.setName(nePO.getSysname());
        ne.setSnmpSysName(nePO.getSnmpSysName());
        ne.setVersion(nePO.getProductVersion());
        // Removes text greedily from the first "(" to the last ")", so "ABC(X)" becomes "ABC" and
        // "A(1)B(2)" becomes "A".
        String neTypeFilter = RegExUtils.replaceAll(nePO.getProductType(), "\\(.*\\)", "");
        ne.setType(neTypeFilter);
        ne.setSubnet(nePO.getSubnet());
        List<String> localSrcIps = nePO.getLocalSrcIps();
        StringBuilder localIps = new StringBuilder();
        if (!CollectionUtils.isEmpty(localSrcIps)) {
            for (String localSrcIp : localSrcIps) {
                if (localIps.length() == 0) {
                    localIps.append(localSrcIp);
                    continue;
                }
                localIps.append("\\,").append(localSrcIp);
            }
        }
        ne.setLocalSrcIps(localIps.toString());
        ne.setIp(nePO.getIp());
        ne.setGroupId(nePO.getGroupId());
        // More than four gateway IPs are cut to the first four, and the shorter list is also
        // written back to the source entry; six IPs a to f are stored as "a,b,c,d".
        if (nePO.getGatewayIps().size() > MAX_GATEWAY_IPS_NUM) {
            LOGGER.error("The number of gatewayIps for Ne: {} exceeds  the maximum: {}.", nePO.getUuid(), MAX_GATEWAY_IPS_NUM);
            nePO.setGatewayIps(nePO.getGatewayIps().subList(0, MAX_GATEWAY_IPS_NUM));
        }
        ne.setGatewayIps(String.join(",", nePO.getGatewayIps()));
        return ne;
    }
}
