/*
 * Stand-in for the platform's HFS (shared file service) output stream: writes an HFSFile in this
 * machine's local HFS mirror (see HFSFile), creating its parent folders.
 */
package com.huawei.nce.hfs.api;

import java.io.FileOutputStream;
import java.io.IOException;

public class HFSFileOutputStream extends FileOutputStream {
    public HFSFileOutputStream(HFSFile file, boolean append) throws IOException {
        super(prepare(file), append);
    }

    public HFSFileOutputStream(HFSFile file) throws IOException {
        this(file, false);
    }

    private static HFSFile prepare(HFSFile file) throws IOException {
        if (file.getParentFile() != null && !file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
            throw new IOException("Cannot create folder " + file.getParentFile());
        }
        return file;
    }
}
