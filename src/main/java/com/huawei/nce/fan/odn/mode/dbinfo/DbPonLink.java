/*
 * Defines the PON link column names. Each of the A and Z ends has an id, a native id and a type,
 * and a link reference and a confidence follow. The getters return a cloned array or a
 * comma-joined SQL field list.
 */
package com.huawei.nce.fan.odn.mode.dbinfo;

import static com.huawei.nce.fan.odn.mode.dbinfo.DbCommon.RESID;

import org.apache.commons.lang3.StringUtils;

public final class DbPonLink {

    private DbPonLink() {
    }

    public static final String REF_AENDID = "refAEndId";

    public static final String REF_AEND_NATIVE_ID = "refAEndNativeId";

    public static final String REF_ZEND_ID = "refZEndId";

    public static final String REF_ZEND_NATIVE_ID = "refZEndNativeId";

    public static final String ATYPE = "aType";

    public static final String ZTYPE = "zType";

    public static final String REF_LINK_ID = "refLinkId";

    public static final String CONFIDENCE = "confidence";

    /**
     * The ids and native ids of both ends come before the two types, so the array order differs
     * from the constant order.
     */
    private static final String[] PON_LINK_COL = {
            RESID, REF_AENDID, REF_AEND_NATIVE_ID, REF_ZEND_ID, REF_ZEND_NATIVE_ID, ATYPE, ZTYPE, REF_LINK_ID,
            CONFIDENCE};
    public static String[] getPonLinkCol() {
        return DbPonLink.PON_LINK_COL.clone();
    }

    public static String getSqlFields() {
        return StringUtils.join(DbPonLink.PON_LINK_COL, ',');
    }
}
