/*
 * Loads a UTF-8 CSV file eagerly in the constructor with an RFC 4180 parser and keeps every
 * accepted row in memory for later reads. When a header row is expected, each trimmed header name
 * is mapped to its column index. Only data rows whose cell count equals the number of mapped names
 * are kept; the others are dropped and their positions logged. readAllCsv2Map then pairs header
 * names with cells, row by row.
 */
package com.huawei.nce.anly.inv.cbb.csv;

import com.opencsv.CSVReader;
import com.opencsv.CSVReaderBuilder;
import com.opencsv.RFC4180Parser;
import com.opencsv.RFC4180ParserBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * CSV 文件读取
 */
public class CSVReaderEx {
    private static final Logger LOGGER = LoggerFactory.getLogger(CSVReaderEx.class);
    /**
     * When false, no header map is built, every row is kept, and readAllCsv2Map yields one empty
     * map per row.
     */
    boolean contansHead = true;
    /**
     * Insertion-ordered, so key order follows the header columns; a repeated name keeps its first
     * position but takes the later index.
     */
    private Map<String, Integer> indexIDMap = new LinkedHashMap<>();
    private List<String[]> allData = new ArrayList<>(0);

    /**
     * CSV 读取类
     *
     * @param file
     */
    public CSVReaderEx(File file) {
        this(file, true);
    }

    /**
     * 另存 判断是否包含表头 文件保存在allData内
     *
     * @param file
     * @param contansHead
     */
    public CSVReaderEx(File file, boolean contansHead) {
        this.contansHead = contansHead;
        initCSVData(file);
    }

    public Map<String, Integer> getHeader() {
        return indexIDMap;
    }

    public List<String[]> readAll() {
        return allData;
    }

    private void initCSVData(File file) {
        // A missing path or a directory leaves the header and the rows empty rather than throwing.
        if (!file.isFile() || !file.exists()) {
            return;
        }
        RFC4180Parser parser = new RFC4180ParserBuilder().build();
        try (CSVReader csvReader = new CSVReaderBuilder(
                new InputStreamReader(new FileInputStream(file), "UTF-8")).withCSVParser(parser).build()) {
            if (contansHead) {
                String[] headers = csvReader.readNext();
                if (null == headers) {
                    return;
                }
                for (int indexID = 0; indexID < headers.length; indexID++) {
                    if (null != headers[indexID]) {
                        indexIDMap.put(headers[indexID].trim(), indexID);
                    }
                }
            }

            List<Integer> errLines = new ArrayList<>();
            // Counts data rows from 1, not counting the header; e.g. with three headers, a
            // four-cell second data row is skipped and reported as 2.
            int cnt = 1;
            String[] nextLine = csvReader.readNext();
            while (nextLine != null) {
                if (!contansHead || nextLine.length == indexIDMap.size()) {
                    allData.add(nextLine);
                } else {
                    errLines.add(cnt);
                }

                cnt++;
                nextLine = csvReader.readNext();
            }
            if (!errLines.isEmpty()) {
                LOGGER.warn("Maybe Read Error Line, need to check manually, file.getPath:{}, error line is {}",
                        file.getCanonicalPath(), errLines);
            }
        } catch (IOException e) {
            // The failure is only logged, and rows read before it stay in allData.
            LOGGER.error("init csv data failed, error info is {}", e);
        }
    }

    /**
     * 按照<列名，数据>的组合组装成list,其中一个元素为一行的数据量.<br>
     *
     * @return 返回列表
     */
    public List<Map<String, String>> readAllCsv2Map() {
        List<Map<String, String>> csvMapList = new ArrayList<>();

        // The i-th key is paired with the i-th cell of each row, so a row must have at least as
        // many cells as there are keys.
        List<String> headers = new ArrayList<>(indexIDMap.keySet());
        allData.forEach(rowArray -> {
            Map<String, String> rowMap = new HashMap<>();
            for (int i = 0; i < headers.size(); i++) {
                rowMap.put(headers.get(i), rowArray[i]);
            }
            csvMapList.add(rowMap);
        });
        return csvMapList;
    }
}
