/*
 * Defines the ODN link column names after resId; there is no name column. The getters give a
 * cloned array or a comma-joined SQL field list.
 */
package com.huawei.nce.fan.odn.mode.dbinfo;

import static com.huawei.nce.fan.odn.mode.dbinfo.DbCommon.RESID;

import org.apache.commons.lang3.StringUtils;

public final class DbOdnLink {

    private DbOdnLink() {
    }

    public static final String NATIVE_ID = "nativeId";

    public static final String LINK_TYPE = "linkType";

    public static final String FIBER_TYPE = "fiberType";

    public static final String REF_SUB_NET_ID = "refSubNetId";

    /**
     * The joined form is "resId,nativeId,linkType,fiberType,refSubNetId".
     */
    private static final String[] ODN_LINK_COL = {RESID, NATIVE_ID, LINK_TYPE, FIBER_TYPE, REF_SUB_NET_ID};

    public static String[] getOdnLinkCol() {
        return DbOdnLink.ODN_LINK_COL.clone();
    }

    public static String getSqlFields() {
        return StringUtils.join(DbOdnLink.ODN_LINK_COL, ',');
    }
}
