/*
 * Reads the involved-command JSON resource into a static map keyed by the upper-cased collect item
 * name, and answers lookups by item from it. The nested Config holder defers the read until
 * prepareCmdData first touches it, so the file is parsed once per class loader. Every failure (a
 * missing resource, an I/O error or malformed JSON) leaves an empty map, so every lookup then
 * returns an empty map.
 */
package com.huawei.nce.collector.rtn.util.csv;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.util.bean.InvolvedCmdBean;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * 准备"@field"参数的关联命令数据：采集项中参数带"@field"的命令，取值来自哪些关联命令（命令、列名、过滤条件、是否并行），
 * 配置在 /config/rtn_involved_command.json 中，按采集项名称、再按命令组织：
 * {"采集项": {"命令": [{"module":..,"cmd":..,"fields":"列1,列2","conditions":"列:值:1","paralleled":false}]}}
 */
public final class PreparedInvolvedUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PreparedInvolvedUtil.class);

    private static final String INVOLVED_COMMAND_CONFIG = "/config/rtn_involved_command.json";

    private PreparedInvolvedUtil() {
    }

    /**
     * 获取采集项的关联命令数据
     *
     * @param collectItemId 采集项名称
     * @return key为采集项中的命令，value为该命令的关联命令列表；采集项没有配置时返回空Map
     */
    public static Map<String, List<InvolvedCmdBean>> prepareCmdData(String collectItemId) {
        // Prevents the NullPointerException that toUpperCase would throw.
        if (collectItemId == null) {
            return Collections.emptyMap();
        }
        Map<String, List<InvolvedCmdBean>> involvedMap =
            Config.ITEMS.get(collectItemId.toUpperCase(Locale.ENGLISH));
        // Returns the cached inner map itself, so a caller that changes it changes it for all
        // later lookups.
        return involvedMap == null ? Collections.emptyMap() : involvedMap;
    }

    private static Map<String, Map<String, List<InvolvedCmdBean>>> load() {
        Map<String, Map<String, List<InvolvedCmdBean>>> items = new HashMap<>();
        try (InputStream input = PreparedInvolvedUtil.class.getResourceAsStream(INVOLVED_COMMAND_CONFIG)) {
            if (input == null) {
                LOGGER.info("no involved command config {}", INVOLVED_COMMAND_CONFIG);
                return items;
            }
            Map<String, Map<String, List<InvolvedCmdBean>>> config = JSON.parseObject(
                IOUtils.toString(input, StandardCharsets.UTF_8),
                new TypeReference<Map<String, Map<String, List<InvolvedCmdBean>>>>() {
                });
            if (config != null) {
                // Items whose names differ only in case collapse to one key, and one of them
                // overwrites the other.
                config.forEach((item, commands) -> items.put(item.toUpperCase(Locale.ENGLISH), commands));
            }
        } catch (IOException | RuntimeException e) {
            LOGGER.error("[FAULT] read involved command config failed: {}", e.getMessage());
        }
        return items;
    }

    /**
     * The configuration is read once, on first use.
     */
    private static final class Config {
        /**
         * The JVM runs class initialisation under a lock, so concurrent first callers all see the
         * same fully loaded map.
         */
        private static final Map<String, Map<String, List<InvolvedCmdBean>>> ITEMS = load();
    }
}
