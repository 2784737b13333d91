/*
 * Reads a table of partition keys per telemetry xpath from an XML file under the application
 * root's conf directory, and answers lookups from it. The singleton is created eagerly, and its
 * constructor loads the whole file, so the file is read once when the class initializes. After
 * that, getPartitionKeys only reads the map.
 */
package com.huawei.nce.collector.constants.input.telemetryparser.config;

import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.XmlUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.io.IOException;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

public final class XpathPartitionMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(XpathPartitionMgr.class);

    private static XpathPartitionMgr instance = new XpathPartitionMgr();

    /**
     * Only the constructor writes to this map. If an xpath appears twice in the file, the later
     * entry's keys replace the earlier ones.
     */
    private final Map<String, List<String>> xpathConfigMap = new HashMap<>();

    private XpathPartitionMgr() {
        iniXpathConfigMap();
    }

    public static XpathPartitionMgr getInstance() {
        return instance;
    }

    public List<String> getPartitionKeys(String xpath) {
        // Returns null for an xpath the file does not list, and for every xpath when the file
        // could not be read.
        return xpathConfigMap.get(xpath);
    }

    private void iniXpathConfigMap() {
        String partitionFilePath = Normalizer.normalize(EnvsUtil.getInstance().getAppRoot() + File.separator + "conf"
                + File.separator + "partition" + File.separator + "huawei" + File.separator + "xpath_partition.xml",
                Normalizer.Form.NFKC);
        File partitionFile = FileUtils.getFile(partitionFilePath);
        try {
            PartitionConfigGroup partitionConfigGroup = (PartitionConfigGroup) XmlUtil.readXml(PartitionConfigGroup.class,
                    partitionFile.getCanonicalPath());
            for (Partition partition : partitionConfigGroup.getPartitions()) {
                xpathConfigMap.put(partition.getXpath(), partition.getPartitions());
            }
        } catch (IOException e) {
            // The IOException comes before any put, so a read failure is only logged and the map
            // stays empty; construction still succeeds.
            LOGGER.error("xml file read failed!, file name={}", partitionFile.getName());
        }
    }
}
