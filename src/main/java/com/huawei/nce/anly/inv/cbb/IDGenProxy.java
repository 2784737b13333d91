/*
 * Calls the ID-generation REST service to map between uuid, longid and Base64-encoded exid values
 * and to create longids for exids. Every call builds JSON request parameters with a 240-second
 * timeout and makes up to three attempts. It sleeps five seconds after a thrown error and wraps
 * the third thrown error in ServiceException. Plain exid strings pass through getBase64ExidString
 * before the exid endpoints, and exid work is sent in batches of 2000. On repeated non-200 replies
 * the methods differ: the uuid/longid lookup returns an empty list, the exid query throws, and
 * longid creation leaves that batch out of its result.
 */
package com.huawei.nce.anly.inv.cbb;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.huawei.bsp.biz.rest.RestAdapter;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * IDGenProxy 给出资源资源的UUID接口代理
 *
 */

public final class IDGenProxy {

    // 资源唯一标识 uuid
    public static final String UUID = "uuid";

    // 界面展示使用的 longid
    public static final String LONGID = "longid";

    // 北向接口使用的 exid
    public static final String EXID = "exid";

    private static final Logger LOGGER = LoggerFactory.getLogger(IDGenProxy.class);

    private static final String IDGEN_CREATE_URL_V3_LONGIDS = "/rest/utrafficinvidgenservice/v3/data/longids";

    private static final String IDGEN_QUERY_URL_V3_BY_EXIDS = "/rest/utrafficinvidgenservice/v3/exids";

    private static final String IDGEN_QUERY_URL_V3_BY_UUIDS = "/rest/utrafficinvidgenservice/v3/ids";

    // 请求超时时间（毫秒）
    private static final int OUT_TIME = 240000;

    // 成功返回码
    private static final int SUCCESS_CODE = 200;
    
    /**
     * Batch size for createLongidsByExids; 4500 entries go out as 2000, 2000 and 500.
     */
    private static final int MAX_EXID_NUM = 2000;
    
    private static final String EXIDS = "exids";
    
    /**
     * Key whose list is read from both the lookup and the create responses.
     */
    private static final String IDS = "ids";
    
    private static final String UUIDS = "uuids";

    private static final String LONGIDS = "longids";
    
    /**
     * Batch size for getIDMapByExids, sliced the same way by Lists.partition.
     */
    private static final int QUERY_MAX_NUM = 2000;
    
    /**
     * Total attempts, not extra ones: the counter rises before each attempt and the loop stops
     * once it reaches 3.
     */
    private static final int RETRY_TIMES = 3;
    
    /**
     * Seconds, applied only after an exception; a non-200 reply is retried at once.
     */
    private static final int SLEEP_TIME = 5;

    /**
     * Only static methods are offered, so no instances are made.
     */
    private IDGenProxy() {

    }

    /**
     * 根据uuid获取longid
     *
     * @param uuids 标准名
     * @return List<Map < String, String>>
     * @throws ServiceException 微服务异常
     */
    public static List<Map<String, String>> getLongidByUuid(List<String> uuids) throws ServiceException {
        // Sends the ids under the "uuids" query parameter.
        return getIdsByLongidsOrUuids(uuids, UUIDS);
    }

    /**
     * 根据longid获取uuid
     *
     * @param longids 界面ID
     * @return List<Map < String, String>>
     * @throws ServiceException 微服务异常
     */
    public static List<Map<String, String>> getUuidByLongId(List<String> longids) throws ServiceException {
        return getIdsByLongidsOrUuids(longids, LONGIDS);
    }

    /**
     * 根据longid/uuid获取其对应数据
     *
     * @param list collection
     * @param uuidOrlongids ids
     * @return List<Map < String, String>>
     * @throws ServiceException 微服务异常
     */
    public static List<Map<String, String>> getIdsByLongidsOrUuids(List<String> list, String uuidOrlongids) 
            throws ServiceException {
        // An empty list returns an empty result without sending any request.
        if (list.isEmpty()) {
            LOGGER.error("ids list is empty, pls check.");
            return new ArrayList<>();
        }
        // Ids go as one comma-joined query value, e.g. ["a", "b"] becomes "a,b", under the key
        // given by uuidOrlongids; both public wrappers use the same ids URL and differ only in
        // that key.
        String strUuids = StringUtils.join(list, ",");

        RestfulParametes restParametes = new RestfulParametes();
        restParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        RestfulOptions restfulOptions = new RestfulOptions();
        restfulOptions.setRestTimeout(OUT_TIME);
        restParametes.put(uuidOrlongids, strUuids);
        int retryTimes = 0;
        do {
            retryTimes++;
            try {
                RestfulResponse rsp = new RestAdapter(RestfulBackendProxy.getRestful())
                .get(IDGEN_QUERY_URL_V3_BY_UUIDS, restParametes, restfulOptions);
                if (rsp != null && rsp.getStatus() == SUCCESS_CODE) {
                    Map<String, List<Map<String, String>>> longidMap = 
                            JsonUtil.fromJson(rsp.getResponseContent(),
                                    new TypeReference<Map<String, List<Map<String, String>>>>() {
                                    });
                    if (longidMap != null && longidMap.containsKey(IDS)) {
                        return longidMap.get(IDS);
                    }
                    // A 200 reply without an "ids" key counts as a failed attempt; continue jumps
                    // to the loop test, so it is retried without sleeping.
                    continue;
                }
            } catch (Throwable throwable) {
                LOGGER.error("Find ids failed. error: ", throwable);
                try {
                    TimeUnit.SECONDS.sleep(SLEEP_TIME);
                } catch (InterruptedException e) {
                    LOGGER.error("sleep failed: ", e);
                }
                // Only thrown errors reach this check: the third one is rethrown wrapped, earlier
                // ones lead to another attempt after the sleep.
                if (retryTimes == RETRY_TIMES) {
                    throw new ServiceException(throwable);
                }
                LOGGER.warn("start retry, retry times: {}", retryTimes);
            }
        } while (retryTimes < RETRY_TIMES);
        // Reached when the third attempt ends without a usable reply and without throwing.
        return new ArrayList<>(0);
    }

