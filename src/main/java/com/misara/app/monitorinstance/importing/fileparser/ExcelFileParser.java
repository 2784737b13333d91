/*
 * Turns the first sheet of a POI workbook into an insertion-ordered map of resources. parse walks
 * the rows, skips the title row and any row whose checked columns are all blank, reads each column
 * through cellText and keys the result by the one-based row number. The workbook comes in through
 * the constructor, and each parse call builds a new map.
 */
package com.misara.app.monitorinstance.importing.fileparser;

import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Reads the monitor resources of an import file (first sheet; row 0 holds the titles): per row the
 * NE IP, NE name, interface name and interface remark (FileConstants.COLUMN_NUM columns from
 * NEIP_COL_IDX), keyed by the row number as shown in the spreadsheet.
 */
public class ExcelFileParser implements IFileParser {
    /**
     * The three offsets are relative to NEIP_COL_IDX, so moving the NE IP column shifts all three.
     */
    private static final int NE_NAME_COL_IDX = FileConstants.NEIP_COL_IDX + 1;

    private static final int IF_NAME_COL_IDX = FileConstants.NEIP_COL_IDX + 2;

    private static final int IF_REMARK_COL_IDX = FileConstants.NEIP_COL_IDX + 3;

    private final Workbook workbook;

    /**
     * DataFormatter returns a cell's displayed text, so a numeric cell comes out as shown rather
     * than as a raw double.
     */
    private final DataFormatter formatter = new DataFormatter();

    public ExcelFileParser(Workbook workbook) {
        this.workbook = workbook;
    }

    @Override
    public Map<Integer, K4MonitorInstanceResource> parse() {
        Map<Integer, K4MonitorInstanceResource> resources = new LinkedHashMap<>();
        // A workbook with no sheet yields an empty map instead of an exception from getSheetAt(0).
        if (workbook.getNumberOfSheets() < 1) {
            return resources;
        }
        Sheet sheet = workbook.getSheetAt(0);
        // POI iterates only rows that exist in the sheet, so the keys can skip numbers.
        for (Row row : sheet) {
            if (row.getRowNum() == 0 || isBlank(row)) {
                continue;
            }
            K4MonitorInstanceResource resource = new K4MonitorInstanceResource();
            resource.setNeIp(cellText(row, FileConstants.NEIP_COL_IDX));
            resource.setNeName(cellText(row, NE_NAME_COL_IDX));
            resource.setResName(cellText(row, IF_NAME_COL_IDX));
            resource.setResRemark(cellText(row, IF_REMARK_COL_IDX));
            // getRowNum is zero-based; adding one gives the spreadsheet's row number, so the first
            // data row, index 1, is keyed 2.
            resources.put(row.getRowNum() + 1, resource);
        }
        return resources;
    }

    private boolean isBlank(Row row) {
        // Checks COLUMN_NUM columns from NEIP_COL_IDX; a single non-empty trimmed cell keeps the
        // row.
        for (int i = FileConstants.NEIP_COL_IDX; i < FileConstants.NEIP_COL_IDX + FileConstants.COLUMN_NUM; i++) {
            if (!cellText(row, i).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private String cellText(Row row, int column) {
        Cell cell = row.getCell(column);
        // A missing cell becomes "" and trimming turns a cell of only spaces into "", so isBlank
        // counts both as blank and never sees null.
        return cell == null ? "" : formatter.formatCellValue(cell).trim();
    }
}
