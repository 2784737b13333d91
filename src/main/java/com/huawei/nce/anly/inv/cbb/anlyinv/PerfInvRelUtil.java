/*
 * Converts a JSON relation-query response body into PerfInvRelDatas. It throws ServiceException at
 * the first check that fails: error code, then count, then data.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.sdk.json.JSONParser;

import java.util.Map;
import java.util.Objects;

/**
 * InvUtil
 */
public class PerfInvRelUtil {

    public static final Logger logger = OssLogFactory.getLogger(PerfInvRelUtil.class);

    /**
     * parseQueryResponse
     *
     * @param response response
     * @return PerfInvRelDatas
     * @throws ServiceException ServiceException
     */
    public static PerfInvRelDatas parseQueryResponse(String response) throws ServiceException {
        Map<String, Object> contentMap = JSONParser.parseObject(response, Map.class);

        Object errorCode = contentMap.get("errorCode");
        String errorMsg = Objects.toString(contentMap.get("errorMsg"), null);
        // Only a non-zero Integer errorCode counts as failure. A missing code, or one sent as
        // another type such as a string, passes this check.
        if (errorCode instanceof Integer && (Integer) errorCode != 0) {
            logger.error("query failed : " + errorMsg);
            throw new ServiceException("query failed : " + errorMsg);
        }

        Object currentBatchCount = contentMap.get("currentBatchCount");
        // currentBatchCount must be an Integer; it becomes the result's totalCount.
        if (!(currentBatchCount instanceof Integer)) {
            logger.error("parse count failed.");
            throw new ServiceException("parse count failed.");
        }

        Object dataObj = contentMap.get("data");
        // The data field must be a JSON object; a missing field or an array is rejected here.
        if (!(dataObj instanceof Map)) {
            logger.error("parse data failed.:" + dataObj);
            throw new ServiceException("parse data failed.");
        }

        PerfInvRelDatas perfInvRelDatas = new PerfInvRelDatas();
        perfInvRelDatas.setTotalCount((Integer) currentBatchCount);
        try {
            // The generic cast is unchecked and is not verified at runtime beyond the Map check
            // above, so the inner entries are not type-checked here.
            @SuppressWarnings("unchecked")
            Map<String, Map<String, Object>> datas = (Map<String, Map<String, Object>>) dataObj;
            perfInvRelDatas.setDatas(datas);
            return perfInvRelDatas;
        } catch (ClassCastException e) {
            logger.error("ClassCastException :" + e.getMessage());
            throw new ServiceException("ClassCastException.", e);
        }
    }
}
