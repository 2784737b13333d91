/*
 * Writes table data from a collect result into one CSV file per table. Each SNMP object of the
 * first message is converted through JSON into a map from table name to field/value pairs. The
 * table name replaces the csvTableName marker in the path, and each pair becomes a two-column
 * line. Writes to one resulting path are serialised on the interned path string.
 */
package com.huawei.nce.unic.output.saver.java;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.unic.output.model.CollectResultExtendInfo;
import com.huawei.nce.unic.output.saver.BaseSaver;
import com.huawei.nce.unic.output.writer.DefaultCsvOperator;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 按表名称把每个表的数据写入各自的csv文件
 */
public class MibObjectTableDataSaver extends BaseSaver {
    private static final Logger LOGGER =
            UniCollectLogFactory.getLogger(MibObjectTableDataSaver.class);

    // 文件名中名称占位符
    private static final String CSV_NAME = "csvTableName";

    @Override
    public void saveResult(String collectResult, String filePath,
                           CollectResultExtendInfo collectResultExtendInfo) {
        List<Object> snmpMsg = getSnmpMsg(collectResult);
        if (snmpMsg == null) {
            LOGGER.info("collectItem is {} snmpMsg is null", collectResultExtendInfo.getCollectItem().getName());
            return;
        }

        for (Object object : snmpMsg) {
            DefaultCsvOperator csvOperator = null;
            try {
                String jsonStr = JsonUtil.marshal(object);
                LinkedHashMap<String, Map<String, String>> plMap =
                        JsonUtil.unMarshal(jsonStr, new MibObjectTableDataSaver.TypeReferenceMap());
                for (Map.Entry<String, Map<String, String>> plEntry : plMap.entrySet()) {
                    Map<String, String> resultMap = plEntry.getValue();

                    // Without the marker every table goes to the same file; with it,
                    // /T1/csvTableName.csv and table ifTable give /T1/ifTable.csv.
                    String resultFilePath = filePath.replace(CSV_NAME, plEntry.getKey());
                    // 按结果文件路径加锁
                    synchronized (resultFilePath.intern()) {
                        // intern returns one shared String for equal text, so saves that build the
                        // same path separately lock the same monitor.
                        csvOperator = new DefaultCsvOperator(resultFilePath);

                        // 数据写入文件
                        String[] line = new String[2];
                        // line is reused for every pair, with the key in column 0 and the value in
                        // column 1, and refilled before each writeLine.
                        for (Map.Entry<String, String> entry : resultMap.entrySet()) {
                            line[0] = entry.getKey();
                            line[1] = entry.getValue();
                            csvOperator.writeLine(line);
                        }

                        csvOperator.close();
                    }
                }
            } catch (IOException e) {
                // A failure ends only the remaining tables of this object; the loop goes on with
                // the next object.
                LOGGER.info("{} write csv fail. {}",
                        "output-plugin-hfs:", e.getMessage());
            } finally {
                if (csvOperator != null) {
                    csvOperator.close();
                }
            }
        }
    }

    /**
     * Keeps the nested generic map type at runtime for unMarshal; LinkedHashMap keeps the JSON
     * order of tables.
     */
    static class TypeReferenceMap extends TypeReference<LinkedHashMap<String, Map<String, String>>> {
    }

    @Override
    public String buildDefaultFileName(CollectResultExtendInfo collectResultExtendInfo) {
        LOGGER.info("{} MibObjectTableDataSaver should not build default fileName, check collect config",
                "output-plugin-hfs:");
        return null;
    }
}
