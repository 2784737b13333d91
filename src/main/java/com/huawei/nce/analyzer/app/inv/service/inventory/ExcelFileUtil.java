/*
 * Builds .xlsx files from rows of strings and reads .xlsx files back into rows of strings, using
 * Apache POI through one shared instance. Each public read or write entry point locks lockObject,
 * so only one workbook operation runs at a time on the instance. The protected-export path runs
 * createHeadRow (a hidden header row that marks custom columns), then an optional caption row,
 * then createBodyRow (which pages rows from an IExcelExport), then outputResult. Writes use
 * streaming SXSSF workbooks that are disposed in finally. Reads load whole XSSF workbooks, and
 * every cell is turned into trimmed text by getCellValue.
 */
package com.huawei.nce.analyzer.app.inv.service.inventory;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.common.util.FileUtil;
import com.misara.cbb.sdk.excelutil.IExcelExport;
import com.misara.cbb.sdk.excelutil.IExcelImport;
import com.misara.cbb.sdk.values.ValuesString;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ooxml.POIXMLProperties;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.DefaultTempFileCreationStrategy;
import org.apache.poi.util.TempFile;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * write resource object to excel file
 **/
public class ExcelFileUtil {
    public static final String DEFAULT_EXT_NAME_XLSX = ".xlsx";
    public static final String DEFAULT_SHEET_NAME = "Sheet1";
    /**
     * Owner codes are compared with values from the exporter's owner map; only OWNER_CUSTOM
     * changes how a column is styled or locked.
     */
    public static final int OWNER_SYSTEM = 0;
    public static final int OWNER_CUSTOM = 1;
    private static final Logger logger = OssLogFactory.getLogger(ExcelFileUtil.class);

    /**
     * Built eagerly; the private constructor makes this the only instance, so lockObject
     * serialises every caller in the JVM.
     */
    private static final ExcelFileUtil INSTANCE = new ExcelFileUtil();

    private static final int NUM_5400 = 5400;
    private static final int NUM_100 = 100;

    /**
     * Monitor for the public workbook methods. constructCellStyle and getCellValue synchronise on
     * the instance itself, which is a separate monitor.
     */
    private final Object lockObject = new Object();


    /**
     * getInstance
     *
     * @return ExcelFileUtil
     */
    public static ExcelFileUtil getInstance() {
        return INSTANCE;
    }

    private ExcelFileUtil() {
    }

    /**
     * Each call creates a new style and a new font in the given workbook, so every header or
     * caption cell gets its own style object: centred, red 14-point font, wrapped text and thin
     * borders on all four sides.
     */
    private synchronized CellStyle constructCellStyle(final Workbook workbook) {
        CellStyle style = workbook.createCellStyle();

        // Set alignment to CENTER
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setVerticalAlignment(VerticalAlignment.CENTER);

        // Set font style parameters
        Font headerFont = workbook.createFont();
        headerFont.setFontHeightInPoints((short) 14);
        headerFont.setColor(HSSFColor.HSSFColorPredefined.RED.getIndex());
        headerFont.setFontName("宋体");

        style.setFont(headerFont);
        style.setWrapText(true);

        style.setBorderBottom(BorderStyle.THIN);
        style.setBorderLeft(BorderStyle.THIN);
        style.setBorderRight(BorderStyle.THIN);
        style.setBorderTop(BorderStyle.THIN);

        style.setWrapText(true);

        return style;
    }

    /**
     * Writes a sheet with the default name and no header. The nested synchronized blocks re-enter
     * the same monitor, so delegation cannot deadlock.
     */
    public void createExcelFile(final String excelPath, final List<ValuesString> bodyRowList) throws ServiceException {
        synchronized (lockObject) {
            createExcelFile(excelPath, DEFAULT_SHEET_NAME, bodyRowList);
        }
    }

