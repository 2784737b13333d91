/*
 * Turns an array of cell strings into one CSV row and writes it through the inherited writer. Any
 * cell that holds a comma and is not already enclosed in double quotes is wrapped in quotes. The
 * row and the system line separator then go to writeCollectResult as two separate writes. Both
 * constructors pass isPath false, so rows are written as text rather than treated as file paths.
 */
package com.huawei.nce.tncollect.output.writer;

import com.huawei.nce.tncollect.util.Logger;
import com.huawei.nce.tncollect.util.NICLogFactory;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

public class DefaultCsvOperator extends DefaultWriter {
    private static final Logger LOGGER = NICLogFactory.getLogger(DefaultCsvOperator.class);

    // csv文件使用','分隔行中的每列数据，'""'用来声明单元格文本
    private static final String CSV_SEPARATOR = ",";

    private static final String CSV_QUOTATION = "\"";

    public DefaultCsvOperator(String hfsFilePath) throws IOException {
        // Defaults to appending to an existing file.
        this(hfsFilePath, true);
    }

    public DefaultCsvOperator(String hfsFilePath, boolean append) throws IOException {
        super(hfsFilePath, append, false);
    }

    /**
     * 按行写数据，会组装csv行，拼接分隔符和换行符；
     * 对数据中出现','的文本进行特殊处理
     *
     * @param lineData 一行数据
     */
    public void writeLine(String[] lineData) throws IOException {
        if (lineData == null || lineData.length <= 0) {
            return;
        }
        // Wrapped cells are stored back into the caller's array, so the caller sees the quoted
        // values after the call.
        for (int cellIndex = 0; cellIndex < lineData.length; cellIndex++) {
            if (validateCellText(lineData[cellIndex])) {
                LOGGER.info("{} csv line data has CSV_SEPARATOR,"
                    + "the text content is {}", "plugin-hfs:", lineData[cellIndex]);
                StringBuffer cellContent = new StringBuffer();
                // For example, a,b becomes "a,b" with the quotes included, while abc is left
                // unchanged.
                lineData[cellIndex] = cellContent.append(CSV_QUOTATION).append(lineData[cellIndex])
                    .append(CSV_QUOTATION).toString();
            }
        }
        String lineSeparator = System.getProperty("line.separator");
        String rowStr = String.join(CSV_SEPARATOR, lineData);
        LOGGER.debug("{} csv line data: {}", "plugin-hfs:", rowStr);

        writeCollectResult(rowStr);
        // Each write flushes on its own, so the row and its line break reach the stream in two
        // flushes.
        writeCollectResult(lineSeparator);
    }

    /**
     * 校验每个单元格的文本格式
     * <p>
     * 若单元格文本中包含CSV_SEPARATOR，且首尾字符未采用CSV_QUOTATION声明，则返回true，后续用
     * CSV_QUOTATION进行单元格文本变换；
     * 否则，返回false；
     *
     * @param cellText 单元格文本
     * @return true-需要进行单元格文本修理声明，false-不需进行单元格文本修理声明
     */
    private boolean validateCellText(String cellText) {
        if (StringUtils.isEmpty(cellText) || !cellText.contains(CSV_SEPARATOR)) {
            return false;
        }

        // A cell of "a,b" with quotes at both ends is kept as it is, but one that has a quote only
        // at its start is wrapped again.
        return !cellText.startsWith(CSV_QUOTATION) || !cellText.endsWith(CSV_QUOTATION);
    }
}
