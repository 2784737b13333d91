/*
 * Holds shared string keys and integer type codes as compile-time constants, grouped into nested
 * holder classes; top-level and COL_ values are upper-case column-style names, while most nested
 * keys use lower-case or camel-case spellings. Several holders define the same text under separate
 * constants, such as "resId" in AI, RSS and SCAN and "res_ins_id" in Anly and DM, so editing one
 * constant does not change the others.
 */
package com.huawei.nce.anly.inv.cbb;

public final class Constant {
    public static final String COL_BEGIN_TIME = "BEGIN_TIME";
    public static final String COL_END_TIME = "END_TIME";
    public static final String COL_UPDATE_TIME = "UPDATE_TIME";
    public static final String COL_STATUS = "STATUS";
    
    /**
     * RES_ID and RESID hold different spellings, "res_id" and "resId"; a lookup using one does not
     * match a key stored under the other.
     */
    public static final class AI {
        public static final String RES_ID = "res_id";
        public static final String RESID = "resId";
    }
    
    public static final class RSS {
        public static final String NATIVEID = "nativeId";
        public static final String RESID = "resId";
    }
    
    public static final class SCAN {
        public static final String RESID = "resId";
    }

    /**
     * The INV_DATATYPE codes are not contiguous: 7, 8, 11 to 13 and 16 are not used, so a new code
     * cannot be taken as one more than the last.
     */
    public static final class Anly {
        public static final String COMMONUUID = "commonuuid";

        public static final String RES_INS_ID = "res_ins_id";

        // IpAddress 类型数据定义
        public static final int INV_DATATYPE_IP = 0;

        // IpxAddress 类型数据定义
        public static final int INV_DATATYPE_IPX = 1;

        // macAddress 类型数据定义
        public static final int INV_DATATYPE_MAC = 2;

        // NsapAddress 类型数据定义
        public static final int INV_DATATYPE_NSAP = 3;

        // ObjectIdentifier 类型数据定义
        public static final int INV_DATATYPE_ID = 4;

        // OIDentify 类型数据定义
        public static final int INV_DATATYPE_OID = 5;

        // OctetString 类型数据定义
        public static final int INV_DATATYPE_STRING = 6;

        // long 类型数据定义
        public static final int INV_DATATYPE_INTEGER = 9;

        // big long 类型数据定义
        public static final int INV_DATATYPE_BIGINTEGER = 10;

        // double 类型数据定义
        public static final int INV_DATATYPE_FLOAT64 = 14;

        // password 类型数据定义
        public static final int INV_DATATYPE_PASSWORD = 15;

        public static final int INV_DATATYPE_CALENDAR = 17;

        /**
         * A length of 255 kept beside the type codes but not one of them; no shown INV_DATATYPE
         * code has this value.
         */
        public static final int DEFAULT_VARCHAR_LENGTH = 255;
    }

    public static final class DM {
        public static final String RES_INS_ID = "res_ins_id";

        public static final String RSSUUID = "rssUuid";
    }

    /**
     * The COL_ keys hold upper-case values, while the last three use camel-case, so the two groups
     * are not interchangeable spellings of one key.
     */
    public static final class Relation {
        public static final String COL_SRC_RES_ID = "SRCRESID";
        public static final String COL_DST_RES_ID = "DSTRESID";
        public static final String COL_SRC_UUID = "SRC_UUID";
        public static final String COL_DST_UUID = "DST_UUID";
        public static final String COL_DST_RES_TYPE = "DST_RESTYPE";
        public static final String COL_SERVICE_TYPE = "SERVICETYPE";
        public static final String COL_RELATION = "RELATION";
        public static final String COL_D_SRC_ID = "DSRCID";
        public static final String COL_KEY_ID = "KEY_ID";

        public static final String SRC_RES_TYPE = "srcResType";
        public static final String DST_RES_TYPE = "dstResType";
        public static final String DST_ALIAS_RES_NAME = "aliasResName";
    }
}
