/*
 * Writes one page of rows, under a header, to a file whose format is chosen by the fileType
 * string. CSV pages are appended to the same file, and the header is written only when the file is
 * missing or empty. xls and xlsx pages each replace the file with a new one-sheet workbook. Empty
 * or null cells become the placeholder, and I/O failures and unknown types are logged rather than
 * thrown, so callers get no exception for a page that was not written.
 */
package com.huawei.cloudsop.anlyidn5gservice.business.aiops.export;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Writes one page of base-station report rows under the header: csv pages are appended to one
 * file (the header once, when the file is new), xls and xlsx pages each make their own workbook.
 */
public class ExportFileOp {
    private static final Logger LOGGER = OssLogFactory.getLogger(ExportFileOp.class);

    /**
     * Written in place of an empty or missing value.
     */
    private static final String EMPTY_VALUE = "--";

    /**
     * 导出一页数据
     *
     * @param dataList 数据行
     * @param fileType csv, xls or xlsx
     * @param nameMap 表头
     * @param fileName 文件
     */
    public void exportServiceInfoFile(List<List<String>> dataList, String fileType, List<String> nameMap,
        String fileName) {
        // Only IOException is caught and logged here; runtime exceptions raised while building or
        // writing a file still reach the caller.
        try {
            // The match is exact and case-sensitive, so a type such as "CSV" or "Xlsx" falls
            // through to the unsupported-type log.
            if ("csv".equals(fileType)) {
                exportCsv(dataList, nameMap, Paths.get(fileName));
            } else if ("xls".equals(fileType)) {
                // HSSFWorkbook produces the binary .xls format, while XSSFWorkbook below produces
                // the .xlsx format.
                exportWorkbook(new HSSFWorkbook(), dataList, nameMap, Paths.get(fileName));
            } else if ("xlsx".equals(fileType)) {
                exportWorkbook(new XSSFWorkbook(), dataList, nameMap, Paths.get(fileName));
            } else {
                LOGGER.error("export out file failed. do not support {}.", fileType);
            }
        } catch (IOException e) {
            LOGGER.error("write export file {} failed: {}", fileName, e.getMessage());
        }
    }

    private void exportCsv(List<List<String>> dataList, List<String> nameMap, Path file) throws IOException {
        // This must be decided before the writer opens, because CREATE makes the file exist. For
        // example, on the first page the file is missing, so isNew is true and the header is
        // written; on the second page the size is above 0, so the header is skipped.
        boolean isNew = !Files.exists(file) || Files.size(file) == 0;
        // APPEND keeps the earlier pages. Closing the printer at the end of the try also closes
        // the writer and flushes the records.
        try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8, StandardOpenOption.CREATE,
            StandardOpenOption.APPEND); CSVPrinter printer = new CSVPrinter(writer, CSVFormat.DEFAULT)) {
            // A null header is simply not written. Header names do not go through cellValue, so an
            // empty name stays empty.
            if (isNew && nameMap != null) {
                printer.printRecord(nameMap);
            }
            if (dataList != null) {
                for (List<String> row : dataList) {
                    // Each cell is mapped through cellValue, so null or "" is written as "--". The
                    // rows themselves must be non-null.
                    printer.printRecord(row.stream().map(ExportFileOp::cellValue).toArray());
                }
            }
        }
    }

    private void exportWorkbook(Workbook workbook, List<List<String>> dataList, List<String> nameMap, Path file)
        throws IOException {
        // Opening the stream with no options creates or truncates the file, so each xls or xlsx
        // page overwrites it. The workbook passed in is closed here as well.
        try (Workbook wb = workbook; OutputStream out = Files.newOutputStream(file)) {
            Sheet sheet = wb.createSheet();
            // rowNum counts the rows created so far: with a header, the first data row is row 1;
            // without one, it is row 0.
            int rowNum = 0;
            if (nameMap != null) {
                Row head = sheet.createRow(rowNum++);
                for (int i = 0; i < nameMap.size(); i++) {
                    head.createCell(i).setCellValue(nameMap.get(i));
                }
            }
            if (dataList != null) {
                for (List<String> data : dataList) {
                    Row row = sheet.createRow(rowNum++);
                    for (int i = 0; i < data.size(); i++) {
                        // Cells here go through cellValue, unlike the header. Rows may differ in
                        // length, and each creates only as many cells as it holds.
                        row.createCell(i).setCellValue(cellValue(data.get(i)));
                    }
                }
            }
            // The workbook is built in memory and written in one go here; the file was already
            // emptied when the stream opened.
            wb.write(out);
        }
    }

    /**
     * Only an empty string counts as missing: null gives "--", "" gives "--", and " " stays " ".
     */
    private static String cellValue(String value) {
        return value == null || value.isEmpty() ? EMPTY_VALUE : value;
    }
}
