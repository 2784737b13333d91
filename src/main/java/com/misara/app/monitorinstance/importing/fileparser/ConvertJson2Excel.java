/*
 * Turns every JSON sheet description under a directory tree into an .xlsx workbook written beside
 * it. executeConverting scans the tree at any depth, deletes every file whose name does not end in
 * .json, then hands each remaining file to convert. convert asks revertFromJSON to rebuild a
 * workbook from the file's TreeMap of ItemModel lists, writes it through writeToExcel only when at
 * least one sheet was created, and closes it. A shared ObjectMapper, reconfigured by fromFile
 * before each read, does the JSON parsing.
 */
package com.misara.app.monitorinstance.importing.fileparser;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.classes.utils.CommonValidatorUtil;
import com.misara.cbb.common.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 将json文件转换为excel
 */
public final class ConvertJson2Excel {

    /**
     * 日志记录器.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ConvertJson2Excel.class);

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Generic type pattern whose four placeholders line up with the TreeMap, String, List and
     * ItemModel classes passed next to it in revertFromJSON, giving TreeMap<String,
     * List<ItemModel>>.
     */
    private static final String TYPEREFERENCE_MAP_LIST_LIKE = "{0}<{1},{2}<{3}>>";

    private ConvertJson2Excel() {
        // 工具类，禁止实例化
    }

    /**
     * 执行转换
     * @param outputPath 需要转换的json文件所在的目录
     */
    public static void executeConverting(String outputPath){

        //校验路径
        if(!CommonValidatorUtil.isValidPath(outputPath)){
            LOGGER.error("outputPath is invalid.");
            // An invalid root means nothing is scanned, deleted or converted.
            return;
        }

        List<String> allInputFiles = new ArrayList<>();
        // Collects the canonical path of every regular file at any depth below outputPath.
        scanAllExcelFiles(new File(outputPath), allInputFiles);

        //如果不是JSON文件，则删除并跳过
        for (int i = 0 ; i < allInputFiles.size() ; i++) {
            String path = allInputFiles.get(i);

            if(!CommonValidatorUtil.isValidPath(path)){
                LOGGER.error("path is invalid.");
                // An invalid path stays in the list and is not deleted; the second loop checks it
                // again and skips it.
                continue;
            }

            File f = new File(path);
            if (!f.getName().endsWith(".json")) {
                allInputFiles.remove(i);
                //移除数据，索引前移一位
                i--;
                // Deletes the file on disk, not just from the list, so a.xlsx from an earlier run
                // or any other non-JSON file is removed before conversion starts.
                boolean isDelete = f.delete();

                if (!isDelete) {
                    LOGGER.warn("file {} delete failed ", f.getName());
                }
            }
        }

        for (String fileName : allInputFiles) {

            //校验路径
            if(!CommonValidatorUtil.isValidPath(fileName)){
                LOGGER.error("fileName is invalid.");
                continue;
            }

            convert(new File(fileName));
        }
    }

    /**
     * 扫描目录下所有的文件
     * @param file 输入路径的目录，可能包含子目录
     * @param results 文件结果，即扫描到的所有文件路径
     */
    private static void scanAllExcelFiles(File file, List<String> results) {
        // listFiles gives null for a non-directory or an unreadable directory, which ends this
        // branch of the scan.
        File[] files = file.listFiles();

        if (files == null) {
            return;
        }

        for (File f : files) {
            if (f.isDirectory()) {
                scanAllExcelFiles(f, results);
            } else {
                String filePath;
                try {
                    filePath = f.getCanonicalPath();
                } catch (IOException e) {
                    LOGGER.error("getCanonicalPath failed!");
                    // A failing canonical path stops the scan of this directory's remaining
                    // entries; paths already added are kept.
                    return;
                }

                results.add(filePath);
            }
        }
    }

    private static void convert(File srcFile){
        XSSFWorkbook wb = revertFromJSON(srcFile);

        // Null comes only when the JSON content itself is null; a read failure instead yields an
        // empty workbook, which the sheet count below skips.
        if(wb == null){
            LOGGER.error("convert filed.");
            return;
        }

        //如果有效的Sheet不为空，则说明转换成功，否则转换失败
        if (wb.getNumberOfSheets() > 0) {
            writeToExcel(wb, srcFile);
        }
        try {
            // Reached whether or not the workbook was written.
            wb.close();
        } catch (IOException e) {
            LOGGER.error("wb close failed!");
        }
    }

