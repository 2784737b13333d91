/*
 * Loads, from the JSON application config file named by the APP_CONF_FILE environment value, the
 * LVS_SBI_1 entry of the first process whose key starts with the lower-cased APP_NAME, and keeps
 * it as one shared instance. Convergence is on only when the Collector_Ip_Convergence switch is
 * true, the entry's ip is non-empty and its usage is SouthboundBaseIP. In that case each proxy
 * (network and mask) under each vip is mapped to that vip. Callers then find the VIP whose subnet
 * holds an NE address, or list every distinct VIP. The reload and lookup methods synchronize on
 * the instance, but isIpConvergence reads the flag without a lock.
 */
package com.huawei.nce.collector.common.lvs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.baize.web.base.ipaddress.AddressConvertUtils;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Manages the LVS IP convergence configuration of the node
 *
 */
public final class LvsIpConvergenceMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(LvsIpConvergenceMgr.class);

    /**
     * Created during class initialization, so the constructor's reload has run before any caller
     * gets the instance; an IOException while reading is only logged.
     */
    private static final LvsIpConvergenceMgr INSTANCE = new LvsIpConvergenceMgr();

    private static final String LVS_SBI_1 = "LVS_SBI_1";
    private static final String SOUTH_BOUND = "SouthboundBaseIP";

    private String ip;
    private String usage;
    /**
     * Written only in isInvalidLvs, where it also decides whether any VIPs are loaded.
     */
    private boolean convergence;
    /**
     * Keys are network and mask pairs and values are VIP strings; several keys may share one VIP.
     */
    private Map<VipProxyEntity, String> vipMap = new ConcurrentHashMap<>();

    private LvsIpConvergenceMgr() {
        reload();
    }

    /**
     * Reload local IP Convergence information of a node.
     */
    public synchronized void reload() {
        try {
            // Cleared first, so a reload that finds no valid entry leaves the map empty and both
            // lookups return an empty string.
            vipMap.clear();
            String appVersionTree = FileUtils.readFileToString(
                new File(EnvsUtil.getInstance().getEnv("APP_CONF_FILE")), StandardCharsets.UTF_8);

            JsonNode processesNode = new ObjectMapper().readTree(appVersionTree).path("processes");
            Iterator<String> fieldNames = processesNode.fieldNames();
            JsonNode lvsNode = null;
            while (fieldNames.hasNext()) {
                String fieldName = fieldNames.next();
                // The field names are scanned in document order, and the loop stops at the first
                // match even if that process has no LVS_SBI_1 node.
                if (fieldName.startsWith(EnvsUtil.getInstance().getEnv("APP_NAME").toLowerCase(Locale.ENGLISH))) {
                    lvsNode = processesNode.get(fieldName).get(LVS_SBI_1);
                    break;
                }
            }

            if (isInvalidLvs(lvsNode)) {
                LOGGER.warn("Invalid ip convergence configuration.");
                return;
            }

            loadVips(lvsNode);
            LOGGER.info("lvs ips: {}", Collections.singletonList(vipMap));
        } catch (IOException e) {
            LOGGER.error("Read app version file error.");
        }
    }

    private boolean isInvalidLvs(JsonNode lvsNode) {
        if (lvsNode == null || lvsNode.size() == 0) {
            return true;
        }
        ip = lvsNode.get("ip").asText();
        usage = lvsNode.get("usage").asText();
        convergence = Boolean.parseBoolean(EnvsUtil.getInstance().getEnv("Collector_Ip_Convergence"))
            && StringUtils.isNotEmpty(ip)
            && SOUTH_BOUND.equals(usage);
        return !convergence;
    }

    private void loadVips(JsonNode lvsNode) {
        for (JsonNode vipNode : lvsNode.get("vips")) {
            for (JsonNode proxyNode : vipNode.get("proxy")) {
                vipMap.put(
                    new LvsIpConvergenceMgr.VipProxyEntity(
                        proxyNode.get("targetnetwork").asText(), proxyNode.get("networkmask").asText()),
                    vipNode.get("vip").asText());
            }
        }
    }


    /**
     * get instance
     *
     * @return LvsIpConvergenceMgr instance
     */
    public static LvsIpConvergenceMgr getInstance() {
        return INSTANCE;
    }

    /**
     * get the Switch of ip convergence.
     */
    public boolean isIpConvergence() {
        return convergence;
    }

    /**
     * get the lvs ip for the ne.
     */
    public synchronized String getLvsVip(String neIp) {
        if (MapUtils.isEmpty(vipMap)) {
            LOGGER.warn("Lvs vip is empty.");
            return "";
        }
        for (Map.Entry<VipProxyEntity, String> vipEntry : vipMap.entrySet()) {
            if ((AddressConvertUtils.ipv4ToLong(neIp) & AddressConvertUtils.ipv4ToLong(vipEntry.getKey().getMask()))
                == AddressConvertUtils.ipv4ToLong(vipEntry.getKey().getNetwork())) {
                return vipEntry.getValue();
            }
        }
        return "";
    }

    /**
     * @return all lvs vips of the node.
     */
    public synchronized String getLvsVips() {
        if (MapUtils.isEmpty(vipMap)) {
            LOGGER.warn("Lvs vip is empty.");
            return "";
        }
        // The HashSet removes VIPs repeated across proxies, so the joined order is unspecified; an
        // example result is "vipA,vipB".
        return StringUtils.join(new HashSet<>(vipMap.values()), ",");
    }

    @Getter
    @ToString
    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    private static final class VipProxyEntity {
        private String network;
        private String mask;
    }
}
