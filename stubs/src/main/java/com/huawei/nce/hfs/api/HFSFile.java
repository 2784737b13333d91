/*
 * Stand-in for the platform's HFS (shared file service) client file: a file named by its HFS path,
 * held in this machine's local HFS mirror. The mirror root comes from the setting "hfs.root"
 * (system property, else environment HFS_ROOT, else /opt/backup/hfs).
 */
package com.huawei.nce.hfs.api;

import java.io.File;

public class HFSFile extends File {
    private static final long serialVersionUID = 1L;

    private final String hfsPath;

    public HFSFile(String hfsPath) {
        super(HFSUtil.getHFSRoot(), hfsPath);
        this.hfsPath = hfsPath;
    }

    /**
     * The path inside HFS that this file was named by.
     */
    public String getHFSPath() {
        return hfsPath;
    }
}
