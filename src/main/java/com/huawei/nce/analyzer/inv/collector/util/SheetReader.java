/*
 * Reads an Excel sheet row by row as string arrays, wrapping either an .xls (HSSF) or an .xlsx
 * (XSSF) sheet. The constructor sets one of the two, and every reading method branches on whether
 * hSheet is set. Header row 0 fixes headColCount, the width of every array returned later.
 * currentLine is a cursor shared by readNextRecord, hasNext and skipToTableBody: a caller reads
 * the head, skips to the body, then loops on hasNext and readNextRecord until the last row index
 * has been passed.
 */
package com.huawei.nce.analyzer.inv.collector.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;

/**
 * Sheet处理<br/>
 *
 */
public final class SheetReader {
    private static final Logger logger = Logger.getLogger(SheetReader.class);
    /**
     * Exactly one of hSheet and xSheet is non-null, and the other stays null for the reader's
     * life.
     */
    private HSSFSheet hSheet;
    private XSSFSheet xSheet;
    /**
     * Zero-based index of the last row as returned by getLastRowNum, not a count of rows.
     */
    private int rowCount = 0;
    /**
     * Zero-based index of the row the next readNextRecord call reads.
     */
    private int currentLine = 0;

    /**
     * Column count of header row 0; it fixes the length of each returned array, so data cells
     * beyond it are ignored.
     */
    private int headColCount = 0;

    /**
     * Header row 0 must exist, because getHeaders dereferences it while the constructor computes
     * headColCount.
     */
    public SheetReader(HSSFSheet sheet) {
        this.hSheet = sheet;
        setRowCount(sheet.getLastRowNum());
        headColCount = getHeaders().size();

    }

    public SheetReader(XSSFSheet sheet) {
        this.xSheet = sheet;
        setRowCount(sheet.getLastRowNum());
        headColCount = getHeaders().size();

    }

    //获取表头
    public List<String> getHeaders() {
        String cellValue;
        if (hSheet != null) {
            final HSSFRow row = hSheet.getRow(0);
            // getLastCellNum is one past the last cell index, so the loop covers every column up
            // to the last filled one and turns gaps into "".
            final List<String> headRow = new ArrayList<>(row.getLastCellNum());
            final int colCount = row.getLastCellNum();
            for (int index = 0; index < colCount; index++) {
                Cell cell = row.getCell(index);
                // In POI, getStringCellValue throws for numeric and other non-text cells, so cells
                // read here and in readHead must hold text.
                headRow.add(null == cell ? "" : cell.getStringCellValue());
            }
            return headRow;
        } else {
            final XSSFRow row = xSheet.getRow(0);
            final List<String> headRow = new ArrayList<>(row.getLastCellNum());
            final int colCount = row.getLastCellNum();
            for (int index = 0; index < colCount; index++) {
                cellValue = "";
                Cell cell = row.getCell(index);
                if (null == cell) {
                    cellValue = "";
                } else {
                    cellValue = cell.getStringCellValue();
                }
                headRow.add(cellValue);
            }

            return headRow;
        }
    }


    /**
     * Returns the row at currentLine, headColCount wide, then advances the cursor even when that
     * row is missing, in which case every slot is "". Example: with a three-column header and a
     * row holding cells only at columns 0 and 4, the result is [value0, "", ""].
     */
    public String[] readNextRecord() throws IOException {
        String[] rowData = new String[headColCount];
        if (hSheet != null) {
            hSheetProcess(rowData);
        } else {
            hSheetNullProcess(rowData);
        }
        currentLine++;    // 行数加1
        return rowData;
    }

    private void hSheetNullProcess(String[] rowData) {
        final XSSFRow row = xSheet.getRow(currentLine);
        if (row == null) {
            final int colCount = headColCount;
            for (int index = 0; index < colCount; index++) {
                rowData[index] = "";
            }
            logger.debug("read null row at " + currentLine + " sheet : " + xSheet.getSheetName());
        } else {
            final int colCount = headColCount;
            // DataFormatter with an evaluator returns each cell's text as Excel would display it,
            // computing formula results instead of returning the formula text.
            final DataFormatter formatter = new DataFormatter();
            final FormulaEvaluator evaluator = xSheet.getWorkbook().getCreationHelper().createFormulaEvaluator();
            for (int index = 0; index < colCount; index++) {
                Cell cell = row.getCell(index);
                if (null != cell) {
                    String value = formatter.formatCellValue(cell, evaluator);
                    rowData[index] = value == null ? "" : value;
                } else {
                    rowData[index] = "";
                }

            }
            logger.debug("row at " + currentLine + " sheet : " + xSheet.getSheetName() + "content : " + Arrays.toString(rowData));
        }
    }

