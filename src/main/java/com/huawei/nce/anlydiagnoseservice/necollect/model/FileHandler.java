/*
 * Holds a file to upload or read, either as an open stream with its name or as an extracted local
 * file given by directory and name.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.InputStream;

/**
 * 待上传或已读取的文件：文件流，或解压后的本地文件（路径加文件名）
 */
@Data
@NoArgsConstructor
public class FileHandler {
    /**
     * 文件流
     */
    private InputStream inputStream;

    /**
     * 文件名
     */
    private String fileName;

    /**
     * 文件所在目录
     */
    private String filePath;

    /**
     * 是否已解压到filePath
     */
    private boolean unziped;

    /**
     * 文件大小，未知时为-1
     */
    private long fileSize = -1L;

    /**
     * Sets only the stream and the name, so fileSize stays -1.
     */
    public FileHandler(InputStream inputStream, String fileName) {
        this.inputStream = inputStream;
        this.fileName = fileName;
    }
}
