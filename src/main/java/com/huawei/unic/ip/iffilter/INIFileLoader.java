/*
 * Parses INI-style text into an ordered map of section name to Properties, one line at a time. The
 * current section is carried forward, so each key=value line lands in the most recent [section]
 * above it. A second helper reads a whole file as text with its lines rejoined by the platform
 * separator, and closeStream closes resources while logging, not throwing, close errors.
 */
package com.huawei.unic.ip.iffilter;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.util.FileOperation;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

/**
 * 根据INI文件配置实现接口的转换
 */
public final class INIFileLoader {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(INIFileLoader.class);

    private INIFileLoader() {
    }

    /**
     * LinkedHashMap keeps sections in file order; a repeated section name replaces the earlier
     * section's Properties but keeps its original position.
     */
    public static Map<String, Properties> readSession(InputStream stream) {
        Map<String, Properties> sessions = new LinkedHashMap<String, Properties>();
        String content = FileOperation.loadContentByLine(stream);

        // Lines are split on the platform line separator, so on a platform using \n a file with
        // \r\n endings keeps a trailing \r on each line, and that \r stays in the stored value.
        String[] lines = content.split(System.getProperty("line.separator"));
        // Properties appearing before the first section header go into this initial object, which
        // is never put into the map, so they are dropped.
        Properties propertiesCur = new Properties();

        for (String line : lines) {
            propertiesCur = parserLine(sessions, propertiesCur, line);
        }

        return sessions;
    }

    /**
     * 对文件进行按行读取，转换成字符串，保持文件格式
     *
     * @param path1 文件路径
     * @param encoding 文件编码
     * @return 文件内容
     */
    public static String loadContentByLine(String path1, String encoding) {
        // A null path or a missing file yields an empty string, the same result as an empty file
        // or a read error.
        if (path1 == null) {
            return "";
        }
        File file = new File(path1);
        if (!file.exists()) {
            return "";
        }

        StringBuffer content = new StringBuffer();
        BufferedReader bufferedReader = null;
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;

        try {
            fileInputStream = FileUtils.openInputStream(file);
            inputStreamReader = new InputStreamReader(fileInputStream, encoding);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line = bufferedReader.readLine();
            while (null != line) {
                content.append(line);
                line = bufferedReader.readLine();
                // The separator is appended only between lines, so the result has no trailing line
                // break.
                if (null != line) {
                    content.append(System.getProperty("line.separator"));
                }
            }

            return content.toString();
        } catch (IOException e) {
            LOGGER.error("loadContentByLine is IOException.", e);
            return "";
        } finally {
            // Closed outermost first; closing the reader already closes the wrapped streams, so
            // the later calls only repeat the close.
            closeStream(bufferedReader);
            closeStream(inputStreamReader);
            closeStream(fileInputStream);
        }
    }

    /**
     * 关闭流信息
     *
     * @param closeable 需要关闭的流
     */
    public static void closeStream(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            LOGGER.error("closeStream IOException.", e);
        }
    }

    /**
     * 对获取到的每一行进行解析
     *
     * @param sessions      已经解析好的session
     * @param propertiesCur 要处理的session
     * @param line          一行字符串
     * @return 后续行要处理的session
     */
    private static Properties parserLine(
            final Map<String, Properties> sessions, Properties propertiesCur, String line) {
        String parserLine = line;
        Properties current = propertiesCur;

        // Both patterns are used with find, so a line containing brackets anywhere counts as a
        // section header, and any other line containing = is a property; the header test wins when
        // both hold.
        Pattern sessionPattern = Pattern.compile("\\[.*\\]");
        Pattern propertyPattern = Pattern.compile(".*=.*");

        if (sessionPattern.matcher(parserLine).find()) {
            // replaceFirst keeps the text around the first bracketed span, so "a[b]c" becomes
            // "abc", and the name is then trimmed.
            String currentSecion = parserLine.replaceFirst("\\[(.*)\\]", "$1");
            current = new Properties();
            sessions.put(currentSecion.trim(), current);
        } else if (propertyPattern.matcher(parserLine).find()) {
            // Braces in property lines become square brackets, so a value can hold bracket text
            // without the line being read as a header; for example, "k = {x}" stores key "k" with
            // value " [x]".
            parserLine = parserLine.replace("{", "[");
            parserLine = parserLine.replaceAll("}", "]");
            if (null != current) {
                int equalSymbolIndex = parserLine.indexOf('=');
                String name = parserLine.substring(0, equalSymbolIndex);
                String value = parserLine.substring(equalSymbolIndex + 1);
                // Only the key is trimmed, so the value keeps its leading spaces; splitting at the
                // first = lets a value contain further = signs.
                current.setProperty(name.trim(), value);
            }
        }
        return current;
    }
}