    /**
     * 根据exid串(没转base64)获取exid与uuid对应关系串
     *
     * @param exids 北向ID
     * @return List<Map < String, String>>
     * @throws ServiceException 微服务异常
     */
    public static List<Map<String, String>> getIDMapByExidsWithoutBase64Str(List<String> exids)
            throws ServiceException {
        // Encodes each exid first; null or empty entries become null in the list sent, and an
        // empty list still throws in getIDMapByExids.
        return getIDMapByExids(getBase64ListStr(exids));
    }
    
    /**
     * 批量创建北向exid，exid未转base64，先转换后再创建
     *
     * @param exids exid
     * @return List<Map < String, String>>
     * @throws ServiceException 微服务异常
     * @throws IOException      IO异常
     */
    public static List<Map<String, String>> createLongidsByExidsWithoutBase64Str(List<Map<String, String>> exids)
            throws IOException, ServiceException {
        // Rewrites each caller map in place, so the maps must be mutable and the caller sees
        // encoded exids afterwards; an empty exid becomes null and is then dropped by
        // filterExidsWithNoUuid.
        for (Map<String, String> map : exids) {
            map.put(EXID, getBase64ExidString(map.get(EXID)));
        }
        return createLongidsByExids(exids);
    }

    /**
     * 根据exid转换为base64后查询ID。
     * @param exids 北向ID.
     * @return List<Map < String, String>>
     * @throws ServiceException 微服务异常
     */
    public static List<Map<String, String>> getIDMapByExids(List<String> exids) throws ServiceException {
        // Unlike the uuid/longid lookup, an empty list is an error here rather than an empty
        // result.
        if (exids.isEmpty()) {
            LOGGER.error("exids size is empty");
            throw new ServiceException("exids size is empty");
        }

        List<List<String>> exidLists = Lists.partition(exids, QUERY_MAX_NUM);
        List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        for (List<String> exidList : exidLists) {
            RestfulParametes restParametes = new RestfulParametes();
            restParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
            RestfulOptions restfulOptions = new RestfulOptions();
            restfulOptions.setRestTimeout(OUT_TIME);
            // Each batch is sent as a raw JSON array of exid strings in the POST body.
            restParametes.setRawData(JsonUtil.toJson(exidList));
            int retryTimes = 0;
            boolean received = false;
            do {
                retryTimes++;
                try {
                    RestfulResponse rsp =
                            new RestAdapter(RestfulBackendProxy.getRestful())
                                    .post(IDGEN_QUERY_URL_V3_BY_EXIDS, restParametes, restfulOptions);
                    // A batch that never gets a 200 ends the lookup with a ServiceException.
                    if (rsp != null && rsp.getStatus() == SUCCESS_CODE) {
                        result.addAll(JsonUtil.fromJson(rsp.getResponseContent(),
                            new TypeReference<List<Map<String, String>>>() {}));
                        received = true;
                        break;
                    }
                } catch (Throwable throwable) {
                    LOGGER.error("create longid failed. error: ", throwable);
                    try {
                        TimeUnit.SECONDS.sleep(SLEEP_TIME);
                    } catch (InterruptedException e) {
                        LOGGER.error("sleep failed: ", e);
                    }
                    if (retryTimes == RETRY_TIMES) {
                        throw new ServiceException(throwable);
                    }
                    LOGGER.warn("start retry, retry times: {}", retryTimes);
                }
            } while (retryTimes < RETRY_TIMES);
            // received stays false when all three attempts returned non-200 without throwing;
            // results already gathered from earlier batches are lost with the thrown exception.
            if (!received) {
                LOGGER.error("query exids failed after {} attempts", RETRY_TIMES);
                throw new ServiceException("query exids failed");
            }
        }
        return result;
    }

