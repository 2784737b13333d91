/*
 * Column names and a separator shared by the other column classes.
 */
package com.huawei.nce.fan.odn.mode.dbinfo;

public final class DbCommon {

    private DbCommon() {
    }

    public static final String RESID = "resId";

    public static final String NAME = "name";

    public static final String INDEX_TOPO_ID_SEP = "|";
}