    /**
     * Entries are handled in TreeMap key order, so every mergeRegion entry creates its sheet before
     * any sheetName entry fills the sheet it names.
     */
    private static XSSFWorkbook revertFromJSON(File srcFile){
        XSSFWorkbook wb = new XSSFWorkbook();
        Sheet sheet = null;
        Row createNewRow = null;


        // Index the next created sheet receives; sheets are numbered in key order, that is, sorted
        // by sheet name.
        int sheetIndex = 0;
        // Applied only after the loop, because hiddenSheet keys sort before the mergeRegion_ keys
        // that create the sheets.
        List<Integer> hiddenSheetIndexes = new ArrayList<>();

        try {
            //{0}<{1},{2}<{3}>>
            TreeMap<String, List<ItemModel>> map = fromFile(srcFile,  JsonUtil.constructJavaType(TYPEREFERENCE_MAP_LIST_LIKE, new Class<?>[] {TreeMap.class, String.class, List.class, ItemModel.class}));
            if(map == null){
                LOGGER.error("fromFile method return null,so return null in revertFromJSON.");
                return null;
            }

            //对每个Excel的sheet页遍历
            for (Map.Entry<String, List<ItemModel>> entry : map.entrySet()) {
                List<ItemModel> itemModels = entry.getValue();

            //如果为合并区域的描述信息
                if (entry.getKey().contains("mergeRegion_")) {

                    String str = entry.getKey();
                    int index = str.indexOf('_');
                    // Keeps everything after the first underscore, so mergeRegion_Data gives Data
                    // and mergeRegion_My_Sheet gives My_Sheet.
                    String sheetName = str.substring(index + 1);

                    sheet = wb.createSheet();
                    wb.setSheetName(sheetIndex, sheetName);
                    sheetIndex++;

                    for (ItemModel itemModel : itemModels) {

                        CellRangeAddress cra = new CellRangeAddress(itemModel.getMergeFirstRow(),
                                itemModel.getMergeLastRow(), itemModel.getMergeFirstColumn(),
                                itemModel.getMergeLastColumn());
                        // Each ItemModel supplies inclusive first and last row and column bounds.
                        sheet.addMergedRegion(cra);

                    }

                } else if (entry.getKey().contains("hiddenSheet")) {
                    // Only the first item's belongSheetIndex is used, so each hiddenSheet key
                    // hides at most one sheet.
                    hiddenSheetIndexes.add(itemModels.get(0).getBelongSheetIndex());

                } else if (entry.getKey().contains("sheetName")) {
                    // "sheetName_<name>" fills the sheet of that name, which its mergeRegion entry
                    // created. Without such a sheet the entry's cells are skipped.
                    String str = entry.getKey();
                    sheet = wb.getSheet(str.substring(str.indexOf('_') + 1));
                    // Reset so that, when the named sheet is missing, cells never land in a row of
                    // the previously filled sheet.
                    createNewRow = null;
                    // Highest row index created so far; a new row is made only for a larger x, so
                    // items must arrive grouped by ascending row. For example x = 0, 0, 1 creates
                    // rows 0 and 1, while an x of 1 following an x of 2 writes into row 2.
                    int sheetBegin = Integer.MIN_VALUE;

                    for (ItemModel itemModel : itemModels) {

                        int rowIndex = itemModel.getX();
                        int columnIndex = itemModel.getY();

                        if (sheetBegin < rowIndex) {
                            if(sheet != null) {
                                createNewRow = sheet.createRow(rowIndex);
                            }
                            sheetBegin = rowIndex;
                        }

                        Cell createNewCell = null;
                        if(createNewRow != null) {
                            createNewCell = createNewRow.createCell(columnIndex);
                        }

                        if(createNewCell != null) {
                            createNewCell.setCellValue(itemModel.getContent());
                        }

                        // A fresh style is created for every item: vertically centred with wrapped
                        // text.
                        CellStyle cellStyle = wb.createCellStyle();
                        cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
                        //设置自动换行
                        cellStyle.setWrapText(true);
                        if(createNewCell != null) {
                            createNewCell.setCellStyle(cellStyle);
                        }

                        int width = itemModel.getWidth();
                        int height = itemModel.getHeight();

                        // Column width only grows, so the widest item seen for a column wins.
                        if(sheet != null && sheet.getColumnWidth(columnIndex) < width) {
                            sheet.setColumnWidth(columnIndex, width);
                        }

                        // 行高以1/20点为单位保存，除以20换算为点
                        final double twenty = 20.0;
                        // Both sides are in 1/20 points, so a height of 600 sets 30.0 points; a
                        // row is only ever raised, never lowered.
                        if( createNewRow != null && createNewRow.getHeight() < height) {
                            createNewRow.setHeightInPoints((float)(height / twenty));
                        }
                    }
                }
            }
            for (int hideSheetIndex : hiddenSheetIndexes) {
                wb.setSheetHidden(hideSheetIndex, true);
            }
        } catch (IllegalArgumentException e) {
            // Also catches POI rejections such as a duplicate sheet name; the partly built
            // workbook is still returned and written if it has any sheet.
            LOGGER.error("revertFromJSON exception");
        }

        return wb;
    }

    private static void writeToExcel(XSSFWorkbook workbook, File srcFile) {
        OutputStream fos = null;
        // Replaces every .json occurrence in the path, so /in/a.json becomes /in/a.xlsx.
        String destFile = srcFile.getPath().replace(".json", ".xlsx");

        //校验文件合法性
        if(!CommonValidatorUtil.isValidPath(destFile)){
            LOGGER.error("invalid file path in writeToExcel");
            return;
        }

        try {
            File file = new File(destFile);
            // 文件已经存在，则不覆盖
            if (!file.exists()) {

                fos = Files.newOutputStream(Paths.get(destFile));
                workbook.write(fos);
                fos.flush();
                fos.close();
            }

        } catch (IOException e) {
            LOGGER.error("write xls file error");
        } finally {
            if (null != fos) {
                // Covers the case where write or flush throws before the explicit close is
                // reached.
                IOUtils.closeQuietly(fos);
            }
        }

    }

    private static <T> T fromFile(File file, JavaType javaType) {
        try {
            // The shared mapper is reconfigured on every call: comments are allowed in the JSON
            // and unknown properties are ignored.
            MAPPER.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
            MAPPER.deactivateDefaultTyping();
            return MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(file, javaType);
        } catch (IOException e) {
            // Wrapped as IllegalArgumentException so revertFromJSON's catch turns a read failure
            // into an empty workbook.
            throw new IllegalArgumentException("Parser json to object error, expect type = " + javaType.getTypeName(), e);
        }
    }
}
