/*
 * Reads tunnel path CSV files from HDFS and maps the value in column 4 to the list of column 0 ids
 * from every row that carries it. CalFun looks this map up with link destination ids to get path
 * ids, which it then expands through DomainTunnelHop. getInstance keeps one instance per JVM and
 * keeps the first hadoopConf it receives. loadAll rereads on every call and returns an empty map
 * on error or absent data.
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
 * read domain path from hdfs
 */
public final class DomainTunnelPath {

    private static final Logger LOGGER = LoggerFactory.getLogger(DomainTunnelPath.class);

    private static final int TUNNEL_PATH_COL_LEN = 6;

    private static final int ID_INDEX = 0;

    private static final int TUNNEL_ID_INDEX = 4;

    /**
     * Set once under the synchronized getInstance; volatile keeps the reference visible to other
     * threads.
     */
    private static volatile DomainTunnelPath instance;

    private final Map<String, String> hadoopConf;

    private DomainTunnelPath(Map<String, String> hadoopConf) {
        this.hadoopConf = hadoopConf;
    }

    /**
     * single class
     *
     * @param hadoopConf hdfs config
     * @return instance
     */
    public static synchronized DomainTunnelPath getInstance(Map<String, String> hadoopConf) {
        if (Objects.isNull(instance)) {
            instance = new DomainTunnelPath(hadoopConf);
        }
        return instance;
    }

    /**
     * load DomainTunnelPath from hdfs
     * @return Map<tunnelId, paths>
     */
    public Map<String, List<String>> loadAll() {
        try {
            // The map is presized for 10000 keys; an absent read result becomes an empty map.
            return HdfsReader.INSTANCE.readNewst(HdfsParam.builder()
                    .folder("/srv/bigdata/datasets/_DEFAULT/TINYF_INV_MOBILECARRIER_TUNNELPATH/number_partition")
                    .fileName(".*.csv")
                    .hadoopConf(hadoopConf)
                    .readStreamFun((inputstream -> ReadCSVFun.read(
                            inputstream, () -> new HashMap<String, List<String>>(10000), this::parse)))
                    .build()).orElse(Collections.emptyMap());
        } catch (IOException e) {
            // Logged without the exception and swallowed, so an empty map also stands for a failed
            // read.
            LOGGER.error("load domain tunnel path error");
            return Collections.emptyMap();
        }

    }

    /**
     * parse csv line to map object
     *
     * @param map  domain tunnel path cache
     * @param cols line cols
     */
    private void parse(Map<String, List<String>> map, String[] cols) {
        // Rows shorter than 6 columns are skipped before any index is read.
        if (cols.length < TUNNEL_PATH_COL_LEN) {
            return;
        }

        // Rows with an empty key column are dropped, so the map never has an empty or null key.
        if (StringUtils.isEmpty(cols[TUNNEL_ID_INDEX])) {
            return;
        }

        List<String> list = new ArrayList<>();
        list.add(cols[ID_INDEX]);

        // The latest row's id goes first: rows P1 then P2 for key T give [P2, P1]. Duplicates are
        // kept.
        if (map.containsKey(cols[TUNNEL_ID_INDEX])) {
            list.addAll(map.get(cols[TUNNEL_ID_INDEX]));
        }
        map.put(cols[TUNNEL_ID_INDEX], list);
    }
}