    /**
     * Writes with no header row; the body starts at row 0.
     */
    public void createExcelFile(final String excelPath, final String sheetName,
                                final List<ValuesString> bodyRowList) throws ServiceException {
        synchronized (lockObject) {
            createExcelFile(excelPath, sheetName, null, bodyRowList);
        }
    }

    /**
     * createExcelFile
     *
     * @param excelPath   excelPath : file name
     * @param sheetName   sheetName : sheetname
     * @param headRow     head row
     * @param bodyRowList rows
     * @throws ServiceException :
     */
    public void createExcelFile(final String excelPath, final String sheetName, final ValuesString headRow,
                                final List<ValuesString> bodyRowList) throws ServiceException {
        synchronized (lockObject) {
            SXSSFWorkbook workbook = null;
            try {
                // The window keeps at most 100 rows in memory, and older rows are flushed to
                // temporary files until dispose is called.
                workbook = new SXSSFWorkbook(NUM_100);
                SXSSFSheet sheet = workbook.createSheet(sheetName);

                int rowIndex = 0;
                // construct Head
                if (headRow != null) {
                    Row headerRow = sheet.createRow(rowIndex++);
                    // add cell
                    for (int columnIndex = 0; columnIndex < headRow.getValues().size(); columnIndex++) {
                        Cell headCell = headerRow.createCell(columnIndex, CellType.STRING);
                        // constructCellStyle
                        CellStyle style = constructCellStyle(workbook);
                        headCell.setCellStyle(style);
                        headCell.setCellValue(headRow.getValues().get(columnIndex));
                        // The column is sized right after its header cell is written, before any
                        // body row exists, so the width fits the header text only.
                        sheet.trackColumnForAutoSizing(columnIndex);
                        sheet.autoSizeColumn(columnIndex);
                    }
                }

                // Body cells get no style. Rows follow the header, or start at row 0 when headRow
                // is null, and each cell is stored as a string.
                for (ValuesString bodyRow : bodyRowList) {
                    Row row = sheet.createRow(rowIndex++);
                    for (int columnIndex = 0; columnIndex < bodyRow.getValues().size(); columnIndex++) {
                        Cell cell = row.createCell(columnIndex, CellType.STRING);
                        cell.setCellValue(bodyRow.getValues().get(columnIndex));
                    }
                }
                // Close failures inside outputResult are only logged; write failures surface as
                // the ServiceException below.
                outputResult(excelPath, workbook);
            } catch (Exception ex) {
                logger.debug("write excel workbook failed :", ex);
                throw new ServiceException(ex);
            } finally {
                // Deletes the temporary files that back the streaming sheet, including when
                // building or writing failed.
                if (workbook != null) {
                    workbook.dispose();
                }
            }
        }
    }

    /**
     * createHeadRow
     *
     * @param workbook    poi workbook
     * @param excelExport IExcelExport
     * @param sheet       excel chart
     * @param rowIndex    row index
     * @param sheetName   chart name
     * @return extendsPropertys
     */
    public Set<Integer> createHeadRow(final SXSSFWorkbook workbook, final IExcelExport excelExport, final Sheet sheet,
                                      int rowIndex, final String sheetName) {
        // Returns the column indexes whose header text maps to OWNER_CUSTOM in the exporter's
        // owner map. createBodyRow leaves these cells unlocked and locks all others. A null head
        // writes no row and returns an empty set.
        Map<String, Integer> ownerMap = excelExport.getOwnerMap();
        Set<Integer> extendsPropertys = new HashSet<>();
        ValuesString headRow = excelExport.getHead();
        if (headRow != null) {
            Row headerRow = sheet.createRow(rowIndex);
            // add cell
            for (int columnIndex = 0; columnIndex < headRow.getValues().size(); columnIndex++) {
                // column size
                if ("PTNLeasedLine".equalsIgnoreCase(sheetName)) {
                    // Fixed widths apply only to a sheet named PTNLeasedLine, compared without
                    // regard to case.
                    sheet.setColumnWidth(columnIndex, NUM_5400);
                }
                Cell headCell = headerRow.createCell(columnIndex, CellType.STRING);
                // constructCellStyle
                CellStyle style = constructCellStyle(workbook);
                // The lookup uses the header text as the key; a name missing from the map gives
                // null, and the column stays locked.
                Integer owner = ownerMap.get(headRow.getValues().get(columnIndex));
                if (owner != null && owner == OWNER_CUSTOM) {
                    extendsPropertys.add(columnIndex);
                    style.setLocked(false);
                    style.setFillBackgroundColor(HSSFColor.HSSFColorPredefined.GREY_25_PERCENT.getIndex());
                }
                headCell.setCellStyle(style);
                headCell.setCellValue(headRow.getValues().get(columnIndex));
            }
            // The key row is hidden, so the visible sheet starts with the caption row while the
            // column names stay in the file.
            headerRow.setZeroHeight(true);
        }
        return extendsPropertys;
    }

