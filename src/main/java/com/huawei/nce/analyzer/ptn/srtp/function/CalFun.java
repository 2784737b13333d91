/*
 * Runs once per Spark partition. It loads five inventory lookup maps from HDFS, then for each
 * record builds a set of link bandwidths and sets r5008_i10050 to the larger of two speed fields
 * as a percentage of the smallest bandwidth. Records whose r5008_p1217 equals "sr-tp" walk trail
 * links, then tunnel paths, then hop interfaces, then interface speeds; every other record uses
 * the hop ids in r5008_p1213 and r5008_p1214 against tunnel hop speeds. Every record of the
 * partition, enriched or not, goes to one Kafka topic in a single batch. The setters must run
 * before call, because the loaders and the Kafka save read those maps.
 */
package com.huawei.nce.analyzer.ptn.srtp.function;

import com.huawei.cloudsop.odaehelper.plugin.schema.SchemaField;
import com.huawei.cloudsop.odaehelper.plugin.schema.StructuredRecord;
import com.huawei.nce.analyzer.ptn.srtp.inv.DomainTunnelHop;
import com.huawei.nce.analyzer.ptn.srtp.inv.DomainTunnelPath;
import com.huawei.nce.analyzer.ptn.srtp.inv.LjIpInterface;
import com.huawei.nce.analyzer.ptn.srtp.inv.LjTunnelHop;
import com.huawei.nce.analyzer.ptn.srtp.inv.LjTunnelTrailLink;
import com.huawei.sqm.odae.plugin.kafka.producer.KafkaSaver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.spark.api.java.function.VoidFunction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * use spark app to send kafka
 */
public class CalFun implements VoidFunction<Iterator<StructuredRecord>> {
    private static final long serialVersionUID = 6294837771223562567L;

    private static final Logger LOGGER = LoggerFactory.getLogger(CalFun.class);

    /**
     * Multiplier that turns the speed-to-bandwidth ratio into a percentage.
     */
    private static final double HUNDRED_PERCENT = 100.0;

    /**
     * Exact, case-sensitive value of r5008_p1217 that selects the path-based calculation.
     */
    private static final String SRTP = "sr-tp";

    private static final String TOPIC_DATA_RES_5008_15 = "ODAEDATASET._DEFAULT.topic_data_res_5008_15._DEFAULT";

    /**
     * Both config maps are set on the driver and travel with this serialized function; the five
     * lookup maps below are refilled at the start of every call.
     */
    private Map<String, String> hadoopConf;

    private Map<String, Object> kafkaConfig;

    /**
     * domain tunnelPath
     */
    private Map<String, List<String>> domainTunnelPath;

    /**
     * domain tunnelHop
     */
    private Map<String, List<String>> domainTunnelHop;

    /**
     * lj Interface speed
     */
    private Map<String, String> ljIpInterface;

    /**
     * lj tunnel speed
     */
    private Map<String, String> ljTunnelHop;

    /**
     * lj tunnel trail links
     */
    private Map<String, List<String>> ljTunnelTrailLink;

    /**
     * call
     *
     * @param structuredRecords records of one partition
     */
    @Override
    public void call(Iterator<StructuredRecord> structuredRecords) {
        // A null iterator ends the call without loading anything or sending to Kafka.
        if (Objects.isNull(structuredRecords)) {
            return;
        }

        // Each loader is one instance per JVM, but loadAll rereads HDFS on every call, so every
        // partition pays for five reads. A loader that fails returns an empty map, so later
        // lookups find nothing instead of throwing.
        domainTunnelPath = DomainTunnelPath.getInstance(hadoopConf).loadAll();
        LOGGER.warn("PTN_SRTP, get domainTunnelPath , {}", domainTunnelPath.size());

        domainTunnelHop = DomainTunnelHop.getInstance(hadoopConf).loadAll();
        LOGGER.warn("PTN_SRTP, get domainTunnelHop , {}", domainTunnelHop.size());

        ljIpInterface = LjIpInterface.getInstance(hadoopConf).loadAll();
        LOGGER.warn("PTN_SRTP, get ljIpInterface , {}", ljIpInterface.size());

        ljTunnelHop = LjTunnelHop.getInstance(hadoopConf).loadAll();
        LOGGER.warn("PTN_SRTP, get ljTunnelHop , {}", ljTunnelHop.size());

        ljTunnelTrailLink = LjTunnelTrailLink.getInstance(hadoopConf).loadAll();
        LOGGER.warn("PTN_SRTP, get ljTunnelTrailLink , {}", ljTunnelTrailLink.size());

        List<Map<String, Object>> mapList = new ArrayList<>();
        while (structuredRecords.hasNext()) {
            StructuredRecord structuredRecord = structuredRecords.next();
            // getMap copies every non-null field, so the output keeps all input columns even when
            // no bandwidth is found.
            Map<String, Object> map = getMap(structuredRecord);
            Set<Long> bandWidthSet;
            // domain srtp
            if (SRTP.equals(structuredRecord.get("r5008_p1217"))) {
                bandWidthSet = srtpCalculate(structuredRecord);
            } else {
                // domain lj_tunnel
                bandWidthSet = ljTunnelTrailCalculate(structuredRecord);
            }

            // An empty set means no speed matched. The record is still sent, only without
            // r5008_i10050 and minBandWidth.
            if (bandWidthSet.isEmpty()) {
                LOGGER.warn("PTN_SRTP get bandWidth failed, structuredRecord: {}", structuredRecord.toJSON());
            } else {
                long minBandWidth = Collections.min(bandWidthSet);
                // Both speed fields are cast straight to double, so every record that reaches this
                // branch must hold Double values there.
                double sdSpeed = (double) structuredRecord.get("r5008_i10017");
                double dsSpeed = (double) structuredRecord.get("r5008_i10018");
                double maxSpeed = Math.max(sdSpeed, dsSpeed);
                // Example: speeds 30.0 and 45.0 with bandwidths {100, 1000} give a minimum of 100
                // and 45.0 / 100 * 100 = 45.0. The long divisor is widened to double, so this is
                // not integer division.
                double avgBandWidthUtilization = maxSpeed / minBandWidth * HUNDRED_PERCENT;
                map.put("r5008_i10050", avgBandWidthUtilization);
                map.put("minBandWidth", minBandWidth);
            }
            mapList.add(map);
        }

        // A single send after the loop, so mapList keeps every record of the partition in memory
        // until then.
        KafkaSaver.save(kafkaConfig, TOPIC_DATA_RES_5008_15, mapList);
    }

