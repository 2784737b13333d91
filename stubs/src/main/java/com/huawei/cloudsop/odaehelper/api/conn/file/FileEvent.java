// Stand-in for the analytics engine client's file event (com.huawei.cloudsop.odaehelper): a file
// sent to or read from a file dataset, either by local path or as a stream. The partition policy
// and size are not kept: a file dataset is one folder.
package com.huawei.cloudsop.odaehelper.api.conn.file;

import java.io.File;
import java.io.InputStream;

public class FileEvent {
    private final String filePath;

    private final InputStream is;

    private final String fileName;

    public FileEvent(String filePath) {
        this(filePath, "");
    }

    public FileEvent(String filePath, String policyName) {
        this.filePath = filePath;
        this.is = null;
        this.fileName = new File(filePath).getName();
    }

    public FileEvent(InputStream is, String fileName, String policyName) {
        this(is, fileName, policyName, -1L);
    }

    public FileEvent(InputStream is, String fileName, String policyName, long fileSize) {
        this.filePath = null;
        this.is = is;
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public InputStream getIs() {
        return is;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public String toString() {
        return "FileEvent{fileName=" + fileName + "}";
    }
}
