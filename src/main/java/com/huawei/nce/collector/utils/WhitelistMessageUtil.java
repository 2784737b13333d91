/*
 * Turns a JSON whitelist string read from Redis into a map from key to WhitelistParam, using the
 * shared Jackson ObjectMapper. On a parse failure it logs the raw string and returns an empty map,
 * so callers never get null from this path.
 */
package com.huawei.nce.collector.utils;

import com.huawei.nce.collector.common.model.WhitelistParam;
import com.huawei.nce.collector.common.util.JsonFormatParser;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 解析从redis获得的白名单
 *
 */
public final class WhitelistMessageUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(WhitelistMessageUtil.class);

    private WhitelistMessageUtil() {

    }

    /**
     * 从REDIS中获取白名单信息
     *
     * @param whitelistFromRedis 白名单
     * @return map 白名单map
     */
    public static Map<String, WhitelistParam> getStringWhitelistParamMap(String whitelistFromRedis) {
        Map<String, WhitelistParam> whitelistParamMap;
        try {
            // The parametric type tells Jackson to build each map value as a WhitelistParam rather
            // than a generic map.
            whitelistParamMap = JsonFormatParser.getObjMapper().readValue(whitelistFromRedis, JsonFormatParser.
                    getObjMapper().getTypeFactory().constructParametricType(Map.class, String.class, WhitelistParam.
                    class));
        } catch (IOException e) {
            LOGGER.error("unMarshal the whitelist in db failed. whitelist={}", whitelistFromRedis);
            // An empty, changeable map is returned, so a parse failure looks to callers like an
            // empty whitelist.
            whitelistParamMap = new HashMap<>();
        }
        return whitelistParamMap;
    }
}
