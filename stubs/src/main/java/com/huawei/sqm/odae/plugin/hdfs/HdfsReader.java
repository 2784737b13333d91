// Stand-in for the analytics plugins' Hadoop reader (com.huawei.sqm.odae.plugin.hdfs): reads the
// newest file of a folder, on the file system that the request's Hadoop settings name.
package com.huawei.sqm.odae.plugin.hdfs;

import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

import java.io.IOException;
import java.util.Optional;
import java.util.regex.Pattern;

public enum HdfsReader {
    INSTANCE;

    /**
     * The newest file (by modification time) of the folder whose name matches the request's file
     * name expression, read with the request's function; empty when the folder has none.
     */
    public <T> Optional<T> readNewst(HdfsParam<T> param) throws IOException {
        Path folder = new Path(param.getFolder());
        FileSystem fs = folder.getFileSystem(HdfsUtils.getConf(param.getHadoopConf()));
        if (!fs.exists(folder)) {
            return Optional.empty();
        }
        Pattern names = Pattern.compile(param.getFileName());
        FileStatus newest = null;
        for (FileStatus status : fs.listStatus(folder)) {
            if (status.isFile() && names.matcher(status.getPath().getName()).matches()
                && (newest == null || status.getModificationTime() > newest.getModificationTime())) {
                newest = status;
            }
        }
        if (newest == null || param.getReadStreamFun() == null) {
            return Optional.empty();
        }
        try (FSDataInputStream in = fs.open(newest.getPath())) {
            return Optional.ofNullable(param.getReadStreamFun().read(in));
        }
    }
}
