/*
 * Resolves ids to long ids through a REST query. The input is split into comma-joined batches of
 * at most ten, and each batch's uuid-to-longid pairs are merged into one map. The List overload
 * drops duplicates and hands off to the Set overload, which builds the batches and calls
 * queryLongIds for each one. Failed batches are logged and skipped, so the result can be partial
 * or empty rather than an error.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.common;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.QueryUuid;
import com.misara.cbb.common.resthelper.RestfulProxy;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public final class PathRestfulService {

    private static final Logger LOGGER = OssLogFactory.getLogger(PathRestfulService.class);

    private static final int LONG_QUERY_SEGMENT_SIZE = 10;

    private static final int HTTP_RESPONSE_CHECK_NUM = 100;

    private static final int HTTP_RESPONSE_SUCC_FLAG = 2;

    private static final String LONG_QUERY_URL = "/rest/utrafficinvidgenservice/v3/ids?uuids=";

    private static final PathRestfulService INSTANCE = new PathRestfulService();

    public static PathRestfulService getInstance() {
        return INSTANCE;
    }

    private PathRestfulService() {

    }

    /**
     * query acIds form analyzer
     * @param acIds
     * @return
     */
    public Map<String, String> queryIdFromAnalyzr(List<String> acIds) {
        // Null or empty input gives null, not an empty map.
        if (CollectionUtil.isEmpty(acIds)) {
            return null;
        }

        // Copying into a set removes duplicate ids before batching.
        Set<String> idSet = new HashSet<>(acIds.size());
        idSet.addAll(acIds);
        return queryIdFromAnalyzr(idSet);
    }

    /**
     * query acIds form analyzer
     * @param acIds
     * @return
     */
    public Map<String, String> queryIdFromAnalyzr(Set<String> acIds) {
        Map<String, String> result = new HashMap<>(acIds.size());
        int count = 0;
        // residual counts down for every element, empty ones included, so the last batch is
        // flushed when the final element is reached.
        int residual = acIds.size();
        StringBuilder builder = new StringBuilder();

        for (String id : acIds) {
            if (StringUtils.isEmpty(id)) {
                residual--;
                continue;
            }
            builder.append(id);
            builder.append(',');

            residual--;
            count++;
            // Flushes after ten ids or at the end; e.g. 23 non-empty ids make batches of 10, 10
            // and 3.
            if (residual == 0 || count == LONG_QUERY_SEGMENT_SIZE) {
                // deleteCharAt drops the trailing comma, so "a,b," becomes "a,b".
                queryLongIds(builder.deleteCharAt(builder.length() - 1).toString(), result);
                count = 0;
                builder.setLength(0);
            }
        }

        // ids left over when the last entries were empty
        if (builder.length() > 0) {
            queryLongIds(builder.deleteCharAt(builder.length() - 1).toString(), result);
        }

        return result;
    }

    /**
     * query longId form analyzer
     * @param ids
     */
    public void queryLongIds(String ids, Map<String, String> resultMap) {
        String url = LONG_QUERY_URL + ids;
        RestfulParametes restParameters = new RestfulParametes();
        try {
            LOGGER.warn("Start to send long id request with url:{}", url);
            RestfulResponse rsp = RestfulProxy.get(url, restParameters);
            if (rsp == null) {
                return;
            }

            // Integer division maps 200–299 to 2, so any 2xx status passes this part. A 204 with
            // an empty body still fails on the content check.
            boolean validate = (rsp.getStatus() / HTTP_RESPONSE_CHECK_NUM == HTTP_RESPONSE_SUCC_FLAG)
                    && (!StringUtils.isEmpty(rsp.getResponseContent()));
            if (!validate) {
                LOGGER.error("Long id query  Failed! Response status : {},content is {}",
                        rsp.getStatus(), rsp.getResponseContent());
                // Thrown only to reach the catch below, which logs it. Callers never see it, and
                // the map stays unchanged for this batch.
                throw new ServiceException("Long id query failed!");
            }

            LOGGER.warn("Long id query success! Content is {}", rsp.getResponseContent());
            QueryUuid uuids = JsonUtil.getMapper().readValue(rsp.getResponseContent(), QueryUuid.class);
            LOGGER.error("=====>1.map size: {}", resultMap.size());
            LOGGER.error("UUID Size: {}", uuids.getIds() == null ? 0 : uuids.getIds().size());

            if (!CollectionUtil.isEmpty(uuids.getIds())) {
                uuids.getIds().forEach(id -> {
                    // A later entry with the same uuid overwrites an earlier one, across batches
                    // too.
                    resultMap.put(id.getUuid(), id.getLongid());
                });
            }

            LOGGER.error("=====>2.map size: {}", resultMap.size());
        } catch (ServiceException e) {
            LOGGER.error("send long id request ex.");
        } catch (IOException e) {
            LOGGER.error("Response parse failed!");
        }
    }
}
