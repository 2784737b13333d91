/*
 * Reads a whole file and returns its bytes as a Base64 string. It returns null when the file is
 * null, over the size cap, or cannot be read; errors are logged, not thrown.
 */
package com.huawei.nce.analyzer.dataflow.deploy.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.apache.commons.codec.binary.Base64;

/**
 * file文件编码工具类
 */
public final class FileEncoderUtils {
    private static final OssLog LOGGER = OssLogFactory.getLog(FileEncoderUtils.class);

    public static final String ECODER_TYPE = "base64";

    private FileEncoderUtils() {
    }

    /**
     * 把文件内容编码为字符串
     * @param file 需要编码的文件
     * @return 编码后的字符串
     */
    public static String encode(File file) {
        if (file == null) {
            return null;
        }

        try (InputStream inputStream = Files.newInputStream(file.toPath())) {
            // The cap is 2 MiB, 2,097,152 bytes; a file reporting 3,000,000 available bytes is
            // logged and gives null.
            final int maxFileSize = 1024 * 1024 * 2;
            int length = inputStream.available();
            if (length > maxFileSize) {
                LOGGER.error("file {} is too large. ", file.getName());
                return null;
            }
            // The buffer is sized from available() and filled by one read; a -1 result falls
            // through to the null return.
            byte[] context = new byte[length];
            if (inputStream.read(context) != -1) {
                return Base64.encodeBase64String(context);
            }
        } catch (IOException e) {
            LOGGER.error("encode file {} fialed.error={}", file.getName(), e.getMessage());
        }

        return null;
    }
}
