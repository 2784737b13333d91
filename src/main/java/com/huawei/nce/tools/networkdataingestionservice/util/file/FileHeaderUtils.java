/*
 * Decides whether a file is a zip archive by reading only its first four bytes and comparing them
 * with two fixed signatures; an unreadable file counts as not zip.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.file;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * 文件头校验：zip文件须以本地文件头（或空包的目录结束记录）的魔数开头
 */
public final class FileHeaderUtils {
    private static final byte[] ZIP_LOCAL_HEADER = {0x50, 0x4B, 0x03, 0x04};

    private static final byte[] ZIP_EMPTY_HEADER = {0x50, 0x4B, 0x05, 0x06};

    private FileHeaderUtils() {
    }

    /**
     * 校验路径指向的文件是否为zip文件
     *
     * @param filePath 文件路径
     * @return 文件头是否为zip格式
     */
    public static boolean checkFilePath(String filePath) {
        byte[] header = new byte[ZIP_LOCAL_HEADER.length];
        try (InputStream in = Files.newInputStream(Paths.get(filePath))) {
            // One read may return fewer bytes than asked, so anything short of four is rejected,
            // as is a file under four bytes.
            if (in.read(header) != header.length) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        return Arrays.equals(header, ZIP_LOCAL_HEADER) || Arrays.equals(header, ZIP_EMPTY_HEADER);
    }
}
