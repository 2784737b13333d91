/*
 * Builds DataSourceRes responses from a result code, a message and an optional marshalled payload,
 * and joins path segments with the platform file separator.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.utils;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.vo.DataSourceRes;

import java.io.File;
import java.io.IOException;

/**
 * 数据接入服务工具类
 */
public class DataSourceUtils {
    private static final Logger LOGGER = OssLogFactory.getLogger(DataSourceUtils.class);

    public DataSourceUtils() {
    }

    /**
     * Sets the result and message, then stores the JsonUtil.marshal form of data only when data is
     * non-null; if marshalling throws IOException, the error is logged and the response is still
     * returned without data.
     */
    public static DataSourceRes newResponse(DataSourceRes.ResultEnum result, String description,
                                            Object data) {
        DataSourceRes res = new DataSourceRes();
        res.setResult(result);
        res.setMessage(description);

        if (null != data) {
            try {
                res.setData(JsonUtil.marshal(data));
            } catch (IOException e) {
                LOGGER.error("failed to marshal data");
            }
        }

        return res;
    }

    public static DataSourceRes newResponse(DataSourceRes.ResultEnum result,
                                            String description) {
        DataSourceRes res = new DataSourceRes();
        res.setResult(result);
        res.setMessage(description);

        return res;
    }

    /**
     * Each segment is followed by a separator, and the last character is dropped when no trailing
     * one is wanted: with '/', (true, false, "a", "b") gives "/a/b". With no segments and no
     * leading separator the builder is empty, so deleteCharAt(-1) throws
     * StringIndexOutOfBoundsException.
     */
    public static String buildPath(boolean startWithSeperator,
                                   boolean endWithSeprator, String... pathSegments) {
        StringBuilder path = new StringBuilder();

        if (startWithSeperator) {
            path.append(File.separator);
        }

        for (String p : pathSegments) {
            path.append(p).append(File.separator);
        }

        if (!endWithSeprator) {
            path.deleteCharAt(path.length() - 1);
        }

        return path.toString();
    }
}
