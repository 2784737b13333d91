/*
 * Keeps the product types to scan, grouped by device type, in one static map shared through the
 * singleton and loaded from JSON files. initConfig must run before any lookup can find a product
 * type. Each call appends to the map and never clears it. isExistedInScanDevices then searches
 * every group for a product type.
 */
package com.huawei.nce.analyzer.app.nescan;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫描设备配置管理类
 * 配置文件为JSON格式：设备类型 -> 产品类型列表
 */
public final class ScanDevicesConfigMgr {
    private static final Logger LOGGER = OssLogFactory.getLogger(ScanDevicesConfigMgr.class);
    
    /**
     * Static and unsynchronized; getScanDevices hands this same map to callers, so any change they
     * make shows up in later lookups.
     */
    private static final Map<String, List<String>> SCAN_DEVICES = new HashMap<>();

    private static final ScanDevicesConfigMgr INSTANCE = new ScanDevicesConfigMgr();

    private ScanDevicesConfigMgr() {
        
    }

    public static ScanDevicesConfigMgr getInstance() {
        return INSTANCE;
    }

    /**
     * 从多个路径下的配置文件初始化扫描设备配置，同一设备类型的产品类型列表合并
     *
     * @param devicePaths 文件路径
     */
    public void initConfig(List<String> devicePaths) {
        LOGGER.info("begin to initialize device scanning config");
        // A path that is not a regular file is logged and skipped, and the loop goes on with the
        // remaining paths.
        for (String devicePath : devicePaths) {
            File uploadActionFile = new File(devicePath);
            if (uploadActionFile.isFile() && uploadActionFile.exists()) {
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    // Read as a raw Map, so each file must map every key to a JSON array of
                    // strings.
                    Map<String, List<String>> deviceTypeMap = mapper.readValue(uploadActionFile, Map.class);
                    deviceTypeMap.forEach((devType, devList) -> {
                        // Merges rather than replaces: if two files list device type "X" as ["a"]
                        // and ["a","b"], the group becomes ["a","a","b"], keeping duplicates.
                        SCAN_DEVICES.computeIfAbsent(devType, key -> new ArrayList<>()).addAll(devList);
                    });
                } catch (IOException e) {
                    // A file that fails to parse is skipped; entries already merged from earlier
                    // files stay.
                    LOGGER.error("Initialize  device scanning config failed: read action json from action config file error.");
                }
            } else {
                LOGGER.error("Initialize device config {} failed: no device scanning file founded!", devicePath);
            }
        }
    }


    public Map<String, List<String>> getScanDevices() {
        return SCAN_DEVICES;
    }

    // 传入的productType是否在配置文件中
    public boolean isExistedInScanDevices(String productType) {
        LOGGER.info("product type is {}", productType);
        if (SCAN_DEVICES != null) {
            // Scans every group in turn and returns true at the first one containing the product
            // type; returns false when none does or the map is empty.
            for (Map.Entry<String, List<String>> entry : SCAN_DEVICES.entrySet()) {
                List<String> devices = SCAN_DEVICES.get(entry.getKey());
                if (devices.contains(productType)) {
                    return true;
                }
            }
        }
        return false;
    }
}
