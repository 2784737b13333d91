/*
 * Writes rows to one bound file as UTF-8 CSV through opencsv. Headers must be stored first,
 * through setHeaders or writeHeader. A non-append writeAll truncates the file and writes the
 * headers before the rows, while append mode adds rows only. writeAllMap turns each map into a row
 * ordered by the stored headers, then hands the rows to the buffered writeAll.
 */
package com.huawei.nce.anly.inv.cbb.csv;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.opencsv.CSVWriter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

public class CSVWriteEx {
    private static final Logger LOGGER = OssLogFactory.getLogger(CSVWriteEx.class);

    private final File file;

    /**
     * Column names used both as the header row of a truncating write and as the key order in
     * writeAllMap; null until one of the two header setters runs.
     */
    private String[] headers;

    /**
     * CSV读写的构造函数，用于绑定需要读写的文件
     *
     * @param file
     */
    public CSVWriteEx(File file) {
        this.file = file;
    }

    /**
     * 设置需要写入csv的表头。
     *
     * @param header 表头信息
     */
    public void setHeaders(String[] header) {
        // A copy is stored, so later changes to the caller's array do not alter the header.
        this.headers = Arrays.copyOf(header, header.length);
    }

    /**
     * 写入表头,只有在第一次写的时候使用.
     *
     * @param header 表头信息
     * @throws IOException
     */
    public void writeHeader(String[] header) throws IOException {
        this.headers = Arrays.copyOf(header, header.length);
        // Opened with the default options, so the file is created or truncated and any earlier
        // content is lost.
        try (OutputStream fos = Files.newOutputStream(Paths.get(file.getCanonicalPath()));
                OutputStreamWriter osw = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
                CSVWriter writer = new CSVWriter(osw)) {
            // The false flag turns off quoting of every field.
            writer.writeNext(header, false);
        }
    }

    /**
     * 整个数据写入到csv中.<br>
     *
     * @param csvdata  需要写的内容
     * @param isAppend 是否为续写
     * @throws IOException
     */
    public void writeAll(List<String[]> csvdata, boolean isAppend) throws IOException {

        // CREATE is also passed, so a missing file is created in either mode; appending to a new
        // file yields rows with no header.
        StandardOpenOption option = isAppend ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING;

        // 续写时追加到文件末尾，否则清空原文件并重新写入表头
        try (OutputStream fos = Files.newOutputStream(Paths.get(file.getCanonicalPath()), StandardOpenOption.CREATE,
                option);
                OutputStreamWriter osw = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
                CSVWriter writer = new CSVWriter(osw)) {
            if (!isAppend) {
                writer.writeNext(headers, false);
            }
            writer.writeAll(csvdata, false);
        }
    }

    /**
     * 整个数据写入到csv中、指定写缓冲大小.<br>
     *
     * @param csvData        需要写的内容
     * @param isAppend       是否为续写
     * @param maxSizeWriteOnce 预期缓存大小
     * @throws IOException
     */
    public void writeAll(List<String[]> csvData, boolean isAppend, int maxSizeWriteOnce) throws IOException {

        StandardOpenOption option = isAppend ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING;

        // 续写时追加到文件末尾，否则清空原文件并重新写入表头
        try (OutputStream fos = Files.newOutputStream(Paths.get(file.getCanonicalPath()), StandardOpenOption.CREATE,
                option);
                OutputStreamWriter osw = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
                BufferedWriter bw = new BufferedWriter(osw, maxSizeWriteOnce);
                CSVWriter writer = new CSVWriter(bw)) {
            if (!isAppend) {
                writer.writeNext(headers, false);
            }
            writer.writeAll(csvData, false);
        }
    }

    /**
     * 按照表头顺序将<列名，数据>的组合转换为行数据后写入.<br>
     *
     * @param csvData        待写入文件的数据.
     * @param isAppend       是否为续写
     * @param maxSizeWriteOnce 每次写的大小.
     * @throws IOException
     */
    public void writeAllMap(List<Map<String, String>> csvData, boolean isAppend, int maxSizeWriteOnce)
            throws IOException {
        // With no headers there is no column order, so nothing is written and the method returns
        // without an exception.
        if (ArrayUtils.isEmpty(headers)) {
            LOGGER.error("header is null");
            return;
        }

        int length = headers.length;

        List<String[]> csvDataArray = new ArrayList<>();

        csvData.forEach(map -> {
            String[] rowArray = new String[length];
            for (int i = 0; i < length; i++) {
                // A key absent from the map gives a null cell; e.g. headers [id, name] with {id=1}
                // produce the row ["1", null].
                rowArray[i] = map.get(headers[i]);
            }

            csvDataArray.add(rowArray);
        });

        writeAll(csvDataArray, isAppend, maxSizeWriteOnce);

    }
}
