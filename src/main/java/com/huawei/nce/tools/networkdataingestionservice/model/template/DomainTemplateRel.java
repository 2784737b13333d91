/*
 * Loads config/domainTemplateRel.json once, when the class is first used, into a map from domain
 * name to DomainModel. It then answers lookups of a domain's keywords and its input or output
 * plugin. The fields are initialised in order, so LOGGER and domainTemplateMap already exist when
 * init runs. getDomainTemplateMap turns the loaded map into a keyword view on its first call and
 * reuses that view after that. If reading the file fails, the map stays empty, and both plugin
 * lookups log an error and return an empty string.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.template;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.huawei.nce.tools.networkdataingestionservice.update.executor.Step4PreCheck;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;

/**
 * 領域模板关系管理类
 **/
public final class DomainTemplateRel {
    private static final Logger LOGGER = NICLogFactory.getLogger(Step4PreCheck.class);

    private static final String DOMAIN_TEMPLATE_REL_PATH =
            "config/domainTemplateRel.json";

    private static Map<String, Set<String>> domainTemplateMap = new HashMap<>();

    /**
     * Fills the map when the class loads, so a missing or unreadable file shows up only as a
     * logged error, never as an exception.
     */
    private static Map<String, DomainModel> domainMap = init();

    private DomainTemplateRel() {
        // 私有构造方法，屏蔽工具类默认的隐式公共构造方法
    }

    public static Map<String, Set<String>> getDomainTemplateMap() {
        // A non-empty cache is returned as is; while it is empty it is rebuilt from domainMap on
        // each call.
        if (!domainTemplateMap.isEmpty()) {
            return domainTemplateMap;
        }
        Set<Map.Entry<String, DomainModel>> entries = domainMap.entrySet();
        for (Map.Entry<String, DomainModel> entry : entries) {
            domainTemplateMap.put(entry.getKey(), entry.getValue().getDomainAliasName());
        }
        return domainTemplateMap;
    }

    /**
     * 根據domainName获取领域所需采集插件
     *
     * @param domainName 采集領域
     * @return 家領域所需插件名称
     */
    public static String getInputPlugin(String domainName) {
        if (null != domainMap && !domainMap.isEmpty()) {
            // domainName must be a key in the JSON; otherwise get returns null and this line
            // throws NullPointerException.
            return domainMap.get(domainName).getInputPluginName();
        } 
            LOGGER.error("init jsonFile failed");

        // Reached when loading failed or the file has no entries.
        return "";
    }

    /**
     * 根據domainName获取领域所需传输插件
     *
     * @param domainName 采集領域
     * @return 家領域所需插件名称
     */
    public static String getoutPutPlugin(String domainName) {
        if (null != domainMap && !domainMap.isEmpty()) {
            // Like getInputPlugin, an unknown domainName throws NullPointerException here.
            return domainMap.get(domainName).getOutputPluginName();
        }
            LOGGER.error("init jsonFile failed");
        return "";
    }

    private static Map<String, DomainModel> init() {
        Map<String, DomainModel> map = new HashMap<>();
        // The resource is looked up through Step4PreCheck's class loader, and try-with-resources
        // closes the stream.
        try (InputStream domainInputStream = Step4PreCheck.class.getClassLoader().
                getResourceAsStream(DOMAIN_TEMPLATE_REL_PATH)) {
            String domainTemplateRel = null;
            if (domainInputStream != null) {
                domainTemplateRel = IOUtils.toString(domainInputStream, StandardCharsets.UTF_8);
            }
            // The JSON must be an object keyed by domain name, each value holding domainAliasName,
            // inputPluginName and outputPluginName.
            map = JSONObject.parseObject(domainTemplateRel, new TypeReference<Map<String, DomainModel>>() {
            });
        } catch (IOException e) {
            // After this the method returns the empty HashMap created above.
            LOGGER.error("read domainTemplateRel json file");
        }
        return map;
    }
}
