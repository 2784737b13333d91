package com.huawei.nce.ptnvrpfault.collect.vrp.common.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * IO工具类(对Apache Commons进行的重新封装)
 *
 */
public final class SimpleIOUtils {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SimpleIOUtils.class);

    private SimpleIOUtils() {
    }

    /**
     * 读取文件
     *
     * @param inputStream 输入流
     * @return 文件内容
     */
    public static String read(final InputStream inputStream) {
        // Defaults to UTF-8. The stream is not closed here, so the caller keeps ownership of it.
        return read(inputStream, "UTF-8");
    }

    /**
     * 读取文件
     *
     * @param inputStream 输入流
     * @param destCode    字符编码
     * @return 文件内容
     */
    public static String read(final InputStream inputStream, final String destCode) {
        // An IOException is only logged and "" is returned, so callers cannot tell a failed read
        // from empty content.
        String result = "";
        try {
            result = IOUtils.toString(inputStream, destCode);
        } catch (IOException e) {
            LOGGER.error("Failed to read file, {}", e);
        }
        return result;
    }

    /**
     * 读取文件
     *
     * @param filePath 文件绝对路径
     * @return 文件内容
     */
    public static String read(final String filePath) {
        return read(filePath, "UTF-8");
    }

    /**
     * 读取文件
     *
     * @param filePath 文件绝对路径
     * @param encoding 字符编码
     * @return 文件内容
     */
    public static String read(final String filePath, final String encoding) {
        return read(new File(filePath), encoding);
    }

    /**
     * 读取文件
     *
     * @param file     文件
     * @param encoding 字符编码
     * @return 文件内容
     */
    public static String read(final File file, final String encoding) {
        // As with the stream overload, a missing or unreadable file yields "" instead of an
        // exception.
        String result = "";
        try {
            result = FileUtils.readFileToString(file, encoding);
        } catch (IOException e) {
            LOGGER.error("Failed to read file, {}", e);
        }
        return result;
    }

    /**
     * 写入文件
     *
     * @param filePath 文件绝对路径
     * @param text     待写入字符串
     */
    public static void write(final String filePath, final String text) {
        write(filePath, text, "UTF-8");
    }

    /**
     * 写入文件
     *
     * @param filePath 文件绝对路径
     * @param text     待写入字符串
     * @param encoding 字符编码
     */
    public static void write(final String filePath, final String text, final String encoding) {
        try {
            // Replaces any existing content. Write errors are only logged, and the caller gets no
            // signal that nothing was written.
            FileUtils.writeStringToFile(new File(filePath), text, encoding);
        } catch (IOException e) {
            LOGGER.error("Failed to write file, {}", e);
        }
    }

    /**
     * 写入文件
     *
     * @param filePath 文件绝对路径
     * @param text     待写入字符串
     * @param encoding 字符编码
     * @param append   是否为追加模式
     */
    public static void write(final String filePath, final String text, final String encoding, final boolean append) {
        try {
            // When append is true, the text goes after the existing content. When false, it
            // behaves like the overload above.
            FileUtils.writeStringToFile(new File(filePath), text, encoding, append);
        } catch (IOException e) {
            LOGGER.error("Failed to write file, {}", e);
        }
    }
}
