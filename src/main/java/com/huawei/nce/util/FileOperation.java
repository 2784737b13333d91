/*
 * Static file helpers for listing files, resolving canonical paths and reading streams as UTF-8
 * text or properties. Failures are logged and turned into empty results instead of being thrown,
 * and closeStream is the quiet close the readers share.
 */
package com.huawei.nce.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.LineIterator;

/**
 * 描述：文件路径解析、获取等.<br>
 *
 */
public final class FileOperation {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(FileOperation.class);

    private static final int INITIAL_CAPACITY_LIST = 10;

    private FileOperation() {
    }

    /**
     * Depth-first, collects canonical paths of every regular file below path, recursing into each
     * entry that is not a regular file; a missing path gives an empty list.
     */
    public static List<String> getFiles(String path) {
        // 获取文件的名字
        List<String> fileNames = new ArrayList<String>(INITIAL_CAPACITY_LIST);
        File dir = new File(path);
        if (!dir.exists()) {
            return fileNames;
        }

        // 列出文件夹下所有的文件结果
        File[] files = dir.listFiles();
        if (null != files) {
            for (File file : files) {
                // Computed before the isFile check because the same path serves as the result
                // entry and as the argument of the recursive call.
                String fileName = getCanonicalPath(file);
                if (file.isFile()) {
                    fileNames.add(fileName);
                } else {
                    // 递归子目录下面的文件
                    fileNames.addAll(getFiles(fileName));
                }
            }
        }
        return fileNames;
    }

    /**
     * 获取文件的canonical路径名称
     *
     * @param file，文件对象
     * @return 返回文件路径名称
     */
    public static String getCanonicalPath(File file) {
        // Null input and an IOException both return an empty string, so the result alone does not
        // tell them apart.
        if (file == null) {
            return "";
        }
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            LOGGER.error("get canonical path failed.", e.getMessage());
        }

        return "";
    }

    /**
     * 按行加载文件的内容
     *
     * @param stream，InputStream
     * @return String, 每行的内容
     */
    public static String loadContentByLine(InputStream stream) {
        StringBuffer fileContent = new StringBuffer();
        InputStreamReader inputStreamReader = null;
        BufferedReader br = null;

        try {
            inputStreamReader = new InputStreamReader(stream, "utf-8");
            br = new BufferedReader(inputStreamReader);
            LineIterator lineItr = new LineIterator(br);
            // Every line, including the last, gets the platform line separator appended, so lines
            // "a" and "b" become a+sep+b+sep whatever the original line endings were.
            while (lineItr.hasNext()) {
                String line = lineItr.next();
                fileContent.append(line);
                fileContent.append(System.getProperty("line.separator"));
            }
            return fileContent.toString();
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        } finally {
            // Closing the buffered reader also closes the wrapped reader and the caller's stream,
            // so the second close acts on an already closed reader.
            closeStream(br);
            closeStream(inputStreamReader);
        }

        // Reached only after an IOException; content read before the failure is dropped.
        return "";
    }

    public static Properties getInformationFile(InputStream stream) {
        Properties property = new Properties();
        // A null stream gives an empty Properties object instead of failing.
        if (null == stream) {
            return property;
        }
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(stream, "utf-8");
            property.load(isr);
        } catch (FileNotFoundException e) {
            LOGGER.error("FileNotFoundException occurred!");
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        } finally {
            // Closing this reader also closes the caller's stream.
            closeStream(isr);
        }
        return property;
    }

    /**
     * 关闭流操作
     *
     * @param closeable，需要关闭的流对象。
     */
    public static void closeStream(Closeable closeable) {
        // Null is ignored and a close failure is only logged at warn level, so it can sit in
        // finally blocks without replacing an earlier exception.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            LOGGER.warn(e.getMessage());
        }
    }
}
