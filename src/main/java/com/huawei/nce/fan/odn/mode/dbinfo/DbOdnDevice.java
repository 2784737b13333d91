/*
 * Defines the ODN device column names after the shared resId and name. The getters return them as
 * a cloned array or as a comma-joined SQL field list.
 */
package com.huawei.nce.fan.odn.mode.dbinfo;

import static com.huawei.nce.fan.odn.mode.dbinfo.DbCommon.NAME;
import static com.huawei.nce.fan.odn.mode.dbinfo.DbCommon.RESID;

import org.apache.commons.lang3.StringUtils;

public final class DbOdnDevice {

    private DbOdnDevice() {
    }

    public static final String TYPE = "type";

    public static final String MODEL = "model";

    public static final String IS_PRECONNECTOR = "isPreconnector";

    public static final String REF_LAND_MARKID = "refLandMarkId";

    /**
     * The landmark reference is the last column in both outputs.
     */
    private static final String[] ODN_DEV_COL = {RESID, NAME, TYPE, MODEL, IS_PRECONNECTOR, REF_LAND_MARKID};

    public static String[] getOdnDevCol() {
        return DbOdnDevice.ODN_DEV_COL.clone();
    }

    public static String getSqlFields() {
        return StringUtils.join(DbOdnDevice.ODN_DEV_COL, ',');
    }
}