    /**
     * createBodyRow
     *
     * @param workbook      poi workbook
     * @param excelExport   IExcelExport
     * @param rowIndexPara  row index
     * @param extendsPropertys      colums flag
     * @param sheet         chart
     * @throws ServiceException : exception
     */
    public void createBodyRow(final SXSSFWorkbook workbook, final IExcelExport excelExport, final int rowIndexPara, final Set<Integer> extendsPropertys,
                              final Sheet sheet) throws ServiceException {
        // Pulls pages from the exporter until it returns an empty list. Rows are numbered on from
        // rowIndexPara across all pages, so two pages of 3 rows starting at 2 fill rows 2 to 7.
        // This method does not take lockObject; createExcelFileOnlyRead calls it while holding the
        // lock.
        int rowIndex = rowIndexPara;
        // Locked style, grey filled
        CellStyle style4Lock = workbook.createCellStyle();
        // The two styles are created once per call and shared by every body cell, which keeps the
        // number of styles at two however many rows are written.
        style4Lock.setLocked(true);
        style4Lock.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        style4Lock.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());

        // Unlocked style for custom columns
        CellStyle style4UnLock = workbook.createCellStyle();
        style4UnLock.setLocked(false);

        List<ValuesString> bodyRowList = excelExport.getNextPage();
        while (!bodyRowList.isEmpty()) {
            for (ValuesString bodyRow : bodyRowList) {
                Row row = sheet.createRow(rowIndex++);
                for (int columnIndex = 0; columnIndex < bodyRow.getValues().size(); columnIndex++) {
                    Cell cell = row.createCell(columnIndex, CellType.STRING);
                    // constructCellStyle
                    if (extendsPropertys.contains(columnIndex)) {
                        cell.setCellStyle(style4UnLock);
                    } else {
                        cell.setCellStyle(style4Lock);
                    }
                    cell.setCellValue(bodyRow.getValues().get(columnIndex));
                }
            }
            bodyRowList = excelExport.getNextPage();
        }
        // Runs after all pages are written: any column whose header text is uuid or commonuuid, in
        // any case, is hidden.
        ValuesString headRow = excelExport.getHead();
        if (null != headRow) {
            for (int columnIndex = 0; columnIndex < headRow.getValues().size(); columnIndex++) {
                List<String> values = headRow.getValues();
                if ("uuid".equalsIgnoreCase(values.get(columnIndex))
                        || "commonuuid".equalsIgnoreCase(values.get(columnIndex))) {
                    sheet.setColumnHidden(columnIndex, true);
                }
            }
        }
    }

    /**
     * createExcelFileOnlyRead
     * <p>
     * 转换数据，并创建excel
     *
     * @param excelPath   execlPath : filename
     * @param sheetName   sheetName
     * @param excelExport IExcelExport
     * @throws ServiceException :exception
     */
    public void createExcelFileOnlyRead(final String excelPath, final String sheetName,
                                        final IExcelExport excelExport) throws ServiceException {
        synchronized (lockObject) {
            SXSSFWorkbook workbook = null;
            try {

                File dir = FileUtils.getFile(System.getProperty("java.io.tmpdir"), "poifiles");
                // POI's temporary files go to a poifiles folder under the JVM temp directory. If
                // the folder cannot be created, this is only logged and the export goes on.
                logger.warn("tmpdir dir ：{}", dir.getCanonicalPath());
                if (!dir.exists() && !dir.mkdirs()) {
                    logger.error("Make dir error.");
                }
                // The strategy is a static POI setting, so it changes where every later POI
                // temporary file is created in the process, not just for this workbook.
                TempFile.setTempFileCreationStrategy(new DefaultTempFileCreationStrategy(dir));

                workbook = new SXSSFWorkbook(NUM_100);
                SXSSFSheet sheet = workbook.createSheet(sheetName);
                // Set Protect
                sheet.protectSheet("");
                // These flags take effect under the protection set on the line above. Together
                // with the per-cell locked styles, only custom columns stay editable.
                sheet.lockDeleteColumns(true);
                sheet.lockDeleteRows(true);
                sheet.lockFormatCells(true);
                sheet.lockFormatColumns(false);
                sheet.lockFormatRows(true);
                sheet.lockInsertColumns(true);
                sheet.lockInsertRows(true);
                // Row layout: hidden key header at row 0, caption at row 1 if present, then body
                // rows. With a caption, the body starts at row 2; without one, it starts at row 1.
                int rowIndex = 0;
                // 创建表头
                Set<Integer> extendsPropertys = new HashSet<>(
                        createHeadRow(workbook, excelExport, sheet, rowIndex, sheetName));

                // Advances even when the exporter has no head, so row 0 is always reserved for the
                // key header.
                rowIndex++;
                // construct Captiont Head
                ValuesString captionRow = excelExport.getCaptiontHead();
                if (captionRow != null) {
                    SXSSFRow row = sheet.createRow(rowIndex++);
                    // add cell
                    for (int columnIndex = 0; columnIndex < captionRow.getValues().size(); columnIndex++) {
                        Cell captionCell = row.createCell(columnIndex, CellType.STRING);
                        CellStyle style = constructCellStyle(workbook);
                        captionCell.setCellStyle(style);
                        captionCell.setCellValue(captionRow.getValues().get(columnIndex));
                    }
                }

                // write body
                createBodyRow(workbook, excelExport, rowIndex, extendsPropertys, sheet);
                // A write failure comes back from outputResult as an IllegalStateException and
                // reaches the RuntimeException branch below unchanged.
                outputResult(excelPath, workbook);
                logger.debug("write excel finish!");
            } catch (SecurityException ex) {
                // A SecurityException from the temp-directory setup or from later steps is logged,
                // and the method returns normally without a ServiceException.
                logger.error("Exception throw while Making dir.");
            } catch (RuntimeException ex) {
                logger.debug("Runtime exception occurred while writing excel workbook");
                throw ex;
            } catch (Exception ex) {
                logger.debug("[create] write excel workbook failed: ", ex);
                throw new ServiceException(ex);
            } finally {
                if (workbook != null) {
                    workbook.dispose();
                }
            }
        }
    }

    /**
     * Clears the creator and application metadata, then writes the workbook. Write failures are
     * logged and rethrown unchecked; metadata and close failures are only logged.
     */
    private void outputResult(final String path, final Workbook workbook) {
        // The stream is opened with the project's FileUtil helper and is always closed in finally.
        // Close errors are only logged at debug level.
        OutputStream outputStream = null;
        try {
            outputStream = FileUtil.getSafeOutputStream(path, false, new OpenOption[0]);
            try {
                // Metadata is cleared only for streaming workbooks, by reaching the XSSF workbook
                // inside them. A failure here is logged and does not stop the write.
                if (workbook instanceof SXSSFWorkbook) {
                    SXSSFWorkbook sxssWorkbook = (SXSSFWorkbook) workbook;
                    XSSFWorkbook xssWorkbook = sxssWorkbook.getXSSFWorkbook();
                    POIXMLProperties.CoreProperties coreProps = xssWorkbook.getProperties().getCoreProperties();
                    coreProps.setCreator("");

                    POIXMLProperties.ExtendedProperties extProps = xssWorkbook.getProperties().getExtendedProperties();
                    extProps.getUnderlyingProperties().setApplication("");
                }
            } catch (Exception ex) {
                logger.warn("set author and application failed.", ex);
            }

            workbook.write(outputStream);
            outputStream.flush();
        } catch (Exception ex) {
            logger.warn("[Output] write excel workbook failed: ", ex);
            // Callers see this unchecked exception: createExcelFile wraps it in a
            // ServiceException, while createExcelFileOnlyRead rethrows it as is.
            throw new IllegalStateException("write excel workbook failed", ex);
        } finally {

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    logger.debug("[closing] write excel workbook failed: ", e);
                }
            }
        }
    }


    /**
     * openExcelFile
     *
     * @param fileName    fileName
     * @param excelImport IExcelImport
     * @throws ServiceException :exception
     */
    public void openExcelFile(final String fileName, final IExcelImport excelImport) throws ServiceException {
        // Loads the whole file, hands the workbook to the importer, and registers each sheet under
        // its position, for example sheets A and B become 0 to A and 1 to B. The input stream and
        // the workbook are closed in finally.
        synchronized (lockObject) {
            InputStream fs = null;
            Workbook workbook = null;
            try {
                fs = Files.newInputStream(Paths.get(fileName));
                workbook = new XSSFWorkbook(fs);
                excelImport.setWorkbook(workbook);
                for (int sheetIndex = 0; sheetIndex < workbook.getNumberOfSheets(); sheetIndex++) {
                    Sheet sheet = workbook.getSheetAt(sheetIndex);
                    excelImport.getIndex2Sheet().put(sheetIndex, sheet);
                }
            } catch (RuntimeException ex) {
                logger.debug("Runtime Exception occurred while openning excel workbook");
                throw ex;
            } catch (Exception ex) {
                logger.debug("open excel workbook failed: ", ex);
                throw new ServiceException(ex);
            } finally {
                try {
                    if (fs != null) {
                        fs.close();
                    }
                    if (workbook != null) {
                        workbook.close();
                    }
                } catch (IOException e) {
                    logger.error("close error ", e);
                }
            }
        }
    }

    /**
     * paser Excel File
     *
     * @param fileName         fileName
     * @param sheetName2rowList result
     * @throws ServiceException : exception
     */
    public void paserExcelFile(final String fileName, final Map<String, List<ValuesString>> sheetName2rowList)
            throws ServiceException {
        // Fills the map with one list per sheet, keyed by sheet name. Runtime errors are rethrown
        // as is; checked errors are wrapped in ServiceException.
        synchronized (lockObject) {
            Workbook workbook = null;
            InputStream fs = null;
            try {
                fs = Files.newInputStream(Paths.get(fileName));
                workbook = new XSSFWorkbook(fs);
                for (int sheetIndex = 0; sheetIndex < workbook.getNumberOfSheets(); sheetIndex++) {
                    Sheet sheet = workbook.getSheetAt(sheetIndex);
                    String sheetName = sheet.getSheetName();
                    List<ValuesString> rowList = new ArrayList<>();
                    // Physically missing rows are skipped, so a list index can differ from the
                    // sheet row number. With rows 0 and 2 present, the list holds two entries.
                    for (int rowNum = 0; rowNum <= sheet.getLastRowNum(); rowNum++) {
                        Row row = sheet.getRow(rowNum);
                        if (row != null) {
                            ValuesString bodyRow = new ValuesString();
                            // getLastCellNum is one past the last cell index, so cells at 0 and 2
                            // give three values, such as a, then an empty string, then c.
                            for (int cellNum = 0; cellNum < row.getLastCellNum(); cellNum++) {
                                bodyRow.getValues().add(getCellValue(row, cellNum));
                            }
                            rowList.add(bodyRow);
                        }
                    }
                    sheetName2rowList.put(sheetName, rowList);
                }
            } catch (RuntimeException e) {
                logger.debug("RuntimeException occurred!", e);
                throw e;
            } catch (Exception ex) {
                logger.debug("[parser] write excel workbook failed: ", ex);
                throw new ServiceException(ex);
            } finally {
                try {
                    if (fs != null) {
                        fs.close();
                    }
                    if (workbook != null) {
                        workbook.close();
                    }
                } catch (IOException e) {
                    logger.error("close error ", e);
                }
            }
        }
    }

    /**
     * paserExcelFile by sheet
     *
     * @param fileName fileName
     * @param sheetName  chart name
     * @param rowList rowlist
     * @throws ServiceException : exception
     */
    public void paserExcelFile(final String fileName, final String sheetName, final List<ValuesString> rowList)
            throws ServiceException {
        // Reads one named sheet and appends its rows to the caller's list. Unlike the map
        // overload, every exception, runtime ones included, is wrapped in ServiceException.
        synchronized (lockObject) {
            Workbook workbook = null;
            InputStream inputStream = null;
            try {
                inputStream = Files.newInputStream(Paths.get(fileName));
                workbook = new XSSFWorkbook(inputStream);
                Sheet sheet = workbook.getSheet(sheetName);
                // A missing sheet returns quietly, and the caller's list is left unchanged.
                if (null == sheet) {
                    return;
                }
                for (int rowNum = 0; rowNum <= sheet.getLastRowNum(); rowNum++) {
                    Row row = sheet.getRow(rowNum);
                    if (row != null) {
                        ValuesString bodyRow = new ValuesString();
                        for (int cellNum = 0; cellNum < row.getLastCellNum(); cellNum++) {
                            bodyRow.getValues().add(getCellValue(row, cellNum));
                        }
                        rowList.add(bodyRow);
                    }
                }
            } catch (Exception ex) {
                logger.debug("[parserExcel] write excel workbook failed: ", ex);
                throw new ServiceException(ex);
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (workbook != null) {
                        workbook.close();
                    }
                } catch (IOException e) {
                    logger.error("close error ", e);
                }
            }
        }
    }

    private synchronized String getCellValue(final Row row, final int columnNum) {
        Cell cell = row.getCell(columnNum);
        // A cell that does not exist reads as an empty string.
        if (null == cell) {
            return "";
        }
        String cellValue;
        // A formula cell is read by the type of its cached result, so the formula text itself is
        // never returned.
        CellType cellType = CellType.FORMULA == cell.getCellType()
                ? cell.getCachedFormulaResultType() : cell.getCellType();
        if (CellType.BOOLEAN == cellType) {
            cellValue = String.valueOf(cell.getBooleanCellValue());
        } else if (CellType.NUMERIC == cellType) {
            // Numbers are truncated to int before formatting: 3.9 gives 3, and -2.5 gives -2.
            // Values outside the int range clamp to Integer.MAX_VALUE or MIN_VALUE, and date cells
            // come out as their numeric serial.
            Double fValue = cell.getNumericCellValue();
            Integer intValue = fValue.intValue();
            cellValue = String.valueOf(intValue.toString());
        } else if (CellType.ERROR == cellType) {
            // Error cells become the standard Excel error text for their code, for example
            // #DIV/0!.
            cellValue = FormulaError.forInt(cell.getErrorCellValue()).getString();
        } else {
            // Any type other than boolean, numeric or error is read as a string cell.
            cellValue = String.valueOf(cell.getStringCellValue());
        }
        // Leading and trailing whitespace is dropped from every returned value, whatever the cell
        // type.
        return cellValue.trim();
    }
}
