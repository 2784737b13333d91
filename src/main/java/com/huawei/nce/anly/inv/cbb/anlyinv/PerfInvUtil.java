/*
 * Static helpers shared by the inventory REST calls. parseQueryResponse turns a query reply into a
 * PerfInvDatas after checking its error code, counts and data map. getParamUrl appends a query
 * string, and checkResponse accepts only statuses 200 and 202. The nested classes hold the
 * constants for sort order, data mode and key mode sent to the service.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.misara.cbb.sdk.json.JSONParser;

import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public final class PerfInvUtil {
    /**
     * logger
     */
    public static final Logger LOGGER = OssLogFactory.getLogger(PerfInvUtil.class);

    private PerfInvUtil() {
        /**
         * no op.
         */
    }

    /**
     * 解析查询结果
     *
     * @param response 返回的json串
     * @return 清单返回数据，包括当前页数据数量和总数，以及总数据条数
     * @throws ServiceException 查询过程中出现的异常
     */
    public static PerfInvDatas parseQueryResponse(String response) throws ServiceException {
        // The reply must be a JSON object; its errorCode decides whether parsing goes on.
        Map<String, Object> contentMap = JSONParser.parseObject(response, Map.class);
        Object errorCode = contentMap.get("errorCode");
        String errorMsg = Objects.toString(contentMap.get("errorMsg"), null);
        // Only an Integer errorCode other than 0 fails; a missing or non-Integer errorCode lets
        // parsing continue.
        if (errorCode instanceof Integer && (Integer) errorCode != 0) {
            LOGGER.error("query failed : {}", errorMsg);
            throw new ServiceException("query failed : " + errorMsg);
        }

        Object currentBatchCount = contentMap.get("currentBatchCount");
        Object totalRecords = contentMap.get("totalRecords");
        // Both counts must parse as Integer, or the reply is rejected with "parse count failed".
        if (currentBatchCount instanceof Integer && totalRecords instanceof Integer) {
            Object dataObj = contentMap.get("data");
            // The data field must be a JSON object keyed by resource id.
            if (!(dataObj instanceof Map)) {
                LOGGER.error("parse data failed: {}", dataObj);
                throw new ServiceException("parse data failed.");
            }
            int batchCount = (Integer) currentBatchCount;
            int totalCount = (Integer) totalRecords;
            PerfInvDatas perfInvenoryDatas =  new PerfInvDatas();
            perfInvenoryDatas.setBatchCount(batchCount);
            perfInvenoryDatas.setTotalCount(totalCount);

            try {
                Map<String, Map<String, Object>> datas = (Map<String, Map<String, Object>>) dataObj;
                for (Map.Entry<String, Map<String, Object>> entry : datas.entrySet()) {
                    // Each row map is changed in place so that it carries its own key as
                    // res_ins_id, and the id survives once callers keep only the values. A row
                    // that is not a map fails with ClassCastException in this loop, which is
                    // rethrown as ServiceException.
                    entry.getValue().put("res_ins_id", entry.getKey());
                }
                perfInvenoryDatas.setDatas(datas);
                LOGGER.info("parseQueryResponse datas size: {}", datas.size());
                return perfInvenoryDatas;
            } catch (ClassCastException e) {
                LOGGER.error("ClassCastException : {}", e.getMessage());
                throw new ServiceException("ClassCastException.", e);
            }
        } else {
            LOGGER.error("parse count failed.");
            throw new ServiceException("parse count failed.");
        }
    }

    /**
     * 把get后面的参数插进地址
     *
     * @param url 原始地址
     * @param paramMap 参数集合
     * @return 组合后地址
     */
    public static String getParamUrl(String url, Map<String, String> paramMap) {
        StringBuilder urlSb = new StringBuilder();
        urlSb.append(url);
        String resultUrl = null;
        // Each non-empty value adds "key=value&"; for example, "/u" with resType=X and dataMode=3
        // gives "/u?resType=X&dataMode=3", with the pairs in HashMap iteration order.
        if (!paramMap.isEmpty()) {
            urlSb.append('?');
            for (Map.Entry<String, String> entry: paramMap.entrySet()) {
                if (StringUtils.isEmpty(entry.getValue())) {
                    continue;
                }
                urlSb.append(entry.getKey());
                urlSb.append('=');
                urlSb.append(entry.getValue());
                urlSb.append('&');
            }
            // Cuts the last character, which is the trailing '&', or the '?' itself when every
            // value was empty.
            resultUrl = urlSb.substring(0, urlSb.length() - 1);
        } else {
            resultUrl = url;
        }
        LOGGER.warn("result url : {}", resultUrl);
        return resultUrl;
    }

    /**
     * 检查response的返回值
     *
     * @param response request的返回值
     * @throws ServiceException 异常消息
     */
    public static void checkResponse(RestfulResponse response) throws ServiceException {
        if (null == response) {
            throw new ServiceException("response is null.");
        }
        // Both 200 and 202 count as success; for any other status the body is logged before the
        // exception is thrown.
        if (200 != response.getStatus() && 202 != response.getStatus()) {
            LOGGER.error("response content : {}", response.getResponseContent());
            throw new ServiceException("response not 200 or 202");
        }
    }

    /**
     * Order 升降序列
     */
    public static class Order {
        
        /**
         * 降序
         */
        public static final String DESC = "desc";
        
        /**
         * 升序
         */
        public static final String ASC = "asc";
    }
    
    /**
     * DataMode 更新的资源属性数据对象类型
     */
    public static class DataMode {
        
        /**
         * 原始值，根据所选择的keyMode来定，name或者id。
         */
        public static final int ORIGINAL = 1;
        
        /**
         * uuid
         */
        public static final int UUID = 2;
        
        /**
         * 长整型id
         */
        public static final int LONGID = 3;
    }
    
    /**
     * KeyMode 资源属性更新方式
     *
     */
    public static class KeyMode {
        
        /**
         * 根据标识名更新
         */
        public static final int NAME = 1;
        
        /**
         * 根据id更新
         */
        public static final int ID = 2;
    }
}
