// Stand-in for the analytics plugins' Hadoop read request (com.huawei.sqm.odae.plugin.hdfs): a
// folder, a regular expression for the file names, the Hadoop settings, and how to read a file.
package com.huawei.sqm.odae.plugin.hdfs;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class HdfsParam<T> {
    private final String folder;

    private final String fileName;

    private final Map<String, String> hadoopConf;

    private final ReadStreamFun<T> readStreamFun;

    private HdfsParam(Builder<T> builder) {
        this.folder = builder.folder;
        this.fileName = builder.fileName;
        this.hadoopConf = builder.hadoopConf;
        this.readStreamFun = builder.readStreamFun;
    }

    public static Builder<Object> builder() {
        return new Builder<>();
    }

    public String getFolder() {
        return folder;
    }

    public String getFileName() {
        return fileName;
    }

    public Map<String, String> getHadoopConf() {
        return hadoopConf;
    }

    public ReadStreamFun<T> getReadStreamFun() {
        return readStreamFun;
    }

    /**
     * Reads one file's content.
     */
    public interface ReadStreamFun<T> {
        T read(InputStream in) throws IOException;
    }

    public static final class Builder<T> {
        private String folder;

        private String fileName = ".*";

        private Map<String, String> hadoopConf = new HashMap<>();

        private ReadStreamFun<T> readStreamFun;

        public Builder<T> folder(String value) {
            this.folder = value;
            return this;
        }

        public Builder<T> fileName(String value) {
            this.fileName = value;
            return this;
        }

        public Builder<T> hadoopConf(Map<String, String> value) {
            this.hadoopConf = value == null ? new HashMap<>() : value;
            return this;
        }

        public <R> Builder<R> readStreamFun(ReadStreamFun<R> value) {
            Builder<R> typed = new Builder<>();
            typed.folder = folder;
            typed.fileName = fileName;
            typed.hadoopConf = hadoopConf;
            typed.readStreamFun = value;
            return typed;
        }

        public HdfsParam<T> build() {
            return new HdfsParam<>(this);
        }
    }
}
