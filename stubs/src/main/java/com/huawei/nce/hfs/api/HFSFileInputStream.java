/*
 * Stand-in for the platform's HFS (shared file service) input stream: reads an HFS file from this
 * machine's local HFS mirror (see HFSFile).
 */
package com.huawei.nce.hfs.api;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class HFSFileInputStream extends FileInputStream {
    public HFSFileInputStream(HFSFile file) throws FileNotFoundException {
        super(file);
    }

    public HFSFileInputStream(String hfsPath) throws FileNotFoundException {
        super(new HFSFile(hfsPath));
    }
}
