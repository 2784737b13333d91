/*
 * Writes issue fault records into an XLS workbook with Apache POI, and exportFileout picks the
 * format, with only xls producing a file. A header row comes from the caller's list, then each
 * IssueFaultInfo becomes one row built by getRowList, where i18n keys are resolved, times
 * formatted and status codes mapped to message keys. Each cell is written as a number when its
 * whole text matches a numeric pattern, otherwise as text passed through translate. The
 * isWaitHandlerQuery flag, set before export, decides which time columns a row has, so the header
 * list must be built to match.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.export;

import com.huawei.cloudsop.sys.util.time.DateTimeFormat;
import com.huawei.nce.analyzer.anlycommon.utils.I18nUtil;
import com.huawei.nce.analyzer.anlyissueservice.model.IssueFaultInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class ExportFileOp {

    protected static final Logger LOGGER = LoggerFactory.getLogger(ExportFileOp.class);

    /**
     * Matches a leading run of characters that are neither word characters nor CJK ideographs from
     * U+4E00 to U+9FA5; with find, only the start of the value matters.
     */
    private static final Pattern PATTEN = Pattern.compile("^[^\\u4e00-\\u9fa5\\w]+");

    /**
     * Matches decimals with a fractional part over the whole string, such as 3.14 or -0.5.
     */
    private static final Pattern PATTERN_INT = Pattern.compile("\\d+\\.\\d+$|-\\d+\\.\\d+$");

    /**
     * Matches whole integers such as 42 or -7; a leading plus sign is not accepted.
     */
    private static final Pattern PATTERN_FLOAT = Pattern.compile("^\\d+$|-\\d+$");

    private static final Pattern PATTERN_SCIENTIFIC = Pattern.compile("^((-?\\d+\\.?\\d*)[Ee]{1}([+-]?\\d+))$");

    private static final String TRANSLATE_SYMBOL_RAIL = "--";

    private static final String TRANSLATE_SYMBOL_LEFT = "[";

    private static final String SPLIT_SYMBOL = ",";

    /**
     * Status codes map to i18n message keys; unmapped or null codes fall back to each map's first
     * key.
     */
    private static final Map<Long, String> STATUS_NATIONALIZATION = new HashMap<>();

    private static final Map<Long, String> SERVICE_RESUME_NATIONALIZATION = new HashMap<>();

    private static final Map<Integer, String> CONFIRMATION_STATUS_NATIONALIZATION = new HashMap<>();

    /**
     * False unless setWaitHandlerQuery is called; when true each row gains first-occur time and
     * relation count columns.
     */
    private boolean isWaitHandlerQuery;

    static {
        STATUS_NATIONALIZATION.put(0L, "Diagnose.Status.001");
        STATUS_NATIONALIZATION.put(1L, "Diagnose.Status.002");
        STATUS_NATIONALIZATION.put(2L, "Diagnose.Status.003");
        STATUS_NATIONALIZATION.put(3L, "Diagnose.Status.004");
        SERVICE_RESUME_NATIONALIZATION.put(0L, "ServiceResumeStatus.001");
        SERVICE_RESUME_NATIONALIZATION.put(2L, "ServiceResumeStatus.002");
        CONFIRMATION_STATUS_NATIONALIZATION.put(0, "IssueConfirmationStatus.001");
        CONFIRMATION_STATUS_NATIONALIZATION.put(1, "IssueConfirmationStatus.002");
    }

    ExportFileOp() {

    }

    /**
     * A value is numeric only if the entire string matches one pattern, so "1,000" or "12 " stays
     * text and "--" is never numeric.
     */
    private static boolean isNumeric(String str) {
        Matcher isInt = PATTERN_INT.matcher(str);
        Matcher isFloat = PATTERN_FLOAT.matcher(str);
        Matcher isScientific = PATTERN_SCIENTIFIC.matcher(str);
        return isInt.matches() || isFloat.matches() || isScientific.matches();
    }

    /**
     * Prepends a tab when the value begins with a symbol-like character, so =SUM(A1) is stored
     * with a leading tab; "--" and values starting with [ pass through unchanged. NFKC
     * normalisation only feeds the test, and the unnormalised value is what is returned.
     */
    private static String translate(final String value) {
        if (value == null || TRANSLATE_SYMBOL_RAIL.equals(value) || value.startsWith(TRANSLATE_SYMBOL_LEFT)) {
            return value;
        }
        String inputValue = Normalizer.normalize(value, Normalizer.Form.NFKC);
        if (!PATTEN.matcher(inputValue).find()) {
            return value;
        }
        return "\t" + value;
    }

    /**
     * Only xls writes a file; xlsx and csv are logged as unsupported, and any other type, pdf
     * included, hits the generic error log.
     */
    void exportFileout(List<IssueFaultInfo> datalist, String type, List<String> namemap, String filename,
                       DateTimeFormat formater) {
        if (ExportReportFileUtils.EXPORT_REPORT_FILETYPE_XLS.equals(type)) {
            exportExcel(datalist, namemap, filename, formater);
        } else if (ExportReportFileUtils.EXPORT_REPORT_FILETYPE_XLSX.equals(type)) {
            LOGGER.error("do not support xlsx file.");
        } else if (ExportReportFileUtils.EXPORT_REPORT_FILETYPE_CSV.equals(type)) {
            LOGGER.error("do not support csv file.");
        } else {
            LOGGER.error("export out file failed. do not support {}.", type);
        }
    }

    /**
     * excel导出类
     *
     * @param data 要导出的数据信息
     * @param headList 要导出的数据字段数组
     * @param filename 要创建的文件的名
     */
    private void exportExcel(List<IssueFaultInfo> data, List<String> headList, String filename,
                             DateTimeFormat formater) {
        // With no header or no data nothing is written and no file is created.
        if (CollectionUtils.isEmpty(headList) || CollectionUtils.isEmpty(data)) {
            LOGGER.error("headList or data is null.");
            return;
        }
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet();
        HSSFRow row;
        row = sheet.createRow(0);
        setFileHead(headList, row);
        // Data row i goes to sheet row i + 1 because row 0 holds the header; each row gets as many
        // cells as getRowList returns, whatever the header width.
        for (int i = 0; i < data.size(); i++) {
            List<Object> rowList = getRowList(data, i, formater);
            // 创建一行（即创建一个HSSFRow对象）
            row = sheet.createRow(i + 1);
            // 在HSSFRow对象中循环创建Cell
            for (int j = 0; j < rowList.size(); j++) {
                // 对单元格的编码
                HSSFCell cellRowName = row.createCell(j);
                validAndSetValue(rowList, j, cellRowName);
            }
        }
        // Write failures are logged and swallowed, so the caller cannot tell from this method
        // whether the file exists.
        try (FileOutputStream fout = new FileOutputStream(filename)) {
            wb.write(fout);
        } catch (FileNotFoundException exp1) {
            LOGGER.error("file not found");
        } catch (IOException exp2) {
            LOGGER.error("HSSFWorkbook write is error.");
        }
    }

    /**
     * rowid counts columns here; header cells are forced to string type so header text is never
     * stored as a number.
     */
    private void setFileHead(List<String> headList, HSSFRow row) {
        int columnNum = headList.size();
        for (int rowid = 0; rowid < columnNum; rowid++) {
            //创建单元格（即创建一个HSSFCell对象）
            HSSFCell cellRowName = row.createCell(rowid);
            //设置单元格内容类型
            cellRowName.setCellType(CellType.STRING);
            HSSFRichTextString text = new HSSFRichTextString(headList.get(rowid));
            //将标题内容添加进单元格
            cellRowName.setCellValue(text);
        }
    }

    private void validAndSetValue(List<Object> rowList, int j, HSSFCell cellRowName) {
        Object object = rowList.get(j);
        // Null and empty values both become --, which isNumeric rejects and translate passes
        // through unchanged.
        String value = object == null ? TRANSLATE_SYMBOL_RAIL : object.toString();
        if (StringUtils.isEmpty(value)) {
            value = TRANSLATE_SYMBOL_RAIL;
        }
        // Example: "1.5E3" is stored as numeric 1500.0 and "-7" as -7.0, while "12a" goes through
        // translate as text.
        if (isNumeric(value)) {
            cellRowName.setCellType(CellType.NUMERIC);
            cellRowName.setCellValue(Double.parseDouble(value));
        } else {
            cellRowName.setCellType(CellType.STRING);
            HSSFRichTextString text = new HSSFRichTextString(translate(value));
            cellRowName.setCellValue(text);
        }
    }

    /**
     * Column order is id, localized fault name, description, location, then first-occur time,
     * occur time and relation count in waiting-handler mode (14 columns) or occur time alone (12
     * columns), then area, affected count, resume status, resume time, causes, status and
     * confirmation.
     */
    private List<Object> getRowList(List<IssueFaultInfo> data, int i, DateTimeFormat formater) {
        // 组装一行导出数据
        List<Object> rowList = new ArrayList<>();
        rowList.add(data.get(i).getIssueId());
        rowList.add(I18nUtil.getMessage(data.get(i).getFaultName()));
        rowList.add(data.get(i).getFaultDescription());
        rowList.add(data.get(i).getFaultLocation());
        if (isWaitHandlerQuery) {
            rowList.add(CommonUtils.getExportFileTime(data.get(i).getFirstOccurTime(), formater));
            rowList.add(CommonUtils.getExportFileTime(data.get(i).getOccurTime(), formater));
            rowList.add(data.get(i).getRelationCount());
        } else {
            rowList.add(CommonUtils.getExportFileTime(data.get(i).getOccurTime(), formater));
        }
        rowList.add(data.get(i).getArea());
        rowList.add(data.get(i).getAffectBusinessNum());
        String i18nKey = SERVICE_RESUME_NATIONALIZATION.getOrDefault(data.get(i).getServiceResumeStatus(),
                "ServiceResumeStatus.001");
        rowList.add(I18nUtil.getMessage(i18nKey));
        Long serviceResumeTime = data.get(i).getServiceResumeTime();
        // A missing resume time becomes an empty string, which validAndSetValue later writes as
        // --.
        if (serviceResumeTime == null) {
            rowList.add("");
        } else {
            rowList.add(CommonUtils.getExportFileTime(serviceResumeTime, formater));
        }
        rowList.add(codeCause(data.get(i).getCause()));
        Long status = data.get(i).getStatus();
        rowList.add(I18nUtil.getMessage(STATUS_NATIONALIZATION.getOrDefault(status, "Diagnose.Status.001")));
        rowList.add(I18nUtil.getMessage(CONFIRMATION_STATUS_NATIONALIZATION.getOrDefault(data.get(i)
                .getConfirmationStatus(), "IssueConfirmationStatus.001")));
        return rowList;
    }

    /**
     * Splits on commas, trims and localizes each part, then rejoins with commas, so "a, b" becomes
     * message(a),message(b). Empty input gives an empty string, and input of only commas splits
     * into no parts, so the length check also returns empty.
     */
    private String codeCause(String causes) {
        if (StringUtils.isEmpty(causes)) {
            return "";
        }
        StringBuilder i18nCause = new StringBuilder();
        // 按英文逗号分割原因，逐个国际化后再拼接
        String[] subCauses = causes.split(SPLIT_SYMBOL);
        for (String subCause : subCauses) {
            String cause = I18nUtil.getMessage(subCause.trim());
            i18nCause.append(cause).append(SPLIT_SYMBOL);
        }
        String retString = i18nCause.toString();
        if (retString.length() <= 0) {
            return "";
        }
        // Drops the comma appended after the last part.
        return retString.substring(0, retString.length() - 1);
    }

    public void setWaitHandlerQuery(boolean isWaitHandlerQuery) {
        this.isWaitHandlerQuery = isWaitHandlerQuery;
    }
}
