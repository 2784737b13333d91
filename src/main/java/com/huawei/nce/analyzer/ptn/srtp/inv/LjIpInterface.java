/*
 * Loads a map from the id in the first column to the speed text in column 10 of CSV rows under
 * csv_inventory_res_2080. Only rows with at least 75 columns and a non-empty speed other than "0"
 * are kept. CalFun uses this map in the "sr-tp" branch to turn hop interface ids into bandwidths
 * through strToLong. getInstance keeps one instance per JVM, and loadAll reads HDFS again on each
 * call.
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
 * read IP interface from hdfs
 */
public final class LjIpInterface extends AbstractInvRead{

    private static final Logger LOGGER = LoggerFactory.getLogger(LjIpInterface.class);

    private static final int INTERFACE_COL_LENGTH = 75;

    private static final int SPEED_INDEX = 10;

    /**
     * Set once under the synchronized getInstance; later calls get this instance regardless of the
     * hadoopConf they pass.
     */
    private static volatile LjIpInterface instance;

    private LjIpInterface(Map<String, String> hadoopConf) {
        this.hadoopConf = hadoopConf;
    }

    /**
     * single class
     *
     * @param hadoopConf hdfs config
     * @return instance
     */
    public static synchronized LjIpInterface getInstance(Map<String, String> hadoopConf) {
        if (Objects.isNull(instance)) {
            instance = new LjIpInterface(hadoopConf);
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
            // Presized for 200000 ids; an absent result or an IOException both end in an empty
            // map, which leaves every "sr-tp" record in CalFun without bandwidths.
            return HdfsReader.INSTANCE.readNewst(HdfsParam.builder()
                    .folder("/srv/bigdata/datasets/_DEFAULT/csv_inventory_res_2080/default")
                    .fileName(".*.csv")
                    .hadoopConf(hadoopConf)
                    .readStreamFun((inputstream -> ReadCSVFun.read(
                            inputstream, () -> new HashMap<String, String>(200000), this::parse)))
                    .build()).orElse(Collections.emptyMap());
        } catch (IOException e) {
            LOGGER.error("load interface 2080 error");
            return Collections.emptyMap();
        }

    }

    /**
     * parse csv line to map object
     *
     * @param map  interface speed cache
     * @param cols line cols
     */
    private void parse(Map<String, String> map, String[] cols) {
        // Rows with fewer than 75 columns are skipped, so index 10 is always in range.
        if (cols.length < INTERFACE_COL_LENGTH) {
            return;
        }
        String interfaceSpeed = cols[SPEED_INDEX];
        // Only empty text and the exact text "0" are dropped; the kept value must later parse as a
        // whole number in CalFun.strToLong.
        if (StringUtils.isEmpty(interfaceSpeed) || "0".equals(interfaceSpeed)) {
            return;
        }
        // first column holds the id
        String key = cols[0];
        // A repeated id overwrites the earlier speed, so the last row read wins.
        map.put(key, interfaceSpeed);
    }
}
