/*
 * Defines the splitter column names. They line up with Splitter's fields, including the holding
 * device and landmark references. The getters return a cloned array or a comma-joined SQL field
 * list.
 */
package com.huawei.nce.fan.odn.mode.dbinfo;

import static com.huawei.nce.fan.odn.mode.dbinfo.DbCommon.NAME;
import static com.huawei.nce.fan.odn.mode.dbinfo.DbCommon.RESID;

import org.apache.commons.lang3.StringUtils;

public final class DbSpliter {

    private DbSpliter() {
    }

    public static final String RATIO = "ratio";

    public static final String LAYER = "layer";

    public static final String SPLITTER_ID = "splitterId";

    public static final String SPLITTER_TYPE = "splitterType";

    public static final String UNEVEN_SPLIT_RATIO = "unevenSplitRatio";

    public static final String REF_HOLD_ODNDEVICEID = "refHoldODNDeviceId";

    public static final String REF_LANDMARKID = "refLandMarkId";

    /**
     * resId and name come first, and the two references come last.
     */
    private static final String[] SPLITTER_COL = {
            RESID, NAME, RATIO, LAYER, SPLITTER_ID, SPLITTER_TYPE,
            UNEVEN_SPLIT_RATIO, REF_HOLD_ODNDEVICEID, REF_LANDMARKID};

    /**
     * A clone keeps callers from changing the shared array.
     */
    public static String[] getSplitterCol() {
        return DbSpliter.SPLITTER_COL.clone();
    }

    public static String getSqlFields() {
        return StringUtils.join(DbSpliter.SPLITTER_COL, ',');
    }
}
