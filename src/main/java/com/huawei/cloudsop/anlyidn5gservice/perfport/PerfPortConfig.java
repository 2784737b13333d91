/*
 * Maps a port to the resource types and conversion policies configured for its performance port
 * type. At startup initConfig reads the ptn_perf_relative_port entry of resourceTypes.properties
 * from the classpath. It splits that entry into perfPortType:resType:policy items and fills the
 * static PTN map; the IPRAN map stays empty. getResTypePolicy classifies a port as Ethernet,
 * FlexEthernet or SubEthernet and reads that map, so it returns empty maps until the bean's init
 * has run.
 */
package com.huawei.cloudsop.anlyidn5gservice.perfport;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 性能采集端口配置类.
 */
@Component
public class PerfPortConfig {
    /**
     * OSS Log.
     */
    private static final OssLog LOGGER = OssLogFactory.getLogger(PerfPortConfig.class);

    /**
     * Appended to the domain type to form the property key; for example "ptn" gives
     * ptn_perf_relative_port.
     */
    private static final String PROPERTY_SUFFIX = "_perf_relative_port";

    /**
     * Only this exact string marks a sub-interface; any other flag, null included, counts as not
     * one.
     */
    private static final String IS_SUB_IF = "1";

    // 横向端口属性的个数
    private static final int CONFIG_PARTS_NUM = 3;

    // 横向端口类型下标
    private static final int PART_INDEX_PERFPORTTYPE = 0;

    // 横向资源类型下标
    private static final int PART_INDEX_RESTYPE = 1;

    // 横向转换策略下标
    private static final int PART_INDEX_POLICY = 2;

    /**
     * Static, but filled by the instance init method; the outer key is the perf port type, and
     * each inner map goes from resource type to policy.
     */
    private static final Map<String, Map<String, String>> PTN_PORT_TYPE_POLICY_MAP = new HashMap<>();

    /**
     * Immutable and empty, so any domain routed here gets no policies.
     */
    private static final Map<String, Map<String, String>> IPRAN_PORT_POLICY_MAP = Collections.emptyMap();

    /**
     * 取指定端口类型及是否为子接口标识的资源类型以及转换策略.
     *
     * @param domainType 域类型
     * @param portType 端口类型
     * @param isSubIf 是否子接口 1-表示子接口，其他值表示非子接口
     * @return Map<String, String> 资源类型及转换策略, key-资源类型, value-策略
     */
    public static Map<String, String> getResTypePolicy(String domainType, String portType, String isSubIf) {
        // 非ptn设备只有物理接口,没有专用端口定义
        Map<String, Map<String, String>> perfTypeMap =
            "ptn".equalsIgnoreCase(domainType) ? PTN_PORT_TYPE_POLICY_MAP : IPRAN_PORT_POLICY_MAP;
        // "1025" gives Ethernet and "65635" gives FlexEthernet. Any other type flagged "1" gives
        // SubEthernet, and any other type without the flag stays Ethernet.
        String perfPortType = "Ethernet";
        if (PerfPortConstant.PORT_TYPE_FLEX_ETHERNET.equals(portType)) {
            perfPortType = "FlexEthernet";
        }
        if (!PerfPortConstant.PORT_TYPE_ETHERNET.equals(portType)
            && !PerfPortConstant.PORT_TYPE_FLEX_ETHERNET.equals(portType) && IS_SUB_IF.equals(isSubIf)) {
            perfPortType = "SubEthernet";
        }
        // An unconfigured perf port type yields an empty map rather than null.
        return perfTypeMap.getOrDefault(perfPortType, Collections.emptyMap());
    }

    /**
     * 初始化配置.
     */
    @PostConstruct
    void initConfig() {
        // ptn设备
        initDomainConfig("ptn", PTN_PORT_TYPE_POLICY_MAP);

        // iran设备不存在专用端口定义
    }

    /**
     * 初始化域配置.
     *
     * @param domainType 域类型
     * @param portTypePolicyMap 端口类型与策略的map
     */
    private void initDomainConfig(String domainType, Map<String, Map<String, String>> portTypePolicyMap) {
        String value = null;

        // try-with-resources closes the stream. On an IOException, value stays null and the method
        // returns below without adding entries.
        try (InputStream inputStream = PerfPortConfig.class.getResourceAsStream("/resourceTypes.properties")) {
            Properties prop = new Properties();
            prop.load(inputStream);
            value = prop.getProperty(domainType + PROPERTY_SUFFIX);
        } catch (IOException e) {
            LOGGER.error("read service-configure.properties Exception");
        }

        // 没配置直接返回
        if (StringUtils.isEmpty(value)) {
            return;
        }

        // Example: "A:B:C|D:E" stores B→C under A, while "D:E" has only two parts, so it is logged
        // and skipped. A repeated type and resType pair keeps the last policy read.
        String[] configIterms = value.split("\\|");
        for (String configItem : configIterms) {
            String[] configParts = configItem.split(":");
            if (configParts.length != CONFIG_PARTS_NUM) {
                LOGGER.error("Invalid perf port config, no enough fields");
                continue;
            }

            String perfPortType = configParts[PART_INDEX_PERFPORTTYPE];
            String resType = configParts[PART_INDEX_RESTYPE];
            String policy = configParts[PART_INDEX_POLICY];
            Map<String, String> policyMap = portTypePolicyMap.computeIfAbsent(perfPortType, k -> new HashMap<>());
            policyMap.put(resType, policy);
        }
    }

    private Map<String, Map<String, String>> getDomainConfig(String domainType) {
        return "ptn".equals(domainType) ? PTN_PORT_TYPE_POLICY_MAP : IPRAN_PORT_POLICY_MAP;
    }

    /**
     * 判断某种设备类型是否存在配置的策略.
     *
     * @param domainType 设备类型
     * @return boolean ture-有配置策略, false-无配置策略
     */
    public boolean hasPolicyConfig(String domainType) {
        // Any domainType other than exactly "ptn" reads the empty IPRAN map and gives false. "ptn"
        // gives true once initConfig has stored at least one perf port type.
        return getDomainConfig(domainType).size() != 0;
    }
}
