package com.huawei.nce.unic.output.writer;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

/**
 * default csv file operator
 */
public class DefaultCsvOperator extends DefaultWriter {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DefaultCsvOperator.class);

    private static final String CSV_SEPARATOR = ",";

    private static final String CSV_QUOTATION = "\"";

    public DefaultCsvOperator(String collectResFilePath) throws IOException {
        this(collectResFilePath, true);
    }

    /**
     * default csv file operation constructor
     *
     * @param isAppend if need append
     * @param collectResFilePath collect file path
     * @throws IOException if operate error
     */
    public DefaultCsvOperator(String collectResFilePath, boolean isAppend) throws IOException {
        super(collectResFilePath, isAppend, false);
    }

    /**
     * csv append line
     *
     * @param lines line list
     * @throws IOException write file error
     */
    public void writeLine(String[] lines) throws IOException {
        // Cells that need quoting are replaced in the caller's array, so afterwards the array
        // holds the written form. A null or empty array writes nothing, not even a line separator.
        if (lines == null || lines.length <= 0) {
            return;
        }
        for (int i = 0; i < lines.length; i++) {
            if (validateCellText(lines[i])) {
                StringBuffer stringBuffer = new StringBuffer();
                lines[i] = stringBuffer.append(CSV_QUOTATION).append(lines[i]).append(CSV_QUOTATION).toString();
            }
        }

        // file line separator
        String lineSeparator = System.getProperty("line.separator");
        String row = String.join(CSV_SEPARATOR, lines);
        // The row and the platform line separator are written as two separate writes.
        writeCollectResult(row);
        writeCollectResult(lineSeparator);
    }

    private boolean validateCellText(String cell) {
        if (StringUtils.isEmpty(cell)) {
            return false;
        }
        // Quote only non-empty cells that contain a comma and are not already wrapped in quotes.
        // For example, a,b becomes "a,b", "a,b" stays as it is, and ab stays unquoted.
        return cell.contains(CSV_SEPARATOR) && (!cell.startsWith(CSV_QUOTATION) || !cell.endsWith(CSV_QUOTATION));
    }
}
