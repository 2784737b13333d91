/*
 * Sorts large CSV inputs with an external merge sort: call first has the subclass write the input
 * as sorted chunk files under resultPath/split/, then merges those chunks into sorted output under
 * resultPath/merger/ and returns the merged files. Subclasses choose how rows are read, how each
 * chunk is ordered, and the merge key. The key from getMergerKey must order rows the same way the
 * chunk sort did, or the merged result is not sorted. The merge keeps one pending row per chunk in
 * a TreeMap, keyed by merge key plus a chunk-index suffix. It repeatedly emits the smallest row
 * and refills from that chunk's parser.
 */
package com.huawei.nce.anly.comparator.cbb.before.sorting;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anly.comparator.cbb.common.BatchCsvReader;
import com.huawei.nce.anly.comparator.cbb.common.BatchCsvWriter;
import com.huawei.nce.anly.comparator.cbb.common.BatchReader;
import com.huawei.nce.anly.comparator.cbb.common.BatchZipReader;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.common.CompFileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.springframework.util.StringUtils;

public abstract class FileSortTask implements Callable<List<File>> {
    private static final Logger LOGGER = OssLogFactory.getLogger(FileSortTask.class);

    /**
     * Rows per in-memory sort batch in subclasses, and also the batch size given to the split
     * writer.
     */
    protected static final int BATCH_SPLIT_SORTED_DATA = 100000;

    /**
     * Batch size handed to the writer of the merged output.
     */
    private static final int BATCH_MERGER_SORTED_DATA = 100000;

    private final String resultPath;

    /**
     * Input files as passed in; getBatchReaderByInputFile inspects the first one to choose zip or
     * CSV reading.
     */
    protected List<File> fileList;

    public FileSortTask(List<File> files, String resultPath) {
        this.fileList = files;
        this.resultPath = resultPath;
    }

    @Override
    public List<File> call() throws Exception {
        String splitDir = getOutputPath("split");
        List<File> srcSplitFileList = spiltSortedToFile(fileList, splitDir);
        String mergerDir = getOutputPath("merger");
        return mergesSortedToFile(srcSplitFileList, mergerDir);
    }

    /**
     * The result ends with a separator, e.g. resultPath /tmp/s and action split give /tmp/s/split/
     * on Unix-like systems.
     */
    private String getOutputPath(String action) {
        return resultPath + File.separator + action + File.separator;
    }

    protected abstract List<File> spiltSortedToFile(List<File> files, String dir) throws CompException;

    private List<File> mergesSortedToFile(List<File> files, String dir) throws CompException {
        // Headers come from the first chunk, so the list must hold at least one file; every merged
        // output gets that header row.
        String[] headers = CompFileUtil.getFileHeadersForCsvFile(files.get(0));
        BatchCsvWriter csvWriter = new BatchCsvWriter(
                BATCH_MERGER_SORTED_DATA,
                dir,
                headers);
        /* 不同文件之间相同key的数据是有序的 */
        NavigableMap<String, CsvParserModel> key2Reader = null;
        try {
            // 1.从各个文件中读取到一行数据
            key2Reader = constructKey2ReaderFromFile(files);
            // 2.将最小的key写入或更新到文件中，然后从最小的key得到迭代器中找到下一个key，构建新的key2reader
            while (key2Reader.size() > 1) {
                CSVRecord record = popMinKeyReader(key2Reader);
                writeRecord(record, csvWriter);
            }
            // 3. 将最后一个key剩下的key写入文件
            if (MapUtils.isNotEmpty(key2Reader)) {

                // Emit the pending row first, then every row the parser has not yet returned, in
                // file order.
                CsvParserModel csvReader = key2Reader.pollFirstEntry().getValue();
                writeRecord(csvReader.getCurrRecord(), csvWriter);
                List<CSVRecord> recordList = csvReader.getParser().getRecords();
                for (CSVRecord record : recordList) {
                    writeRecord(record, csvWriter);
                }
                csvReader.getParser().close();
            }
            return csvWriter.getResultFileList();
        } catch (CompException | IOException ioe) {
            LOGGER.error("merge file failed. exception {}", ioe.getMessage());
            throw new CompException("merge file failed.");
        } finally {
            // Closes the parsers of chunks still in the map when an error stopped the merge;
            // chunks used up earlier were already closed and removed from the map.
            if (MapUtils.isNotEmpty(key2Reader)) {
                key2Reader.values().forEach(csvReader -> {
                    try {
                        csvReader.getParser().close();
                    } catch (IOException e) {
                        LOGGER.error("close csvReader failed.");
                    }
                });
            }
            CompFileUtil.closeBacthCsvWriter(csvWriter);
        }
    }

