/*
 * A PeriodicDataConfig preset for traffic collection, with module name Traffic, file name traffic,
 * default MIB value -1/-1 and data type TRAFFIC.
 */
package com.huawei.unic.ip.model;

public class PeriodicTrafficConfig extends PeriodicDataConfig {
    private static final String DEFAULT_MIB_VALUE = "-1/-1";

    private static final String MODULE_NAME = "Traffic";

    private static final String FILE_NAME = "traffic";

    public PeriodicTrafficConfig() {
        this.moduleName = MODULE_NAME;
        this.fileName = FILE_NAME;
        this.defaultMibValue = DEFAULT_MIB_VALUE;
        this.setDataType(DataType.TRAFFIC);
    }
}
