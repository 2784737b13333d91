/*
 * Converts between record maps (column name to value) and the string rows that ExcelFileUtil reads
 * and writes. On export, generateExcelData builds a header from the column list and one row per
 * record, writing a marker for missing or empty values, and then delegates to ExcelFileUtil. On
 * import, ExcelFileUtil parses every sheet; the first row of each sheet is the header, and
 * parseExcelBody turns the remaining rows back into maps, restoring the marker to null.
 */
package com.huawei.nce.analyzer.app.inv.service.inventory;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.inv.nbi.inv.impl.ExcelExportImpl;
import com.huawei.u2020.callchain.extinfo.OpsStatus;
import com.huawei.u2020.callchain.extinfo.TrackerExt;
import com.misara.cbb.sdk.values.ValuesString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * resource util
 *
 */
public final class InvResExcelFileUtil {
    private static final Logger LOGGER = OssLogFactory.getLogger(InvResExcelFileUtil.class);
    /**
     * Marker written for a null, missing or empty value, and read back as null, so an empty string
     * in a record returns as null.
     */
    public static final String CELL_NULL_STRING = "(NULL)";

    private static InvResExcelFileUtil instance = new InvResExcelFileUtil();

    /**
     * get Instance
     *
     * @return InvResExcelFileUtil
     */
    public static InvResExcelFileUtil getInstance() {
        return instance;
    }

    private InvResExcelFileUtil() {
    }

    /**
     * create Excel File
     *
     * @param fileName   : excel file
     * @param resType    : res type
     * @param columnList : column name
     * @param recordList list of data
     * @throws ServiceException : exception
     */
    public void createExcelFile(final String fileName, final String resType, final List<String> columnList,
                                final List<Map<String, Object>> recordList) throws ServiceException {
        // Both failure branches wrap the caught exception in a new ServiceException, so a
        // ServiceException from the writer arrives nested one level deeper.
        try {
            ValuesString head = new ValuesString();
            List<ValuesString> bodyRowList = new ArrayList<ValuesString>();
            generateExcelData(columnList, recordList, head, bodyRowList);
            ExcelFileUtil.getInstance().createExcelFile(fileName, resType, head, bodyRowList);
        } catch (ServiceException e) {
            // 添加日志打印
            LOGGER.debug("createExcelFile failed", e);
            throw new ServiceException(e);
        } catch (Exception e) {
            LOGGER.debug("createExcelFile failed", e);
            throw new ServiceException(e);
        }
    }

    /**
     * create Excel File
     *
     * @param fileName    :file name
     * @param resType     type res name
     * @param excelExport IExcelExport
     * @throws ServiceException : exception
     */
    public void createExcelFileOnlyRead(final String fileName, final String resType, final ExcelExportImpl excelExport)
            throws ServiceException {
        try {
            LOGGER.warn("fileName : {}, resType : {}", fileName, resType);
            ExcelFileUtil.getInstance().createExcelFileOnlyRead(fileName, resType, excelExport);
        } catch (ServiceException e) {
            // Only a ServiceException records the tracker error entry. The method has no catch for
            // runtime exceptions, so write failures such as IllegalStateException pass through
            // without it.
            TrackerExt.getInstance().addErrorInfo2ExtInfo(OpsStatus.ERROR,
                    "datacollect.progress.invalidParam", "createExcelFileOnlyRead failed");
            LOGGER.error("createExcelFileOnlyRead failed", e);
            throw new ServiceException(e);
        }
    }

    /**
     * generate Excel Data
     *
     * @param columnList column name list
     * @param recordList map column name -> column value
     * @param head       Excel head
     * @param rowList    Excel row
     */
    public void generateExcelData(final List<String> columnList, final List<Map<String, Object>> recordList,
                                  ValuesString head, final List<ValuesString> rowList) {
        // Column names are appended to whatever head already holds, and each body row lists values
        // in the same column order.
        for (String column : columnList) {
            head.getValues().add(column);
        }

        for (Map<String, Object> record : recordList) {
            ValuesString body = new ValuesString();
            for (String column : columnList) {
                // A key absent from the record and a null value both give null here. Either way,
                // the marker is written below.
                String value = Objects.toString(record.get(column), null);
                if (StringUtils.isEmpty(value)) {
                    body.getValues().add(CELL_NULL_STRING);
                } else {
                    body.getValues().add(value);
                }
            }
            rowList.add(body);
        }
    }

    /**
     * parse Excel File, one entry per sheet
     *
     * @param fileName           file name
     * @param resType2columnList sheet name -> column names
     * @param resType2recordList sheet name -> records
     * @throws ServiceException : exception
     */
    public void paserExcelFile(final String fileName, Map<String, List<String>> resType2columnList,
                               Map<String, List<Map<String, Object>>> resType2recordList) throws ServiceException {
        // Each sheet name becomes the resource-type key in both output maps, and the sheet's first
        // parsed row supplies that type's column names.
        try {
            Map<String, List<ValuesString>> sheetName2rowList = new HashMap<>();
            ExcelFileUtil.getInstance().paserExcelFile(fileName, sheetName2rowList);

            for (Map.Entry<String, List<ValuesString>> entry : sheetName2rowList.entrySet()) {
                String resType = entry.getKey();

                List<ValuesString> rowList = entry.getValue();
                // Sheets with no rows, or whose first row has no cells, are left out of both maps.
                if (rowList.isEmpty()) {
                    continue;
                }

                ValuesString headRow = rowList.get(0);
                if (headRow.getValues().isEmpty()) {
                    continue;
                }

                List<Map<String, Object>> recordList = parseExcelBody(headRow, rowList);

                // The header list itself is stored as the column list, not a copy.
                resType2columnList.put(resType, headRow.getValues());
                resType2recordList.put(resType, recordList);
            }
        } catch (ServiceException e) {
            LOGGER.debug("paserExcelFile failed", e);
            throw new ServiceException(e);
        } catch (Exception e) {
            LOGGER.debug("paserExcelFile failed", e);
            throw new ServiceException(e);
        }
    }

    /**
     * Skips row 0, the header, and maps each later row by header position. A body row shorter than
     * the header makes get throw IndexOutOfBoundsException, which paserExcelFile wraps in
     * ServiceException. Extra trailing cells are ignored.
     */
    private List<Map<String, Object>> parseExcelBody(final ValuesString headRow, final List<ValuesString> rowList) {
        // 去除标题行
        List<Map<String, Object>> recordList = new ArrayList<Map<String, Object>>(rowList.size());
        for (int rowIndex = 1; rowIndex < rowList.size(); rowIndex++) {
            Map<String, Object> name2object = new HashMap<String, Object>();
            ValuesString bodyRow = rowList.get(rowIndex);
            for (int columnIndex = 0; columnIndex < headRow.getValues().size(); columnIndex++) {
                String columnName = headRow.getValues().get(columnIndex);
                String rowValue = bodyRow.getValues().get(columnIndex);
                // Reverses the export marker, so a cell holding (NULL) comes back as a null map
                // value.
                if (rowValue != null && rowValue.equals(CELL_NULL_STRING)) {
                    rowValue = null;
                }
                // If two header cells share a name, the later column's value overwrites the
                // earlier one in the record.
                name2object.put(columnName, rowValue);
            }
            recordList.add(name2object);
        }
        return recordList;
    }
}
