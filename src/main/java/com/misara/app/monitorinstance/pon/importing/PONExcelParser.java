/*
 * Reads PON instance rows from the first sheet of a POI workbook given at construction and turns
 * each data row into a PONImportData. parse checks that the sheet and its first row exist, skips
 * the two title rows and hands each remaining row to convertCell. convertCell reads the device IP
 * from the first column and, for the GPONONU type only, the collector type from the second;
 * getStrCellValue turns each cell into text. parse only reads the workbook, so it can be called
 * again on the same instance.
 */
package com.misara.app.monitorinstance.pon.importing;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * 实例导入解析功能 支持PON
 *
 */
public class PONExcelParser implements IPONFileParser {

    private static final Logger LOGGER = OssLogFactory.getLogger(PONExcelParser.class);

    /**
     * workbook 工作簿
     */
    private final Workbook workbook;

    /**
     * 资源属性所在的列
     */
    private static final int RESOURCE_PROPERTY_COLUMN_NUM = 1;

    /**
     * 标题所在的行
     */
    private static final int TITLE_NAME_ROW_NUM = 1;

    /**
     * 实例类型与其对应指标的Map
     */
    private static Map<EnumPonInstanceType,Integer> resourceType2indicators = new HashMap<>(8);

    static {
        resourceType2indicators.put(EnumPonInstanceType.CP, 0);
        resourceType2indicators.put(EnumPonInstanceType.EthernetPort, 0);
        resourceType2indicators.put(EnumPonInstanceType.ADSL, 0);
        resourceType2indicators.put(EnumPonInstanceType.GPONONU, 1);
        resourceType2indicators.put(EnumPonInstanceType.GPONUNI, 0);
        resourceType2indicators.put(EnumPonInstanceType.VLAN, 0);
    }

    /**
     * 采集方式所在的列坐标
     */
    private static final int COLLECTORTYPE_COL_NUM_OTHER = 0;

    /**
     * 采集方式所在的列坐标
     */
    private static final int COLLECTORTYPE_COL_NUM_PONONU = 1;

    /**
     * @param ponMonitorInstanceType 实例类型
     * @return 导入数据列表
     */
    @Override
    public List<PONImportData> parse(String ponMonitorInstanceType) {
        int numberOfSheets = workbook.getNumberOfSheets();
        if (numberOfSheets < 1) {
            return Collections.emptyList();
        }
        // 取第一个sheet
        Sheet sheet = workbook.getSheetAt(0);
        // 数据检查
        if (null == sheet || null == sheet.getRow(RESOURCE_PROPERTY_COLUMN_NUM - 1)) {
            LOGGER.error("validate template error: sheet is null or first row is null or number of title is error.");
            return Collections.emptyList();
        }

        List<PONImportData> importDataList = new ArrayList<>(sheet.getLastRowNum());
        // Iterating the sheet visits only rows that exist in the file, so fully empty rows leave
        // no entry; indexes 0 and 1 are both skipped as titles, so data starts at the third
        // spreadsheet row.
        for (Row row : sheet) {
            // 跳过标题行
            if (row.getRowNum() > TITLE_NAME_ROW_NUM) {
                PONImportData data = convertCell(row, ponMonitorInstanceType);
                importDataList.add(data);
            }
        }

        return importDataList;
    }

    /**
     * @param row                    数据所在行
     * @param ponMonitorInstanceType 实例类型
     * @return data object
     */
    private PONImportData convertCell(Row row, String ponMonitorInstanceType) {
        PONImportData data = new PONImportData();
        // Stored 1-based to match the row number shown in the spreadsheet, e.g. POI index 2
        // becomes row 3.
        data.setRowNum(row.getRowNum() + 1);

        // 设备ip地址
        Cell deviceIPCell = row.getCell(0);
        // A missing IP cell is stored as an empty string rather than null.
        data.setDeviceIp(null == deviceIPCell ? "" : getStrCellValue(deviceIPCell));
        if ("GPONONU".equalsIgnoreCase(ponMonitorInstanceType)) {
            // 采集方式
            Cell collectorType = row.getCell(1);
            // An absent cell falls back to SNMP; for every other instance type the field keeps the
            // SNMP default set in PONImportData.
            data.setCollectorType(null == collectorType ? "SNMP" : getStrCellValue(collectorType));
        }

        return data;
    }

    /**
     * @param cell cell
     * @return cell value as string
     */
    private String getStrCellValue(Cell cell) {
        String strCell = "";
        switch (cell.getCellType()) {
            case NUMERIC:
                // Numbers come back as double text, so a cell typed as a number reads as e.g.
                // "10.0" rather than "10".
                strCell = String.valueOf(cell.getNumericCellValue());
                break;
            case BOOLEAN:
                strCell = String.valueOf(cell.getBooleanCellValue());
                break;
            case STRING:
                strCell = cell.getStringCellValue();
                break;
            case BLANK:
                strCell = "";
                break;
            // Formula, error and any other cell types are read as an empty string, not as their
            // value or cached result.
            default:
                strCell = "";
                break;
        }
        return strCell;
    }

    /**
     * @param workbook 工作簿
     */
    public PONExcelParser(Workbook workbook) {
        super();
        this.workbook = workbook;
    }

}
