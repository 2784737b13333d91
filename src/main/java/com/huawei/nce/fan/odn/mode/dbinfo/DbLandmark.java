/*
 * Defines the landmark column names, including position and address, after the shared resId and
 * name. The getters return a cloned array or a comma-joined SQL field list.
 */
package com.huawei.nce.fan.odn.mode.dbinfo;

import static com.huawei.nce.fan.odn.mode.dbinfo.DbCommon.NAME;
import static com.huawei.nce.fan.odn.mode.dbinfo.DbCommon.RESID;

import org.apache.commons.lang3.StringUtils;

public final class DbLandmark {

    private DbLandmark() {
    }

    public static final String ALIAS = "alias";

    public static final String MAIN_TYPE = "mainType";

    public static final String LONGITUDE = "longitude";

    public static final String LATITUDE = "latitude";

    public static final String ADDRESS = "address";

    /**
     * This order gives "resId,name,alias,mainType,longitude,latitude,address".
     */
    private static final String[] LAND_MARK_COL = {RESID, NAME, ALIAS, MAIN_TYPE, LONGITUDE, LATITUDE, ADDRESS};

    public static String[] getLandmarkCol() {
        return DbLandmark.LAND_MARK_COL.clone();
    }

    public static String getSqlFields() {
        return StringUtils.join(DbLandmark.LAND_MARK_COL, ',');
    }
}