    /**
     * Opens every chunk, skips its first record as the header, and registers its first data row; a
     * chunk with no data row gets no entry.
     */
    private NavigableMap<String, CsvParserModel> constructKey2ReaderFromFile(List<File> files) throws IOException {
        NavigableMap<String, CsvParserModel> key2Reader = new TreeMap<>();
        int fileIndex = 0;
        for (File file : files) {
            // The suffix keeps keys from different chunks distinct, so equal merge keys do not
            // overwrite each other in the TreeMap, and ties sort by chunk index. Since '\0' sorts
            // below every other char, "a" plus suffix still precedes "ab" plus suffix, matching
            // plain string order. For index 3 the suffix is '\0' followed by 0000000003.
            String keySuffix = String.format(Locale.ENGLISH, "\0%010d", fileIndex++);
            InputStream input = Files.newInputStream(Paths.get(file.getCanonicalPath()));
            CSVParser reader = CSVParser.parse(input, StandardCharsets.UTF_8, CSVFormat.DEFAULT);
            Iterator<CSVRecord> csvRecordIterator = reader.iterator();
            if (!csvRecordIterator.hasNext()) {
                continue;
            }
            csvRecordIterator.next();
            if (csvRecordIterator.hasNext()) {
                CSVRecord record = csvRecordIterator.next();
                String key = getMergerKey(record) + keySuffix;
                CsvParserModel iterotor = new CsvParserModel(record, reader);
                key2Reader.put(key, iterotor);
            }

        }
        return key2Reader;
    }

    /**
     * Copies the record's values in column order into an array for the writer.
     */
    private void writeRecord(CSVRecord record, BatchCsvWriter csvWriter)
            throws CompException {
        Iterator<String> recordIterator = record.iterator();
        List<String> re = new ArrayList<>();
        while (recordIterator.hasNext()) {
            re.add(recordIterator.next());
        }
        csvWriter.writeRecord(re.toArray(new String[0]));
    }

    /**
     * Removes the entry with the smallest key and returns its row. That chunk goes back into the
     * map with its next row under a new key, or its parser is closed once the chunk is used up.
     */
    private CSVRecord popMinKeyReader(NavigableMap<String, CsvParserModel> key2Reader) throws IOException {
        // 得到最小的key
        Map.Entry<String, CsvParserModel> entry = key2Reader.pollFirstEntry();
        // 更新迭代器
        CSVRecord record = entry.getValue().getCurrRecord();
        CSVParser parser = entry.getValue().getParser();
        if (parser.iterator().hasNext()) {
            CSVRecord nextRecord = parser.iterator().next();
            // Reuses the chunk's own suffix; lastIndexOf finds it even when the merge key itself
            // contains '\0'.
            String key = getMergerKey(nextRecord) + entry.getKey().substring(entry.getKey().lastIndexOf('\0'));
            CsvParserModel iterotor = new CsvParserModel(nextRecord, parser);
            key2Reader.put(key, iterotor);
        } else {
            parser.close();
        }

        return record;
    }

    protected abstract String getMergerKey(CSVRecord record) throws IOException;

    /**
     * Returns true for a usable key, and logs and returns false for a null or empty key or the
     * literal text "null".
     */
    protected boolean checkKeyInvalid(String key) {
        if (StringUtils.isEmpty(key) || "null".equals(key)) {
            LOGGER.error("data key is null or emptry.");
            return false;
        }
        return true;
    }

    /**
     * Only the first input's name decides, by a case-insensitive "zip" ending.
     */
    private boolean isZipFile() {
        String lastSuffix = fileList.get(0).getName().toLowerCase(Locale.ENGLISH);
        return lastSuffix.endsWith("zip");
    }

    /**
     * A zip input is read from the first file alone; otherwise every file in fileList is read as
     * CSV.
     */
    protected BatchReader getBatchReaderByInputFile() {
        return isZipFile()
                ? BatchZipReader.build(fileList.get(0))
                : BatchCsvReader.build(fileList);
    }

}
