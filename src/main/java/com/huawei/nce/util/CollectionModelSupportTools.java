/*
 * Tells the collector what it may collect and which protocols each collection needs, using
 * class-wide state set up once by loadConfig. loadConfig fills the NE-type protocol map from
 * NEProtocolConfig.json and then builds the shared JSON-backed support object. That object needs
 * the map's Common entry, so this order must hold. findCollectionModelSupport then creates a
 * per-request instance that forwards the four support queries to the shared object. The instance
 * carries its own protocol set, worked out from the request's metric group through script items or
 * the NE-type map.
 */
package com.huawei.nce.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.CollectItemMgr;
import com.huawei.nce.ScriptItemMgr;
import com.huawei.nce.cimgr.item.CollectItem;
import com.huawei.nce.cimgr.item.ScriptItem;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CollectionModelSupport;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.model.NEProtocolConfig;
import com.huawei.nce.unicollect.util.JsonCollectionModelSupportUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import org.springframework.util.StringUtils;

/**
 * 过滤采集器支持的ne列表以及指标组列表的接口
 */
public class CollectionModelSupportTools implements CollectionModelSupport {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectionModelSupportTools.class);

    /**
     * Keyed by NE type; written only during initialisation and read by getNeededProtocols to pick
     * protocols when no script item applies.
     */
    private static final Map<String, NEProtocolConfig> PROTOCOL_CONFIG_MAP = new ConcurrentHashMap<>();

    /**
     * Set to true under LOCK before loading starts, so later calls return at once even if loading
     * only logged an error and left the map or support empty.
     */
    private static final AtomicBoolean ALREADY_INIT = new AtomicBoolean();

    private static final ReentrantLock LOCK = new ReentrantLock();

    /**
     * Stays null until initSupport succeeds; while null, findCollectionModelSupport returns null,
     * and the instance query methods depend on it being set.
     */
    private static CollectionModelSupport support;

    private Set<EnumProtocol> protocols;

    /**
     * 初始化configMap并且初始化support对象
     *
     * @param filePath 文件路径
     */
    public static void loadConfig(String filePath) {
        LOCK.lock();
        try {
            if (ALREADY_INIT.get()) {
                return;
            }
            ALREADY_INIT.set(true);
            initNEProtocolConfig();
            initSupport(filePath);
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * 根据上下文信息  找到下发的协议 以及 采集对象
     *
     * @param context 上下文信息
     * @return {@code CollectionModelSupport}
     */
    public static CollectionModelSupport findCollectionModelSupport(PipelinePluginContext context) {
        // With no context there is no metric group to inspect, so the shared support and its
        // Common protocols are returned directly; a null support is likewise passed back as is.
        if (context == null || support == null) {
            return support;
        }
        CollectionModelSupportTools supportTools = new CollectionModelSupportTools();
        String collectItem = context.getCollectionMetricGroup();
        // 如果采集指标组是后处理项，则不下发协议
        if ("AN_POST_ITEM".equals(collectItem)) {
            supportTools.setProtocols(new HashSet<>());
        } else {
            supportTools.setProtocols(getNeededProtocols(context));
        }
        return supportTools;
    }

    @Override
    public Set<String> getSupportedObjectTypes() {
        return support.getSupportedObjectTypes();
    }

    @Override
    public Set<String> getSupportedMetricGroups(String objectType) {
        return support.getSupportedMetricGroups(objectType);
    }

    @Override
    public Set<String> getSupportedNeTypes() {
        return support.getSupportedNeTypes();
    }

    @Override
    public Set<String> getSupportedVersions(String metricGroup) {
        return support.getSupportedVersions(metricGroup);
    }

    /**
     * Falls back to a new empty set, logged as a post item, whenever CollectionUtils.isEmpty
     * reports the protocol set empty, which covers the AN_POST_ITEM case.
     */
    @Override
    public Set<EnumProtocol> getNeededProtocols() {
        if (CollectionUtils.isEmpty(protocols)) {
            LOGGER.info("post item do not need collect ne");
            return new HashSet<>();
        } else {
            return protocols;
        }
    }

    /**
     * 返回需要的协议列表
     * 1. 按照指标组获取 CollectItem 列表.
     * 2. 根据 ScriptItemMgr 对象判断是否获取到了 ScriptItem
     * 2.1 没有获取到，则根据 NEProtocolConfig 配置获取 EnumProtocol 列表
     * 2.2 成功获取到 ScriptItem，则根据 ScriptItem 的采集方式获取 EnumProtocol 列表
     * 3. 返回找到的 EnumProtocol 列表
     *
     * @param context context
     * @return protocols
     */
    private static Set<EnumProtocol> getNeededProtocols(PipelinePluginContext context) {
        // Gathers both the list registered for the metric group and the single item registered
        // under the same name, so either form of registration counts.
        List<CollectItem> findCollectItems = new ArrayList<>();
        List<CollectItem> collectItems = CollectItemMgr.getInstance()
                .getCollectItems(context.getCollectionMetricGroup());
        if (collectItems != null) {
            findCollectItems.addAll(collectItems);
        }
        CollectItem collectitem = CollectItemMgr.getInstance().getCollectItem(context.getCollectionMetricGroup());
        if (collectitem != null) {
            findCollectItems.add(collectitem);
        }
        Map<ScriptItem, List<CollectItem>> scriptItems =
                ScriptItemMgr.getInstance().getScriptItems(context, findCollectItems);
        // Without matching script items, the NE type decides: a type listed in
        // NEProtocolConfig.json returns its configured protocols, and any other type falls back to
        // the shared support's set, which is the Common entry.
        if (CollectionUtils.isEmpty(scriptItems)) {
            String neType = context.getNeType();
            if (!PROTOCOL_CONFIG_MAP.containsKey(neType)) {
                return support.getNeededProtocols();
            }
            return PROTOCOL_CONFIG_MAP.get(neType).getProtocol();
        }
        Set<EnumProtocol> protocols = new HashSet<>();
        for (ScriptItem scriptItem : scriptItems.keySet()) {
            String collectMode = scriptItem.getCollectMode();
            if (StringUtils.isEmpty(collectMode)) {
                continue;
            }
            // A mode list such as "ssh,SNMP,foo" yields SSH and SNMP, since matching ignores case
            // and the unknown foo also maps to SNMP.
            String[] collectModes = collectMode.split(",");
            for (String mode : collectModes) {
                // 将合法的 mode 转换成 EnumProtocol 返回，如果是非法的采集方式，则默认设置为 SNMP 协议
                protocols.add(getProtocolByName(mode));
            }
        }
        // Reached when every script item has an empty collect mode; SNMP is then the result.
        if (CollectionUtils.isEmpty(protocols)) {
            protocols.add(EnumProtocol.SNMP);
        }
        return protocols;
    }

    /**
     * 根据协议名称，返回协议
     * 若根据协议名称没有找到枚举协议，则返回 SNMP 协议
     *
     * @param protocolName 协议名称
     * @return enumProtocol
     */
    private static EnumProtocol getProtocolByName(String protocolName) {
        // Matches the constant's name ignoring case, so "hfcp" gives HFCP; a null or unmatched
        // name gives SNMP.
        EnumProtocol[] protocols = EnumProtocol.values();
        for (EnumProtocol protocol : protocols) {
            if (protocol.name().equalsIgnoreCase(protocolName)) {
                return protocol;
            }
        }
        // 如果对应采集方式不存在，则默认为 SNMP
        return EnumProtocol.SNMP;
    }

    private static void initNEProtocolConfig() {
        LOGGER.info("start initNEProtocolConfig");
        try (InputStream inputStream = CollectionModelSupportTools.class.getClassLoader()
                .getResourceAsStream("NEProtocolConfig.json")) {
            if (inputStream == null) {
                LOGGER.info("initNEProtocolConfig error. the inputStream is null.");
                return;
            }
            // Same whole-stream read as the support class; the JSON must be an array of NE
            // protocol configs, and a later entry with a repeated NE type replaces the earlier
            // one.
            String jsonStr = new Scanner(inputStream, StandardCharsets.UTF_8.name()).useDelimiter("\\Z").next();
            List<NEProtocolConfig> protocolConfigs = JsonUtil.unMarshal(jsonStr, new ListReference());
            protocolConfigs.forEach(config -> {
                PROTOCOL_CONFIG_MAP.put(config.getNeType(), config);
            });
            LOGGER.info("NEProtocolConfig size is {}", PROTOCOL_CONFIG_MAP.size());
        } catch (IOException e) {
            LOGGER.error("initNEProtocolConfig failed.");
        }
        LOGGER.info("end initNEProtocolConfig");
    }

    private static void initSupport(String filePath) {
        LOGGER.info("start initSupport");
        try (InputStream inputStream = CollectionModelSupportTools.class.getClassLoader()
                .getResourceAsStream(filePath)) {
            if (inputStream == null) {
                LOGGER.info("loadConfig error. the inputStream is null.");
                return;
            }
            // Depends on initNEProtocolConfig having loaded an entry named Common; its protocols
            // become the default set returned by the shared support.
            Set<EnumProtocol> protocols = PROTOCOL_CONFIG_MAP.get("Common").getProtocol();
            support = new JsonCollectionModelSupportUtil(protocols, inputStream);
            LOGGER.info("getModelSupport / getSupportedNeTypes {}", support.getSupportedNeTypes().size());
        } catch (IOException e) {
            LOGGER.error("initSupport failed.");
        }
        LOGGER.info("end initSupport");
    }

    private static final class ListReference extends TypeReference<List<NEProtocolConfig>> {
    }

    public Set<EnumProtocol> getProtocols() {
        return protocols;
    }

    public void setProtocols(Set<EnumProtocol> protocols) {
        this.protocols = protocols;
    }
}
