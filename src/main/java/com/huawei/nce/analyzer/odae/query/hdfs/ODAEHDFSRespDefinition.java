package com.huawei.nce.analyzer.odae.query.hdfs;

/**
 * ODAEHDFSRespDefinition structure: one field of the dataset's file layout
 */
public class ODAEHDFSRespDefinition {
    private String name;

    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
