/*
 * Holds a table mapping device IP addresses to replacement addresses, loaded from a properties
 * file in the shared directory once, when the class is initialised. If the shared file is missing,
 * the default file under the application's conf directory is copied there, and the table stays
 * empty for this run. The table is not changed after initialisation, and findMappingIp reads it,
 * returning the input address when no mapping exists.
 */
package com.huawei.nce.collector.plugin.subscription.util;

import com.huawei.baize.resource.properties.PropertiesUtils;
import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;

import org.apache.commons.io.FileUtils;

/**
 * LocalSrcAddressMappingUtil
 *
 */
public final class LocalSrcAddressMappingUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(LocalSrcAddressMappingUtil.class);

    /**
     * Both the default path and the shared path use this one file name.
     */
    private static final String MAPPING_FILE_NAME = "localSrcAddressMap.properties";

    /**
     * 原始文件路径
     */
    private static final String ADDRESS_MAPPING_FILE_PATH = EnvsUtil.getInstance().getAppRoot()
            + File.separator + "conf" + File.separator + MAPPING_FILE_NAME;

    /**
     * 外部共享目录文件路径
     */
    private static final String ADDRESS_SHARE_FILE_PATH = EnvsUtil.getInstance().getAppShareDir()
            + File.separator + MAPPING_FILE_NAME;

    /**
     * 最大转发地址映射数
     */
    private static final int MAX_MAPPING_NUM = 10000;

    /**
     * 地址转发映射map
     */
    private static Map<String, String> ADDRESS_MAPPING_MAP;

    static {
        // The shared copy takes precedence; the conf file is only the source for creating it.
        File addressShareFile = FileUtils.getFile(ADDRESS_SHARE_FILE_PATH);
        if (addressShareFile.exists()) {
            Map<String, String> addressMappingMapTmp;
            try {
                Properties properties = PropertiesUtils.load(Paths.get(ADDRESS_SHARE_FILE_PATH));
                // Loading is capped at 10000 entries, so a file with 12000 keys yields 10000
                // mappings. Which keys are kept follows the Properties key iteration order, not
                // their order in the file.
                int initialCapacity = Math.min(properties.size(), MAX_MAPPING_NUM);
                Map<String, String> mappingMap = new LinkedHashMap<>(initialCapacity);
                Iterator<Object> iterator = properties.keySet().iterator();
                for (int i = 0; i < initialCapacity && iterator.hasNext(); i++) {
                    Object key = iterator.next();
                    mappingMap.put(key.toString(), properties.getProperty(key.toString()));
                }
                addressMappingMapTmp = mappingMap;
                // The logged count equals the number of entries loaded, because the loop runs
                // exactly initialCapacity times when enough keys exist.
                LOGGER.info("The NAT mapping IP file is loaded successfully. The number of files : {}", initialCapacity);
            } catch (IOException e) {
                LOGGER.error("Failed to load the NAT IP mapping file.");
                // A read failure leaves an empty table, so every lookup returns its input
                // unchanged.
                addressMappingMapTmp = new HashMap<>();
            }
            ADDRESS_MAPPING_MAP = addressMappingMapTmp;
        } else {
            try {
                // The default mappings copied here are not loaded in this run; the table is only
                // filled from the shared file on a later class initialisation.
                FileUtils.copyFile(new File(ADDRESS_MAPPING_FILE_PATH), new File(ADDRESS_SHARE_FILE_PATH));
                LOGGER.info("The NAT IP mapping file is successfully copied to the shared directory.");
            } catch (IOException e) {
                LOGGER.error("Failed to copy the NAT IP mapping file to share dir.");
            }
            ADDRESS_MAPPING_MAP = new HashMap<>();
        }
    }

    private LocalSrcAddressMappingUtil() {
    }

    /**
     * find mapping ip by address from properties.
     *
     * @param ip ip from ne
     * @return mapping ip
     */
    @Deprecated
    public static String findMappingIp(String ip) {
        String devSrcIp = ADDRESS_MAPPING_MAP.get(ip);
        if (LOGGER.isDebugEnabled()) {
            // The first placeholder receives the looked-up value and the second the address that
            // was passed in.
            LOGGER.debug("Real IP address of the device: {}, mapping IP : {}", devSrcIp, ip);
        }
        return Optional.ofNullable(devSrcIp).orElse(ip);
    }
}
