/*
 * Maps a data model to an output file. It holds the model name, the file name, Chinese and English
 * header arrays, and the FieldParseConfig for that model's fields. The header arrays are copied on
 * the way in and out, so callers never share them. The nested FieldParseConfig is shared by
 * reference.
 */
package com.huawei.nce.unicollect.plugin.output.an.model;

/**
 * define the file mapper configuration information
 */
public class OutputFileMapperConfig {
    private String model;
    private String fileName;
    private String[] zhHeader;
    private String[] enHeader;
    private FieldParseConfig fieldParseConfig;

    public OutputFileMapperConfig() {
    }

    public String[] getZhHeader() {
        // Returns an empty array when unset, so callers can iterate without a null check.
        return this.zhHeader != null ? this.zhHeader.clone() : new String[0];
    }

    public void setZhHeader(String[] zhHeader) {
        // A null argument is ignored, which keeps the previous headers.
        if (zhHeader != null) {
            this.zhHeader = zhHeader.clone();
        }

    }

    public String[] getEnHeader() {
        return this.enHeader != null ? this.enHeader.clone() : new String[0];
    }

    public void setEnHeader(String[] enHeader) {
        if (enHeader != null) {
            this.enHeader = enHeader.clone();
        }

    }

    public String getModel() {
        return this.model;
    }

    public String getFileName() {
        return this.fileName;
    }

    public FieldParseConfig getFieldParseConfig() {
        return this.fieldParseConfig;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFieldParseConfig(FieldParseConfig fieldParseConfig) {
        this.fieldParseConfig = fieldParseConfig;
    }

}
