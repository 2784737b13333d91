/*
 * Stand-in for the platform SDK's IExcelImport (com.misara.cbb.sdk.excelutil, outside code): the
 * base of an Excel import. It opens the workbook with Apache POI, keeps its sheets by index and
 * reads each sheet's rows page by page (cell texts as Excel shows them). The import steps
 * (readRowValues4Head, readRowValues4Body, loadAllData, storeData) do nothing here; an import
 * overrides those it has.
 */
package com.misara.cbb.sdk.excelutil;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.sdk.values.ValuesString;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public abstract class IExcelImport {
    private final Map<Integer, Sheet> index2Sheet = new LinkedHashMap<>();

    private final Map<Integer, Integer> nextRow = new HashMap<>();

    private final DataFormatter formatter = new DataFormatter();

    private Workbook workbook;

    private String fileName;

    /**
     * Opens the workbook (read only) and takes its sheets.
     */
    public void openExcelFile(String filePath) throws ServiceException {
        File file = new File(filePath);
        try {
            Workbook wb = WorkbookFactory.create(file, null, true);
            setWorkbook(wb);
            index2Sheet.clear();
            nextRow.clear();
            for (int i = 0; i < wb.getNumberOfSheets(); i++) {
                index2Sheet.put(i, wb.getSheetAt(i));
            }
            this.fileName = file.getName();
        } catch (IOException | RuntimeException e) {
            throw new ServiceException("cannot open excel file " + file.getName() + ": " + e.getMessage(), e);
        }
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Workbook getWorkbook() {
        return workbook;
    }

    public void setWorkbook(Workbook workbook) {
        this.workbook = workbook;
    }

    public Map<Integer, Sheet> getIndex2Sheet() {
        return index2Sheet;
    }

    /**
     * The next rows of the sheet, at most count of them; empty rows are skipped.
     */
    public List<ValuesString> getRowValues(int sheetIndex, int count) {
        List<ValuesString> rows = new ArrayList<>();
        Sheet sheet = index2Sheet.get(sheetIndex);
        if (sheet == null) {
            return rows;
        }
        int r = nextRow.getOrDefault(sheetIndex, sheet.getFirstRowNum());
        int last = sheet.getLastRowNum();
        while (r <= last && rows.size() < count) {
            Row row = sheet.getRow(r++);
            if (row == null || row.getLastCellNum() <= 0) {
                continue;
            }
            List<String> values = new ArrayList<>(row.getLastCellNum());
            for (int c = 0; c < row.getLastCellNum(); c++) {
                Cell cell = row.getCell(c);
                values.add(cell == null ? "" : formatter.formatCellValue(cell));
            }
            rows.add(new ValuesString(values));
        }
        nextRow.put(sheetIndex, r);
        return rows;
    }

    /**
     * True when every row of the sheet has been read (or there is no such sheet).
     */
    public boolean isLastRow(Integer sheetIndex) {
        Sheet sheet = index2Sheet.get(sheetIndex);
        if (sheet == null) {
            return true;
        }
        return nextRow.getOrDefault(sheetIndex, sheet.getFirstRowNum()) > sheet.getLastRowNum();
    }

    public void readRowValues4Head() throws ServiceException {
    }

    public Map<String, Map<String, Object>> readRowValues4Body(String resType, int sheetIndex, int pageSize)
        throws ServiceException {
        return new HashMap<>();
    }

    public void loadAllData() {
    }

    public void storeData() {
    }
}
