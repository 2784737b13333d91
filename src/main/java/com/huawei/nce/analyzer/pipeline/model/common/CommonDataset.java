/*
 * A named dataset with an optional description and a set of schema entries. The constructor starts
 * the schema as an empty HashSet, so getSchema is not null unless setSchema later replaces it with
 * null.
 */
package com.huawei.nce.analyzer.pipeline.model.common;

import java.util.HashSet;
import java.util.Set;

/**
 * Description:CommonDataset
 */
public class CommonDataset {

    /**
     * dataset unique id
     */
    protected String name;

    /**
     * user define description
     */
    protected String description;

    /**
     * schema details
     */
    protected Set<CommonDatasetSchema> schema;

    public CommonDataset(String name) {
        this.name = name;
        // The initial capacity of 16 only sizes the table; the set is still empty, and duplicate
        // entries are dropped according to the entries' own equality.
        schema = new HashSet<>(16);
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Set<CommonDatasetSchema> getSchema() {
        return schema;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSchema(Set<CommonDatasetSchema> schema) {
        this.schema = schema;
    }
}
