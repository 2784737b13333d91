/*
 * Loads a map from the id in the first column to the speed text in column 12 of CSV rows under
 * csv_inventory_res_5005. Only rows with at least 56 columns and a non-empty speed other than "0"
 * are kept. It follows the same shape as the other readers: one instance per JVM from getInstance,
 * and a fresh HDFS read on each loadAll. The hadoopConf it assigns is not declared here, so it
 * comes from AbstractInvRead.
 */
package com.huawei.nce.analyzer.ptn.srtp.inv;

import com.huawei.sqm.odae.plugin.hdfs.HdfsParam;
import com.huawei.sqm.odae.plugin.hdfs.HdfsReader;
import com.huawei.sqm.odae.plugin.hdfs.ReadCSVFun;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * read ethernet port from hdfs
 */
public final class LjEthernetPort extends AbstractInvRead {

    private static final Logger LOGGER = LoggerFactory.getLogger(LjEthernetPort.class);

    private static final int ETHERNET_PORT_COL_LENGTH = 56;

    private static final int SPEED_INDEX = 12;

    /**
     * Set once under the synchronized getInstance; the first hadoopConf passed is the one kept.
     */
    private static volatile LjEthernetPort instance;

    private LjEthernetPort(Map<String, String> hadoopConf) {
        this.hadoopConf = hadoopConf;
    }

    /**
     * single class
     *
     * @param hadoopConf hdfs config
     * @return instance
     */
    public static synchronized LjEthernetPort getInstance(Map<String, String> hadoopConf) {
        if (Objects.isNull(instance)) {
            instance = new LjEthernetPort(hadoopConf);
        }
        return instance;
    }

    /**
     * load from hdfs
     *
     * @return Map<ltpId, speed>
     */
    public Map<String, String> loadAll() {
        try {
            // Presized for 200000 ids; an absent read result becomes an empty map, and an
            // IOException is logged without details and also gives an empty map.
            return HdfsReader.INSTANCE.readNewst(HdfsParam.builder()
                    .folder("/srv/bigdata/datasets/_DEFAULT/csv_inventory_res_5005/default")
                    .fileName(".*.csv")
                    .hadoopConf(hadoopConf)
                    .readStreamFun((inputstream -> ReadCSVFun.read(
                            inputstream, () -> new HashMap<String, String>(200000), this::parse)))
                    .build()).orElse(Collections.emptyMap());
        } catch (IOException e) {
            LOGGER.error("load interface 5005 error");
            return Collections.emptyMap();
        }

    }

    /**
     * parse csv line to map object
     *
     * @param map  ethernet port speed cache
     * @param cols line cols
     */
    private void parse(Map<String, String> map, String[] cols) {
        // Rows with fewer than 56 columns are skipped, so index 12 is always in range.
        if (cols.length < ETHERNET_PORT_COL_LENGTH) {
            return;
        }
        String interfaceSpeed = cols[SPEED_INDEX];
        // Only the exact text "0" is filtered out; other spellings of a number are kept as they
        // are, and the speed stays unparsed text here.
        if (StringUtils.isEmpty(interfaceSpeed) || "0".equals(interfaceSpeed)) {
            return;
        }
        // first column holds the id
        String key = cols[0];
        // A repeated id overwrites the speed from an earlier row, so the last row read wins.
        map.put(key, interfaceSpeed);
    }
}
