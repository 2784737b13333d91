/*
 * Writes collected rows for one device model into a CSV file under the task's local output
 * directory. saveCollectResult looks up the model's mapper config and writes header lines only
 * when the target file does not exist yet. writeResultData then turns each data entry into a CSV
 * line through the configured field parser. An entry may instead point to a cache file of
 * compressed JSON rows, which writeFromFile streams and then deletes. The language in the extend
 * info picks both the header set and the file charset.
 */
package com.huawei.nce.unicollect.plugin.output.an.saver.common;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Maps;
import com.huawei.baize.base.io.FileUtils;
import com.huawei.baize.base.io.GZipUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.unicollect.plugin.output.an.model.CollectResult;
import com.huawei.nce.unicollect.plugin.output.an.model.CollectResultExtendInfo;
import com.huawei.nce.unicollect.plugin.output.an.model.OutputFileMapperConfig;
import com.huawei.nce.unicollect.plugin.output.an.saver.IFieldParser;
import com.huawei.nce.unicollect.plugin.output.an.saver.SaverMapperTools;
import com.huawei.nce.unicollect.plugin.output.an.utils.HFSOperationUtils;
import com.huawei.nce.unicollect.plugin.output.an.writer.DefaultCsvWriter;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 描述 CSV结果输出保存器
 */
public class CsvSaver extends AbstractBaseSaver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CsvSaver.class);

    @Override
    public void saveCollectResult(CollectResult collectResult, CollectResultExtendInfo extendInfo) {
        String model = collectResult.getModel();
        OutputFileMapperConfig mapperConfig = SaverMapperTools.queryMapperConfig(model);
        // Without a mapper config for the model there is no file name and no headers, so the
        // result is dropped with a warning.
        if (mapperConfig == null) {
            LOGGER.warn("{} One model output-file-mapper config is not found. Model: {}, Collect Item: {}",
                    "output-annwdata-hfs:", model, extendInfo.getCollectItem().getName());
            return;
        }

        List<Map<String, String>> modelDataLst = collectResult.getData();
        if (modelDataLst == null) {
            LOGGER.warn("{} Collect model data is null. Device UUID: {}, Collect Item: {}", "output-annwdata-hfs:",
                    extendInfo.getNetElementInfo().getUuid(), extendInfo.getCollectItem().getName());
            return;
        }

        String outPath = buildOutputPath(mapperConfig, extendInfo);
        DefaultCsvWriter csvWriter = null;
        try {
            String[] headers = null;
            // Headers are written only for a new file, so a later save to an existing path adds no
            // second header. Language zh_CN picks the zh header set, and anything else picks the
            // English one.
            if (!HFSOperationUtils.isHfsFileExists(outPath)) {
                headers = mapperConfig.getEnHeader();
                if ("zh_CN".equals(extendInfo.getLanguage())) {
                    headers = mapperConfig.getZhHeader();
                }
            }
            Charset charset = getCharset(extendInfo);
            csvWriter = new DefaultCsvWriter(outPath, charset, true);
            if (headers != null) {
                for (String header : headers) {
                    // Each header entry becomes one CSV line, with its cells split on commas. The
                    // first literal UTF-8 in the entry is replaced by the charset actually used,
                    // for example GB2312 for zh_CN.
                    header = header.replaceFirst("UTF-8", charset.name());
                    csvWriter.writeLine(header.split(","));
                }
            }

            writeResultData(extendInfo, mapperConfig, modelDataLst, csvWriter);
        } catch (IOException e) {
            LOGGER.error(String.format(Locale.ROOT, "%s Write Collect Data error. Device UUID: %s, Collect Item: %s",
                    "output-annwdata-hfs:", extendInfo.getNetElementInfo().getUuid(),
                    extendInfo.getCollectItem().getName()), e);
        } finally {
            if (csvWriter != null) {
                csvWriter.close();
            }
        }
    }

    private void writeResultData(CollectResultExtendInfo extendInfo, OutputFileMapperConfig mapperConfig,
            List<Map<String, String>> modelDataLst, DefaultCsvWriter csvWriter) throws IOException {
        for (Map<String, String> stringStringMap : modelDataLst) {
            // An entry with a localFile key stands for a whole cache file, not one row, and its
            // other keys are ignored.
            if (stringStringMap.containsKey("localFile")) {
                String cacheFilePath = stringStringMap.get("localFile");
                writeFromFile(extendInfo, mapperConfig, csvWriter, cacheFilePath);
                continue;
            }
            String[] lineData = buildLineData(mapperConfig, stringStringMap, extendInfo);
            // Rows for which the parser returns null or an empty array are skipped, so no blank
            // lines are written.
            if (lineData != null && lineData.length > 0) {
                csvWriter.writeLine(lineData);
            }
        }
    }

    // 逐行读取压缩缓存文件写入CSV，结束后删除缓存文件
    private void writeFromFile(CollectResultExtendInfo extendInfo, OutputFileMapperConfig mapperConfig,
            DefaultCsvWriter csvWriter, String cacheFilePath) throws IOException {
        try (
            BufferedReader br = Files.newBufferedReader(Paths.get(cacheFilePath), StandardCharsets.UTF_8)
        ) {
            // Each line of the cache file is one gzip-compressed JSON object. It is decompressed,
            // parsed into a map and its values turned into strings, then it goes through the same
            // parser as in-memory rows.
            String rowData = br.readLine();
            while (rowData != null) {
                Map<String, Object> dataObjMap = JSON.parseObject(GZipUtils.uncompress(rowData),
                        new MapStringTypeRef().getType());
                Map<String, String> dataMap = changeMapValToStr(dataObjMap);
                String[] lineData = buildLineData(mapperConfig, dataMap, extendInfo);
                if (lineData != null && lineData.length > 0) {
                    csvWriter.writeLine(lineData);
                }
                rowData = br.readLine();
            }
        } finally {
            // The cache file is deleted in finally, so it is removed even when a row fails to
            // parse or write, and its remaining rows are lost.
            FileUtils.deleteRecursive(Paths.get(cacheFilePath));
        }
    }

    private Charset getCharset(CollectResultExtendInfo extendInfo) {
        // Only the exact value zh_CN selects GB2312. Any other language, or null, uses UTF-8.
        return "zh_CN".equals(extendInfo.getLanguage()) ? Charset.forName("GB2312") : StandardCharsets.UTF_8;
    }

    private String[] buildLineData(OutputFileMapperConfig mapperConfig, Map<String, String> data,
            CollectResultExtendInfo extendInfo) {
        // A parser is built for every row, so the reflective class lookup in buildFieldParser runs
        // once per line.
        IFieldParser fieldParser = buildFieldParser(mapperConfig);
        return fieldParser.parseForLine(mapperConfig, data, extendInfo);
    }

    private Map<String, String> changeMapValToStr(Map<String, Object> dataMap) {
        Map<String, String> retMap = Maps.newHashMap();
        dataMap.forEach((fieldName, fieldVal) -> retMap.put(fieldName, objToString(fieldVal)));
        return retMap;
    }

    private String objToString(Object obj) {
        // Null values and the text null in any case both become null. For example, "NULL" maps to
        // null while "0" stays "0".
        return (obj != null && !"null".equalsIgnoreCase(obj.toString())) ? obj.toString() : null;
    }

    private static final class MapStringTypeRef extends TypeReference<Map<String, Object>> {
    }
}
