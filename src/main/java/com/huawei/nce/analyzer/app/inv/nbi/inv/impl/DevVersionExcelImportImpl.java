/*
 * Imports device software versions from spreadsheet sheets, merges them into a CSV file under the
 * application share directory, and then posts a request to a REST endpoint to resynchronize.
 * loadAllData scans every sheet into an in-memory map keyed by device name. storeData then reads
 * any existing CSV, adding only devices not already loaded, rewrites the whole file and sends the
 * notification. Both steps lock on the instance and share the datas map, so loadAllData must run
 * first for spreadsheet rows to reach the file.
 */
package com.huawei.nce.analyzer.app.inv.nbi.inv.impl;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.misara.cbb.sdk.csv.CSVReader;
import com.misara.cbb.sdk.csv.CSVWriter;
import com.misara.cbb.sdk.excelutil.IExcelImport;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class DevVersionExcelImportImpl extends IExcelImport {
    public static final Logger LOGGER = OssLogFactory.getLogger(DevVersionExcelImportImpl.class);

    /**
     * Maps a device name to a three-element record of name, software version and patch. A later
     * row with the same name overwrites an earlier one, and the map is never cleared, so a reused
     * instance keeps earlier data.
     */
    private final Map<String, String[]> datas = new HashMap<>();

    /**
     * 数据加载，导入操作在接口方法中实现，一次性加载到内存，再一次接口中遍历
     */
    @Override
    public void loadAllData() {
        // Locks on the same monitor as storeData, so a load and a store on one instance cannot
        // interleave on the map.
        synchronized (this) {
            doLoadAllData();
        }
    }

    private void doLoadAllData() {
        // Every sheet in this map is scanned, and a row in a later-iterated sheet wins for a
        // repeated device name.
        Map<Integer, Sheet> sheetindex2sheet = getIndex2Sheet();

        Sheet sheet;
        Row row;
        String devName;
        String softwareVersion;
        String patch;
        String[] record;
        for (Map.Entry<Integer, Sheet> entry : sheetindex2sheet.entrySet()) {
            sheet = entry.getValue();
            // getLastRowNum is the index of the last row, so the bound is inclusive; rows that
            // were never created come back as null.
            for (int j = 0; j <= sheet.getLastRowNum(); j ++) {
                row = sheet.getRow(j);
                // getLastCellNum is one past the last cell index, so a value under 15 means column
                // 14 (the patch) cannot exist, and such rows are skipped.
                if (row == null || row.getLastCellNum() < 15) {
                    continue;
                }
                // Only column 0 (device name), column 5 (software version) and column 14 (patch)
                // are read; every other column is ignored.
                devName = getCellValue(row, 0);
                softwareVersion = getCellValue(row, 5);
                patch = getCellValue(row, 14);
                // A row is kept only when it has a device name and a version containing both V and
                // R in any case. For example, "v200r021" passes, while "1.2.3" or an empty version
                // is dropped. An empty patch is still accepted.
                if (StringUtils.isEmpty(devName) || StringUtils.isEmpty(softwareVersion)
                        || softwareVersion.toUpperCase().indexOf("V") == -1
                        || softwareVersion.toUpperCase().indexOf("R") == -1) {
                    continue;
                }
                record = new String[3];
                record[0] = devName;
                record[1] = softwareVersion;
                record[2] = patch;
                datas.put(devName, record);
            }
        }
        LOGGER.warn("Import DevVersion data size : {}", datas.size());
    }

    @Override
    public void storeData() {
        // The file is rewritten in full on every store, so its contents are whatever the map holds
        // after merging.
        String dirName = DefaultEnvUtil.getAppShareDir() + "/inventory_adaptor/DevVersion";
        String fileName = dirName + File.separator + "ImportDevVersion.csv";
        // The lock covers folder creation, reading and writing on this instance; other instances
        // use their own monitors.
        synchronized (this) {
            // creatFolder only logs when mkdirs fails, so the read and write below still run.
            creatFolder(dirName);
            File file = new File(fileName);
            // Reading before writing merges the old contents: rows from the spreadsheet take
            // priority, and saved rows survive only for device names not loaded now.
            if (file.exists()) {
                readFile(file);
            }
            writeFile(fileName);
        }
    }

    /**
     * Writes a fixed three-column header, then one line per map entry in HashMap iteration order,
     * not spreadsheet order.
     */
    private void writeFile(String fileName) {
        LOGGER.info("Write DevVersion data size : {}", datas.size());
        // 将数据写入到设备版本目录下的文件
        CSVWriter csvWriter = null;
        try {
            // 新建一个CSV格式文件
            csvWriter = new CSVWriter(fileName);
            // 写入表头
            String[] head = new String[3];
            head[0] = "devType";
            head[1] = "softwareVersion";
            head[2] = "patchVersion";
            csvWriter.writeRecord(head);
            // 写入内容
            for (String[] content : datas.values()) {
                csvWriter.writeRecord(content);
            }
            // Closing and clearing the reference here stops the finally block from closing a
            // second time; if an exception occurs before this point, the finally block closes the
            // writer instead.
            csvWriter.close();
            csvWriter = null;
            // Runs only when every record was written and the file was closed without an IOException.
            notifyInventoryAdaptor();
            LOGGER.info("Write success and notify inventoryAdaptor");
        } catch (IOException e) {
            LOGGER.error("create csv file error.", e);
        } finally {
            if (csvWriter != null) {
                try {
                    csvWriter.close();
                } catch (IOException e) {
                    LOGGER.error("close csv file error.", e);
                }
            }
        }
    }

    private void readFile(File file) {
        CSVReader reader = null;
        try {
            reader = new CSVReader(file);
            // The first record is taken as the header that writeFile produced and is discarded.
            if (reader.hasNext()) {
                reader.readNextRecord();
            }
            String devType;
            String[] record;
            while (reader.hasNext()) {
                String[] content = reader.readNextRecord();
                // Records that do not have exactly three fields are skipped with a warning, so a
                // malformed line does not stop the merge.
                if (content == null || content.length != 3) {
                    LOGGER.warn("import content data is null or length != 3.");
                    continue;
                }
                devType = content[0];
                // Names already in the map are skipped, so freshly imported versions override the
                // saved ones.
                if (StringUtils.isEmpty(devType) || datas.containsKey(devType)) {
                    continue;
                }
                record = new String[3];
                record[0] = devType;
                record[1] = content[1];
                record[2] = content[2];
                datas.put(devType, record);
            }
        } catch (IOException e) {
            // An IOException ends reading at that point; entries merged so far stay in the map,
            // and storeData still rewrites the file with them.
            LOGGER.error("parse import csv file error : {}", file.getPath(), e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LOGGER.error("reader close error.", e);
                }
            }
        }
    }

    private void creatFolder(String dirName) {
        File folder = new File(dirName);
        if (!folder.exists()) {
            LOGGER.warn("make dir : inventory_adaptor/DevVersion in misaRa's share folder");
            boolean isSuccess = folder.mkdirs();
            if (!isSuccess) {
                LOGGER.warn("inventory_adaptor/DevVersion in misaRa's share folder creation is not success.");
            }
        }
    }

    /**
     * Posts an empty parameter set to the synchronization endpoint and only logs the response. A
     * ServiceException is logged and not rethrown, so a failed notification leaves the written
     * file in place.
     */
    public void notifyInventoryAdaptor() {
        String url = "/rest/misara/srv/inventory/adaptor/timer/synch_all";
        RestfulParametes restfulParametes = new RestfulParametes();
        try {
            RestfulResponse response = new RestAdapter(RestfulBackendProxy.getRestful()).post(url, restfulParametes);
            LOGGER.warn("response : {}", response.getResponseContent());
        } catch (ServiceException e) {
            LOGGER.error("ServiceException", e);
        }
    }

    /**
     * Converts one cell to trimmed text according to its type; a missing cell gives an empty
     * string.
     */
    private String getCellValue(Row row, int columnNum) {
        Cell cell = row.getCell(columnNum);
        if (null == cell) {
            return "";
        }
        String cellValue = "";
        // 按单元格类型取值
        if (CellType.BOOLEAN == cell.getCellType() || CellType.FORMULA == cell.getCellType()
                && CellType.BOOLEAN == cell.getCachedFormulaResultType()) {
            cellValue = String.valueOf(cell.getBooleanCellValue());
        } else if (CellType.NUMERIC == cell.getCellType()) {
            // DataFormatter renders the number as the cell's format displays it, so 2 under format
            // "0" yields "2" rather than "2.0".
            DataFormatter dataFormatter = new DataFormatter();
            cellValue = dataFormatter.formatCellValue(cell);
        } else if (CellType.FORMULA == cell.getCellType() && CellType.NUMERIC == cell.getCachedFormulaResultType()) {
            // For a formula with a numeric result, the cached number is formatted with the cell
            // style's format index and string, giving the same display text as a plain numeric
            // cell.
            cellValue = new DataFormatter().formatRawCellContents(cell.getNumericCellValue(),
                    cell.getCellStyle().getDataFormat(), cell.getCellStyle().getDataFormatString());
        } else if (CellType.ERROR == cell.getCellType() || CellType.FORMULA == cell.getCellType()
                && CellType.ERROR == cell.getCachedFormulaResultType()) {
            // Error codes become their spreadsheet text form, such as "#DIV/0!".
            cellValue = FormulaError.forInt(cell.getErrorCellValue()).getString();
        } else {
            // String cells, blank cells and formulas with a string result fall through to here.
            cellValue = String.valueOf(cell.getStringCellValue());
        }
        // Trimming means a cell holding only spaces counts as empty in the checks of
        // doLoadAllData.
        return cellValue.trim();
    }
}