    /**
     * 批量创建北向exid id
     *
     * @param exids exid
     * @return List<Map < String, String>>
     * @throws ServiceException 微服务异常
     * @throws IOException      IO异常
     */
    public static List<Map<String, String>> createLongidsByExids(List<Map<String, String>> exids)
            throws ServiceException, IOException {
        // The emptiness check runs before filtering, so a list whose entries are all filtered out
        // passes it, sends nothing and returns an empty list.
        if (exids.isEmpty()) {
            LOGGER.error("exids` size is empty, exids size {}", exids.size());
            throw new ServiceException("exids` size is empty");
        }
        // Each batch's ids are appended before the next batch is sent.
        List<Map<String, String>> result = new CopyOnWriteArrayList<>();
        List<Map<String, String>> filterExids = filterExidsWithNoUuid(exids);
        List<List<Map<String, String>>> exidLists = Lists.partition(filterExids, MAX_EXID_NUM);
        for (List<Map<String, String>> exidsList : exidLists) {
            RestfulParametes restParametes = new RestfulParametes();
            restParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
            RestfulOptions restfulOptions = new RestfulOptions();
            restfulOptions.setRestTimeout(OUT_TIME);
            Map<String, List<Map<String, String>>> exidMap = new HashMap<>();
            exidMap.put(EXIDS, exidsList);
            // The body has the shape {"exids": [ {uuid, exid, ...}, ... ]}, written by a fresh
            // ObjectMapper whose IOException propagates to the caller.
            restParametes.setRawData(new ObjectMapper().writeValueAsString(exidMap));
            int retryTimes = 0;
            do {
                retryTimes++;
                try {
                    RestfulResponse rsp =
                            new RestAdapter(RestfulBackendProxy.getRestful())
                                    .post(IDGEN_CREATE_URL_V3_LONGIDS, restParametes, restfulOptions);
                    if (rsp != null && rsp.getStatus() == SUCCESS_CODE) {
                        Map<String, List<Map<String, String>>> longidMap = 
                                JsonUtil.fromJson(rsp.getResponseContent(),
                            new TypeReference<Map<String, List<Map<String, String>>>>() {});
                        // A 200 reply without "ids" still ends the attempts for this batch and
                        // adds nothing.
                        if (longidMap != null && longidMap.containsKey(IDS)) {
                            result.addAll(longidMap.get(IDS));
                        }
                        break;
                    }
                } catch (Throwable throwable) {
                    LOGGER.error("create longid failed. error:", throwable);
                    try {
                        TimeUnit.SECONDS.sleep(SLEEP_TIME);
                    } catch (InterruptedException e) {
                        LOGGER.error("sleep failed: ", e);
                    }
                    if (retryTimes == RETRY_TIMES) {
                        throw new ServiceException(throwable);
                    }
                    LOGGER.warn("start retry, retry times: {}", retryTimes);
                }
            } while (retryTimes < RETRY_TIMES);
        }
        return result;
    }

    /**
     * 过滤掉uuid或exid为空的实例
     * @param exids exids
     * @return list
     */
    private static List<Map<String, String>> filterExidsWithNoUuid(List<Map<String, String>> exids) {
        List<Map<String, String>> filterExids = new ArrayList<>();
        for (Map<String, String> map : exids) {
            // Keeps an entry only when both uuid and exid are non-empty; dropped entries are
            // logged and get no request.
            if (StringUtils.isEmpty(map.get(UUID)) || StringUtils.isEmpty(map.get(EXID))) {
                LOGGER.error("Exid is null {}", JsonUtil.toJson(map));
            } else {
                filterExids.add(map);
            }
        }
        return filterExids;
    }

    /**
     * 转base64，URL安全字符串（下划线），该字符串可以放在URL里面，例如生成的ID放在返回给北向的URL下面。
     * @param exid 原始exid
     * @return 返回base64 URL安全字符串。
     */
    public static String getBase64ExidString(String exid) {
        // Null or empty input gives null rather than an encoded empty string.
        if (StringUtils.isEmpty(exid)) {
            return null;
        }
        // Uses the URL-safe alphabet with '-' and '_' and no padding: "ab" encodes to "YWI"
        // instead of "YWI=".
        return Base64.encodeBase64URLSafeString(exid.getBytes(StandardCharsets.UTF_8));
    }
    
    /**
     * 对list中的每个元素进行转base64编码
     * @param list 待编码的集合
     * @return 返回编码后的集合，顺序不变
     */
    public static List<String> getBase64ListStr(List<String> list) {
        // Output keeps the input order and size, with null in place of each empty element.
        List<String> exids = new ArrayList<>();
        for (String exid : list) {
            exids.add(getBase64ExidString(exid));
        }
        return exids;
    }


}