    private void hSheetProcess(String[] rowData) {
        final HSSFRow row = hSheet.getRow(currentLine);
        if (row == null) {
            logger.warn("read null row at " + currentLine + " sheet : " + hSheet.getSheetName());
            final int colCount = headColCount;
            for (int index = 0; index < colCount; index++) {
                rowData[index] = "";
            }
            logger.warn("read null row at " + currentLine + " sheet : " + hSheet.getSheetName());
        } else {
            final int colCount = headColCount;
            final DataFormatter formatter = new DataFormatter();
            final FormulaEvaluator evaluator = hSheet.getWorkbook().getCreationHelper().createFormulaEvaluator();
            for (int index = 0; index < colCount; index++) {
                Cell cell = row.getCell(index);
                if (null != cell) {
                    String value = formatter.formatCellValue(cell, evaluator);
                    rowData[index] = value == null ? "" : value;
                } else {
                    rowData[index] = "";
                }

            }
            logger.info("row at" + currentLine + "sheet:" + hSheet.getSheetName() + "content:" + Arrays.toString(rowData));

        }
    }


    /**
     * 跳过头部，将currentLine指向2。
     *
     * @throws IOException IO错误。
     */
    public void skipToTableBody() throws IOException {
        // Rows 0 and 1 are skipped, so reading starts at row 2; any position reached by earlier
        // readNextRecord calls is overwritten.
        currentLine = 2;
    }

    /**
     * 读取表头。
     *
     * @return 表头数组。
     * @throws IOException IO错误。
     */
    public String[] readHead() throws IOException {
        // Always reads row 0 and leaves currentLine unchanged, so it can be called at any point;
        // the log lines report the cursor, not the header row index.
        String[] rowData = new String[headColCount];
        if (hSheet != null) {
            readHeadHSheetProcess(rowData);
        } else {
            readHeadHSheetNullProcess(rowData);
        }
        return rowData;
    }

    private void readHeadHSheetNullProcess(String[] rowData) {
        final XSSFRow row = xSheet.getRow(0);
        if (row == null) {
            logger.warn("read null row at " + currentLine + " sheet : " + xSheet.getSheetName());
            final int colCount = headColCount;
            for (int index = 0; index < colCount; index++) {
                rowData[index] = "";
            }
        } else {
            final int colCount = headColCount;
            for (int index = 0; index < colCount; index++) {
                Cell cell = row.getCell(index);
                if (null != cell) {
                    String value = cell.getStringCellValue();
                    rowData[index] = value == null ? "" : value;
                } else {
                    rowData[index] = "";
                }

            }
            logger.info("row at" + currentLine + "sheet:" + xSheet.getSheetName() + ",content:" + Arrays.toString(rowData));
        }
    }


    private void readHeadHSheetProcess(String[] rowData) {
        final HSSFRow row = hSheet.getRow(0);
        if (row == null) {
            logger.warn("read null row at" + currentLine + " sheet : " + hSheet.getSheetName());
            final int colCount = headColCount;
            for (int index = 0; index < colCount; index++) {
                rowData[index] = "";
            }
            logger.warn("read null row at" + currentLine + " sheet : " + hSheet.getSheetName());
        } else {
            final int colCount = headColCount;
            for (int index = 0; index < colCount; index++) {
                Cell cell = row.getCell(index);
                if (null != cell) {
                    String value = cell.getStringCellValue();
                    rowData[index] = value == null ? "" : value;
                } else {
                    rowData[index] = "";
                }

            }
            logger.info("row at " + currentLine + " sheet : " + hSheet.getSheetName() + ",content : " + Arrays.toString(rowData));
        }
    }

    /**
     * 获取当前行号。
     *
     * @return 当前行号。
     */
    public int getCurrentIndex() {
        return currentLine;
    }

    public boolean hasNext() {
        // Uses <= because rowCount is the last row index: with lastRowNum 10 and the cursor at 2,
        // rows 2 through 10 give nine records.
        return currentLine <= getRowCount();
    }

    public int getRowCount() {
        return rowCount;
    }

    /**
     * Changing it moves where hasNext stops; the constructors set it to the sheet's last row
     * index.
     */
    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }
}
