/*
 * Static helpers for REST status checks, where 200 and 202 count as success, plus a storage path
 * builder and a parser for a JSON list held in the first element of an array.
 */
package com.huawei.nce.analyzer.inv.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.misara.cbb.sdk.json.JSONParser;

import java.io.File;
import java.util.List;

public final class PerfCommonUtil {
    public static final Logger LOGGER = OssLogFactory.getLogger(PerfCommonUtil.class);

    private PerfCommonUtil() {
        // Throwing here also blocks instantiation through reflection.
        throw new IllegalStateException("Utility class");
    }

    /**
     * 判断Response结果
     *
     * @param response restful响应结果
     * @return 结果正常返回true,否则返回false
     */
    public static boolean isResponseOK(RestfulResponse response) {
        if (response == null) {
            return false;
        }

        // A null response is treated as failure, and any status other than 200 or 202 is too.
        return (200 == response.getStatus()) || (202 == response.getStatus());
    }

    /**
     * 判断Response返回码
     *
     * @param url      http请求
     * @param response restful响应结果
     * @throws ServiceException 出现的异常
     */
    public static void checkResponse(String url, RestfulResponse response) throws ServiceException {
        if (null == response) {
            throw new ServiceException("response is null :" + url);
        }
        // Logs the body before throwing, so the service's error text is kept.
        if (200 != response.getStatus() && 202 != response.getStatus()) {
            LOGGER.error("response content :{}", response.getResponseContent());
            throw new ServiceException("response not 200 or 202 :" + url);
        }
    }

    /**
     * 根据源文件名生成HOFS临时文件路径
     *
     * @param srcPath 源文件
     * @return HOFS存储路径
     */
    public static String generateHofsPath(String srcPath) {
        // Only the last name component is kept; for example, "/tmp/a/b.csv" gives
        // "analyzer/inventoryQuery" + separator + "b.csv".
        File srcFile = new File(srcPath);
        String fileName = srcFile.getName();
        return "analyzer/inventoryQuery" + File.separator + fileName;
    }

    /**
     * 将字符串数组的首个元素解析为List, 如果传入数组为null或为空, 返回null
     *
     * @param idList ResourceIdentifier等
     * @return 转化后的字符串List
     */
    public static List<String> idListParse(String[] idList) {
        List<String> newIdList = null;
        if (null != idList && idList.length != 0) {
            // Only the first element is parsed, and any further elements are ignored.
            newIdList = JSONParser.parseList(idList[0]);
        }
        return newIdList;
    }
}
