package com.huawei.nce.ipcollect.plugin.output.writer;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default CsvOperator Class.
 *
 */
public class DefaultCsvOperator extends DefaultWriter {
    private static final Logger LOGGER = LoggerFactory.getLogger(DefaultCsvOperator.class);

    private static final String CSV_SEPARATOR = ",";
    private static final String CSV_QUOTATION = "\"";

    /**
     * Constructor
     *
     * @param fileName           csv file path
     */
    public DefaultCsvOperator(String fileName) throws IOException {
        // Appending is the default, so rows are added after any existing content in the file.
        this(fileName, true);
    }

    /**
     * Constructor
     *
     * @param fileName           csv file path
     * @param append             append or not
     */
    public DefaultCsvOperator(String fileName, boolean append) throws IOException {
        // Passing false for isPath makes every row go out as text bytes instead of being copied
        // from a source file.
        super(fileName, append, false);
    }

    /**
     * write line data to file
     *
     * @param line csv line data
     * @throws IOException IOException
     */
    public void writeLine(String[] line) throws IOException {
        if (line == null || line.length <= 0) {
            return;
        }
        // Cells are replaced in the caller's array, so the quoting is visible to the caller after
        // return. For example, a,b becomes "a,b".
        for (int index = 0; index < line.length; index++) {
            if (validateCellText(line[index])) {
                LOGGER.info("{} csv line data has CSV_SEPARATOR,the text content is {}",
                    "plugin-hfs:", line[index]);
                StringBuffer cellContent = new StringBuffer();
                line[index] = cellContent.append(CSV_QUOTATION)
                    .append(line[index])
                    .append(CSV_QUOTATION)
                    .toString();
            }
        }
        // The line break depends on the host platform, so the same rows can end differently on
        // different hosts.
        String lineSeparator = System.getProperty("line.separator");
        // A null cell is joined as the text null.
        String rowStr = String.join(CSV_SEPARATOR, line);
        // The row and its line break are two separate writes, and each is flushed on its own.
        writeCollectResult(rowStr);
        writeCollectResult(lineSeparator);
    }

    /**
     * Validate CellText
     *
     * @param text text which need to validate
     * @return whether the text contains ',' and is not already wrapped in quotation marks
     */
    private boolean validateCellText(String text) {
        // Null or empty text never needs quoting, and text already wrapped in quotes is left
        // unchanged.
        if (!StringUtils.isEmpty(text) && text.contains(CSV_SEPARATOR)) {
            return !(text.startsWith(CSV_QUOTATION) && text.endsWith(CSV_QUOTATION));
        }
        return false;
    }
}
