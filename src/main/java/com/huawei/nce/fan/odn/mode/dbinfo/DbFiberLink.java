/*
 * Defines the fiber link column names. The A and Z ends each get a type, native id and id,
 * followed by cable tree and confidence. The getters expose the ordered array as a clone or as a
 * comma-joined SQL field list.
 */
package com.huawei.nce.fan.odn.mode.dbinfo;

import static com.huawei.nce.fan.odn.mode.dbinfo.DbCommon.RESID;

import org.apache.commons.lang3.StringUtils;

public final class DbFiberLink {

    private DbFiberLink() {
    }

    public static final String A_ODN_TYPE = "aODNType";

    public static final String A_ODN_NATIVE_ID = "aODNNativeId";

    public static final String A_ODN_ID = "aODNId";

    public static final String Z_ODN_TYPE = "zODNType";

    public static final String Z_ODN_NATIVE_ID = "zODNNativeId";

    public static final String Z_ODN_ID = "zODNId";

    public static final String CABLE_TREE = "cableTree";

    public static final String CONFIDENCE = "confidence";

    /**
     * Only resId comes from DbCommon; there is no name column here.
     */
    private static final String[] FIBER_COL = {
            RESID, A_ODN_TYPE, A_ODN_NATIVE_ID, A_ODN_ID, Z_ODN_TYPE, Z_ODN_NATIVE_ID,
            Z_ODN_ID, CABLE_TREE, CONFIDENCE};

    /**
     * A clone protects the shared array from callers.
     */
    public static String[] getFiberLinkCol() {
        return DbFiberLink.FIBER_COL.clone();
    }

    public static String getSqlFields() {
        return StringUtils.join(DbFiberLink.FIBER_COL, ',');
    }
}
