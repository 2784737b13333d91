/*
 * Loads a map from the hop id in the first column to the port speed text in column 25 of CSV rows
 * under csv_inventory_res_5009. Only rows with at least 28 columns and a non-empty speed other
 * than "0" are kept. CalFun looks up the hop ids from r5008_p1213 and r5008_p1214 here for records
 * outside the "sr-tp" branch. There is one instance per JVM, and loadAll rereads on each call.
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
 * read tunnel hop from hdfs
 */
public final class LjTunnelHop extends AbstractInvRead {

    private static final Logger LOGGER = LoggerFactory.getLogger(LjTunnelHop.class);

    private static final int TUNNEL_HOP_COL_LENGTH = 28;

    private static final int PORT_SPEED_INDEX = 25;

    /**
     * Set once under the synchronized getInstance; the first hadoopConf passed is the one kept.
     */
    private static volatile LjTunnelHop instance;

    private LjTunnelHop(Map<String, String> hadoopConf) {
        this.hadoopConf = hadoopConf;
    }

    /**
     * single class
     *
     * @param hadoopConf hdfs config
     * @return instance
     */
    public static synchronized LjTunnelHop getInstance(Map<String, String> hadoopConf) {
        if (Objects.isNull(instance)) {
            instance = new LjTunnelHop(hadoopConf);
        }
        return instance;
    }

    /**
     * load from hdfs
     *
     * @return Map<hopId, speed>
     */
    public Map<String, String> loadAll() {
        try {
            // Presized for 200000 ids; an absent result or an IOException both give an empty map,
            // which leaves such CalFun records without bandwidths.
            return HdfsReader.INSTANCE.readNewst(HdfsParam.builder()
                    .folder("/srv/bigdata/datasets/_DEFAULT/csv_inventory_res_5009/default")
                    .fileName(".*.csv")
                    .hadoopConf(hadoopConf)
                    .readStreamFun((inputstream -> ReadCSVFun.read(
                            inputstream, () -> new HashMap<String, String>(200000), this::parse)))
                    .build()).orElse(Collections.emptyMap());
        } catch (IOException e) {
            LOGGER.error("load interface 5009 error");
            return Collections.emptyMap();
        }

    }

    /**
     * parse csv line to map object
     *
     * @param map  tunnel hop speed cache
     * @param cols line cols
     */
    private void parse(Map<String, String> map, String[] cols) {
        // Rows with fewer than 28 columns are skipped, so index 25 is always in range.
        if (cols.length < TUNNEL_HOP_COL_LENGTH) {
            return;
        }
        String interfaceSpeed = cols[PORT_SPEED_INDEX];
        // Only empty text and the exact text "0" are dropped; CalFun later parses the kept text
        // with strToLong.
        if (StringUtils.isEmpty(interfaceSpeed) || "0".equals(interfaceSpeed)) {
            return;
        }
        // first column holds the id
        String key = cols[0];
        // A repeated hop id overwrites the earlier speed, so the last row read wins.
        map.put(key, interfaceSpeed);
    }
}
