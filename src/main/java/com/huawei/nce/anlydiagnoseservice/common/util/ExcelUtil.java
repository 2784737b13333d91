/*
 * Writes rows of an Apache POI sheet. setFileHead turns a list of titles into a header row of
 * string cells, and getCellStyle builds a text-format style. validAndSetValue writes one list
 * element into a cell, either as a number or as styled text. A caller is expected to create the
 * style once per workbook with getCellStyle and pass it to validAndSetValue for each data cell;
 * every change of cell type goes through setCellType.
 */
package com.huawei.nce.anlydiagnoseservice.common.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFCell;

/**
 * excel common method
 */
public final class ExcelUtil {
    private static final Logger LOGGER = OssLogFactory.getLogger(ExcelUtil.class);

    /**
     * Placeholder written when a value is null or its string form is empty, so such cells show
     * "--" instead of staying blank.
     */
    private static final String TRANSLATE_SYMBOL_RAIL = "--";

    private ExcelUtil() {
    }

    /**
     * set Row head, generate Excel Columns
     *
     * @param headList headList
     * @param row row
     */
    public static void setFileHead(List<String> headList, Row row) {
        int columnNum = headList.size();
        // Column index equals list index, so titles fill columns 0 to size-1; an empty list leaves
        // the row without cells.
        for (int rowid = 0; rowid < columnNum; rowid++) {

            // get Cell according to RowId
            Cell cellRowName = row.createCell(rowid);
            setCellType(cellRowName, CellType.STRING);

            // Assign according to the contents of the column list
            cellRowName.setCellValue(headList.get(rowid));
        }
    }

    /**
     * getCellStyle
     *
     * @param wb wb
     * @return CellStyle
     */
    public static CellStyle getCellStyle(Workbook wb) {
        CellStyle textStyle = wb.createCellStyle();
        DataFormat format = wb.createDataFormat();
        // "@" is Excel's Text number format, so cells that carry this style keep their content as
        // typed text.
        textStyle.setDataFormat(format.getFormat("@"));
        return textStyle;
    }

    /**
     * 判断cell是数值还是字符串，set值
     *
     * @param cs CellStyle
     * @param rows  rows
     * @param idx   idx
     * @param cell  cell
     */
    public static void validAndSetValue(CellStyle cs, List<Object> rows, int idx, Cell cell) {
        Object object = rows.get(idx);
        String value = object == null ? TRANSLATE_SYMBOL_RAIL : object.toString();
        if (StringUtils.isEmpty(value)) {
            value = TRANSLATE_SYMBOL_RAIL;
        }

        // Values that CommonChecker.isNumeric accepts are stored as doubles, so "12.5" becomes the
        // number 12.5; anything else is written as a string and given the text style cs.
        if (CommonChecker.isNumeric(value)) {
            setCellType(cell, CellType.NUMERIC);
            cell.setCellValue(Double.parseDouble(value));
        } else {
            setCellType(cell, CellType.STRING);
            cell.setCellStyle(cs);
            cell.setCellValue(value);
        }
    }

    private static void setCellType(Cell cell, CellType cellType) {
        // Only .xls (HSSF) and .xlsx (XSSF) cells can change type here. For any other Cell
        // implementation the type is left as it is and an error is logged, and the callers still
        // go on to set the value.
        if (cell instanceof HSSFCell) {
            ((HSSFCell) cell).setCellType(cellType);
        } else if (cell instanceof XSSFCell) {
            ((XSSFCell) cell).setCellType(cellType);
        } else {
            LOGGER.error("Cell not supported.");
        }
    }
}
