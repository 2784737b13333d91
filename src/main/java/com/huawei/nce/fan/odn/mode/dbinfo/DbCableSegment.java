/*
 * Defines the column names of cable segment records, reusing resId and name from DbCommon. One
 * private ordered array feeds two getters: a cloned array of names, or a comma-joined field list
 * for SQL.
 */
package com.huawei.nce.fan.odn.mode.dbinfo;

import static com.huawei.nce.fan.odn.mode.dbinfo.DbCommon.NAME;
import static com.huawei.nce.fan.odn.mode.dbinfo.DbCommon.RESID;

import org.apache.commons.lang3.StringUtils;

public final class DbCableSegment {

    private DbCableSegment() {
    }

    public static final String ALIAS = "alias";

    public static final String FIBERTYPE = "fiberType";

    public static final String LENGTH = "length";

    public static final String ATTENUATION = "attenuation";

    public static final String MODEL = "model";

    public static final String VENDOR = "vendor";

    public static final String CABLE_SN = "cableSn";

    public static final String SEGMENT_TYPE = "segmentType";

    /**
     * This order fixes the output of both getters, e.g.
     * "resId,name,alias,fiberType,...,segmentType".
     */
    private static final String[] CABLESEGMENTS_COL = {RESID, NAME, ALIAS, FIBERTYPE, LENGTH, ATTENUATION,
            MODEL, VENDOR, CABLE_SN, SEGMENT_TYPE};

    /**
     * Returns a copy, so callers can change it without altering the shared array.
     */
    public static String[] getCablesegmentsCol() {
        return DbCableSegment.CABLESEGMENTS_COL.clone();
    }

    public static String getSqlFields() {
        return StringUtils.join(DbCableSegment.CABLESEGMENTS_COL, ',');
    }
}
