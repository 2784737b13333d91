/*
 * Holds the fixed strings the parser uses as path and key separators and as names for data-map
 * entries, headers, the initialize parameter and extended data.
 */
package com.huawei.nce.collector.parser.octelemetry.constant;

public final class OcParserConstants {

    public static final String SLASH = "/";

    public static final String UNDERSCORE = "_";

    public static final String HYPHEN = "-";

    public static final String TIME_ID = "time_id";

    public static final String RES_ID = "res_id";

    public static final String PERIOD = "period";

    public static final String DATASET_NAME = "datasetName";

    public static final String COMPONENT_NAME = "component_name";

    public static final String RESPONSE_KEY = "name";

    private OcParserConstants() {
    }
}
