/*
 * Reads tunnel hop CSV files from a fixed HDFS folder and groups the interface ids from columns 7
 * and 9 of each row under the tunnel path id in column 4. CalFun uses the result to expand path
 * ids into interface ids. getInstance keeps one instance per JVM, while loadAll reads again on
 * every call. loadAll returns an empty map when the read fails or yields nothing.
 */
package com.huawei.nce.analyzer.ptn.srtp.inv;

import com.huawei.sqm.odae.plugin.hdfs.HdfsParam;
import com.huawei.sqm.odae.plugin.hdfs.HdfsReader;
import com.huawei.sqm.odae.plugin.hdfs.ReadCSVFun;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * read domain hop from hdfs
 */
public final class DomainTunnelHop {

    private static final Logger LOGGER = LoggerFactory.getLogger(DomainTunnelHop.class);

    private static final int TUNNEL_HOP_COL_LEN = 11;

    private static final int TUNNEL_PATH_ID_INDEX = 4;

    private static final int IN_IFC_ID_INDEX = 7;

    private static final int OUT_IFC_ID_INDEX = 9;

    /**
     * volatile together with the synchronized getInstance. The hadoopConf from the first call is
     * the one kept; later arguments are ignored.
     */
    private static volatile DomainTunnelHop instance;

    private final Map<String, String> hadoopConf;

    private DomainTunnelHop(Map<String, String> hadoopConf) {
        this.hadoopConf = hadoopConf;
    }

    /**
     * single class
     *
     * @param hadoopConf hdfs config
     * @return instance
     */
    public static synchronized DomainTunnelHop getInstance(Map<String, String> hadoopConf) {
        if (Objects.isNull(instance)) {
            instance = new DomainTunnelHop(hadoopConf);
        }
        return instance;
    }

    /**
     * load DomainTunnelHop from hdfs
     * @return Map<path, hopInterfaces>
     */
    public Map<String, List<String>> loadAll() {
        try {
            // readNewst returns an Optional, and an absent result becomes an empty map. The map is
            // presized for 100000 entries, and ReadCSVFun calls parse with that map for each row's
            // columns.
            return HdfsReader.INSTANCE.readNewst(HdfsParam.builder()
                    .folder("/srv/bigdata/datasets/_DEFAULT/TINYF_INV_MOBILECARRIER_TUNNELHOP/number_partition")
                    .fileName(".*.csv")
                    .hadoopConf(hadoopConf)
                    .readStreamFun((inputstream -> ReadCSVFun.read(
                            inputstream, () -> new HashMap<String, List<String>>(100000), this::parse)))
                    .build()).orElse(Collections.emptyMap());
        } catch (IOException e) {
            // The exception is logged without its details and swallowed, so callers cannot tell a
            // failed read from an empty dataset.
            LOGGER.error("load domain tunnel hop error");
            return Collections.emptyMap();
        }

    }

    /**
     * parse csv line to map object
     *
     * @param map  domain tunnel hop cache
     * @param cols line cols
     */
    private void parse(Map<String, List<String>> map, String[] cols) {
        // Rows with fewer than 11 columns are skipped, so the fixed indexes below cannot go past
        // the array.
        if (cols.length < TUNNEL_HOP_COL_LEN) {
            return;
        }

        List<String> list = new ArrayList<>();
        String inInterfaceId = cols[IN_IFC_ID_INDEX];
        // Only null entries are left out; empty strings are still added as interface ids.
        if (Objects.nonNull(inInterfaceId)) {
            list.add(inInterfaceId);
        }
        String outInterfaceId = cols[OUT_IFC_ID_INDEX];
        if (Objects.nonNull(outInterfaceId)) {
            list.add(outInterfaceId);
        }

        // Rows without a path id are dropped here, after the interface list has already been
        // built.
        if (StringUtils.isEmpty(cols[TUNNEL_PATH_ID_INDEX])) {
            return;
        }
        // Earlier ids for the same path go after this row's ids: rows A then B for one path give
        // B-in, B-out, A-in, A-out. Duplicates are kept.
        if (map.containsKey(cols[TUNNEL_PATH_ID_INDEX])) {
            list.addAll(map.get(cols[TUNNEL_PATH_ID_INDEX]));
        }
        map.put(cols[TUNNEL_PATH_ID_INDEX], list);
    }
}
