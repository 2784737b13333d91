/*
 * Turns rows of strings into CSV lines and passes them to the inherited writeCollectResult, so the
 * target file, charset and append mode all come from the DefaultWriter constructor. Each cell is
 * encoded on its own, joined with commas, and followed by the platform line separator.
 */
package com.huawei.nce.unicollect.plugin.output.an.writer;

import com.huawei.nce.anscript.util.StringUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DefaultCsvWriter extends DefaultWriter {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DefaultCsvWriter.class);

    /**
     * csv双引号的编码转义
     */
    private static final Pattern QUOTATION_MARKS_PATTERN = Pattern.compile("\"");

    private static final String CSV_SEPARATOR = ",";

    /**
     * 单元格首字符为这些字符时加制表符前缀，防止被当作公式解析
     */
    private static final List<String> CSV_LIST = new ArrayList<String>();
    static {
        // The list is filled once, when the class loads, and is only read afterwards by
        // isSpecialChar.
        CSV_LIST.add("=");
        CSV_LIST.add("+");
        CSV_LIST.add("-");
        CSV_LIST.add("@");
    }

    /**
     * 构造方法
     *
     * @param fileName 文件路径名
     * @throws IOException IOException 数据写入出错
     */
    public DefaultCsvWriter(String fileName) throws IOException {
        this(fileName, StandardCharsets.UTF_8, true);
    }

    /**
     * 构造方法
     *
     * @param fileName 文件路径名
     * @param charset charset对象
     * @param append append
     * @throws IOException IOException 数据写入出错
     */
    public DefaultCsvWriter(String fileName, Charset charset, boolean append) throws IOException {
        super(fileName, charset, append);
    }

    /**
     * 写入结果并换行
     *
     * @param line 一行数据
     * @throws IOException IOException 数据写入出错
     */
    public void writeLine(String[] line) throws IOException {
        // A null or empty row writes nothing, not even a line break.
        if (line == null || line.length <= 0) {
            return;
        }
        // Cells are replaced in the caller's array, so after the call that array holds the
        // encoded, quoted values.
        for (int i = 0; i < line.length; i++) {
            line[i] = encodeForCSVCell(line[i]);
        }
        // The separator comes from the running JVM, so the same rows can end in "\n" on one system
        // and "\r\n" on another.
        String lineSeparator = System.getProperty("line.separator");
        String rowStr = String.join(CSV_SEPARATOR, line);
        LOGGER.debug("{} csv line data: {}", "output-annwdata-hfs:", rowStr);
        writeCollectResult(rowStr);
        writeCollectResult(lineSeparator);
    }

    private String encodeForCSVCell(String value) {
        // Null and empty cells become empty, unquoted cells.
        if (StringUtil.isEmpty(value)) {
            // Cells that StringUtil reports as empty are left unquoted, and null becomes "" so
            // that String.join never writes "null".
            return value == null ? "" : value;
        }
        String valueTemp = value;
        // Only the first character is checked, so "-5" gets a leading tab, and that tab then sits
        // inside the quotes.
        if (isSpecialChar(value.substring(0, 1))) {
            valueTemp = "\t" + value;
        }

        StringBuffer encodedValue = new StringBuffer();
        encodedValue.append('"');
        Matcher matcher = QUOTATION_MARKS_PATTERN.matcher(valueTemp);
        // Every quote is doubled and the whole cell is wrapped in quotes, so a"b is written as
        // "a""b" and a comma inside a cell stays part of it.
        while (matcher.find()) {
            matcher.appendReplacement(encodedValue, "\"\"");
        }
        matcher.appendTail(encodedValue);
        encodedValue.append('\"');
        return encodedValue.toString();
    }

    private boolean isSpecialChar(String value) {
        return CSV_LIST.contains(value);
    }
}
