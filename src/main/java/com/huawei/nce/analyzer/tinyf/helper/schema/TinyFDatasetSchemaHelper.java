/*
 * Non-instantiable holder for the timestamp field name constant, time_id.
 */
package com.huawei.nce.analyzer.tinyf.helper.schema;

public final class TinyFDatasetSchemaHelper {
    public static final String TIMESTAMP_FIELD_NAME = "time_id";

    private TinyFDatasetSchemaHelper() {

    }
}
