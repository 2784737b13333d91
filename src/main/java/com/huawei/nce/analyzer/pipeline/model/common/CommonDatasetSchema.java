package com.huawei.nce.analyzer.pipeline.model.common;

import java.util.Objects;

/**
 * Description:CommonDatasetSchema, one column of a dataset by name. Columns are equal by name, so
 * a dataset holds each name once.
 */
public class CommonDatasetSchema {
    private final String name;

    public CommonDatasetSchema(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommonDatasetSchema)) {
            return false;
        }
        return Objects.equals(name, ((CommonDatasetSchema) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