    /**
     * calculate path bandwidth
     *
     * @param structuredRecord tunnel record
     * @return bandwidths of the interfaces along the tunnel paths
     */
    private Set<Long> srtpCalculate(StructuredRecord structuredRecord) {
        // res_ins_id is the key into the trail link map; toString throws if the field is absent.
        String tunnelId = structuredRecord.get("res_ins_id").toString();
        if (CollectionUtils.isEmpty(ljTunnelTrailLink.get(tunnelId))) {
            return Collections.emptySet();
        }

        // Link destination ids are looked up as keys of the tunnel path map. A missing key
        // contributes an empty list instead of failing, so only matched paths remain.
        List<String> tunnelPaths = ljTunnelTrailLink.get(tunnelId).stream()
                .map(linkDstId -> domainTunnelPath.getOrDefault(linkDstId, Collections.emptyList()))
                .flatMap(Collection::stream).collect(Collectors.toList());
        if (tunnelPaths.isEmpty()) {
            return Collections.emptySet();
        }

        // Second lookup step: each path id expands to the in and out interface ids stored for it.
        List<String> interfaceIds = tunnelPaths.stream()
                .map(tunnelPath -> domainTunnelHop.getOrDefault(tunnelPath, Collections.emptyList()))
                .flatMap(Collection::stream)
                .collect(Collectors.toList());
        // Interfaces with no stored speed are dropped. Collecting into a set merges equal speeds,
        // which leaves the minimum unchanged.
        return interfaceIds.stream().filter(interfaceId -> ljIpInterface.get(interfaceId) != null)
                .map(interfaceId -> strToLong(ljIpInterface.get(interfaceId)))
                .collect(Collectors.toSet());
    }

    /**
     * calculate ljtunnel bandwidth
     *
     * @param structuredRecord tunnel record
     * @return bandwidths of the tunnel hops
     */
    private Set<Long> ljTunnelTrailCalculate(StructuredRecord structuredRecord) {
        // Both hop id fields are optional; a record with neither yields an empty set, which call
        // logs as a failure.
        List<String> hopList = new ArrayList<>();
        if (!Objects.isNull(structuredRecord.get("r5008_p1213"))) {
            hopList.add(structuredRecord.get("r5008_p1213").toString());
        }
        if (!Objects.isNull(structuredRecord.get("r5008_p1214"))) {
            hopList.add(structuredRecord.get("r5008_p1214").toString());
        }
        // Same filter-then-parse as srtpCalculate, but against the tunnel hop speed map.
        return hopList.stream()
                .filter(hop -> ljTunnelHop.get(hop) != null)
                .map(hop -> strToLong(ljTunnelHop.get(hop)))
                .collect(Collectors.toSet());
    }

    /**
     * structruc record change to map
     *
     * @param structuredRecord record to convert
     * @return map of the non-null fields
     */
    private Map<String, Object> getMap(StructuredRecord structuredRecord) {
        // 128 is only an initial capacity; records with more fields still fit.
        Map<String, Object> map = new HashMap<>(128);
        // clone gives a shallow copy of the schema array, so the loop walks its own array and not
        // the record's.
        SchemaField[] schemaFields = structuredRecord.getSchema().clone();

        for (SchemaField schemaField : schemaFields) {
            // Fields with null values are skipped, so they are missing from the output map instead
            // of being mapped to null.
            if (structuredRecord.get(schemaField.getName()) == null ||
                    schemaField.getName() == null) {
                continue;
            }
            map.put(schemaField.getName(), structuredRecord.get(schemaField.getName()));
        }

        return map;
    }

    /**
     *  str to long
     *
     * @param str numeric text
     * @return long value
     */
    private Long strToLong(String str) {
        // Parsing through BigDecimal accepts text such as "1E+3", which toPlainString turns into
        // "1000" for Long.valueOf; text with a fractional part such as "10.5" makes Long.valueOf
        // throw NumberFormatException.
        BigDecimal bd = new BigDecimal(str);
        return Long.valueOf(bd.toPlainString());
    }

    /**
     * set hadoop config
     *
     * @param hadoopConf hadoop config
     */
    public void setHadoopConf(Map<String, String> hadoopConf) {
        // Kept as given; call passes it to every inventory loader.
        this.hadoopConf = hadoopConf;
    }

    /**
     * set kafka config
     *
     * @param kafkaConfig kafka config
     */
    public void setKafkaConfig(Map<String, Object> kafkaConfig) {
        // Kept as given and handed unchanged to KafkaSaver.save at the end of each call.
        this.kafkaConfig = kafkaConfig;
    }
}
