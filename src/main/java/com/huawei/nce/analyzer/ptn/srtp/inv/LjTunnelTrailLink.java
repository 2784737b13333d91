/*
 * Reads link CSV rows under tbl_link_5008. For each row whose column 2 equals "5023", it maps the
 * source uuid in column 1 to the list of destination uuids in column 0. CalFun looks this map up
 * with a record's res_ins_id to start the "sr-tp" walk, then passes the destination uuids to the
 * tunnel path map. getInstance keeps one instance per JVM, and loadAll reads HDFS again on every
 * call.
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * read tunnel trail from hdfs
 */
public final class LjTunnelTrailLink extends AbstractInvRead {

    private static final Logger LOGGER = LoggerFactory.getLogger(LjTunnelTrailLink.class);

    private static final int TUNNEL_TRAIL_LINK_COL_LENGTH = 10;

    private static final int DST_UUID_INDEX = 0;

    private static final int SRC_UUID_INDEX = 1;

    private static final int DST_RES_TYPE_INDEX = 2;

    private static final String RES_TUNNEL_INTERFACE = "5023";

    /**
     * Set once under the synchronized getInstance; later hadoopConf arguments are ignored.
     */
    private static volatile LjTunnelTrailLink instance;

    private LjTunnelTrailLink(Map<String, String> hadoopConf) {
        this.hadoopConf = hadoopConf;
    }

    /**
     * single class
     *
     * @param hadoopConf hdfs config
     * @return instance
     */
    public static synchronized LjTunnelTrailLink getInstance(Map<String, String> hadoopConf) {
        if (Objects.isNull(instance)) {
            instance = new LjTunnelTrailLink(hadoopConf);
        }
        return instance;
    }

    /**
     * load from hdfs
     *
     * @return Map<srcUuid, dstUuids>
     */
    public Map<String, List<String>> loadAll() {
        try {
            // Presized for 10000 sources; an absent result or an IOException both give an empty
            // map, so every "sr-tp" record in CalFun ends with no bandwidth.
            return HdfsReader.INSTANCE.readNewst(HdfsParam.builder()
                    .folder("/srv/bigdata/datasets/_DEFAULT/tbl_link_5008/default")
                    .fileName(".*.csv")
                    .hadoopConf(hadoopConf)
                    .readStreamFun((inputStream -> ReadCSVFun.read(
                            inputStream, () -> new HashMap<String, List<String>>(10000), this::parse)))
                    .build()).orElse(Collections.emptyMap());
        } catch (IOException e) {
            LOGGER.error("load interface 5008 link error");
            return Collections.emptyMap();
        }

    }

    /**
     * parse csv line to map object
     *
     * @param map  tunnel trail link cache
     * @param cols line cols
     */
    private void parse(Map<String, List<String>> map, String[] cols) {
        // Rows with fewer than 10 columns are skipped before any index is read.
        if (cols.length < TUNNEL_TRAIL_LINK_COL_LENGTH) {
            return;
        }
        String dstResType = cols[DST_RES_TYPE_INDEX];
        // Exact string comparison; rows of any other destination type are dropped before a list is
        // built.
        if (!RES_TUNNEL_INTERFACE.equals(dstResType)) {
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(cols[DST_UUID_INDEX]);
        String key = cols[SRC_UUID_INDEX];
        // Earlier destinations for the same source go after this row's: rows D1 then D2 for source
        // S give [D2, D1]. Duplicates are kept, and empty source uuids are not filtered.
        if (map.containsKey(key)) {
            list.addAll(map.get(key));
        }
        map.put(key, list);
    }
}
