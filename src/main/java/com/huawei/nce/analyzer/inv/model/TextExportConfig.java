/*
 * Settings for exporting records to text files: output format, target directory, file-name
 * pattern, writer name, a compression setting and limits on file size and record count. The
 * constructor sets only the directory and the writer; the other fields stay null or 0 until their
 * setters run. The compression setting is a String rather than a boolean, and neither limit is
 * checked, so what 0 or a negative value means is left to the code that reads this object.
 */
package com.huawei.nce.analyzer.inv.model;

/**
 * 文件导出配置项
 *
 */
public class TextExportConfig {

    private String format;

    private String directory;

    private String fileNameFormat;

    private String fileWriter;

    private String compressed;

    private int maxFileSize;

    private int maxFileRecordCount;

    /**
     * Directory comes first and writer second; both are Strings, so swapped arguments still
     * compile.
     */
    public TextExportConfig(String directory, String fileWriter) {
        this.directory = directory;
        this.fileWriter = fileWriter;
    }

    public String getFormat() {
        return format;
    }

    public String getDirectory() {
        return directory;
    }

    public String getFileNameFormat() {
        return fileNameFormat;
    }

    public String getFileWriter() {
        return fileWriter;
    }

    public String getCompressed() {
        return compressed;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public int getMaxFileRecordCount() {
        return maxFileRecordCount;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setFileNameFormat(String fileNameFormat) {
        this.fileNameFormat = fileNameFormat;
    }

    public void setFileWriter(String fileWriter) {
        this.fileWriter = fileWriter;
    }

    public void setCompressed(String compressed) {
        this.compressed = compressed;
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public void setMaxFileRecordCount(int maxFileRecordCount) {
        this.maxFileRecordCount = maxFileRecordCount;
    }
}
