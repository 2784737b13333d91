/*
 * Collects result and message keys used when reporting import outcomes, grouped by the sheet they
 * concern: ME, TP and TL. Apart from SUCCESS and FAIL, each value is a dotted lowercase key rather
 * than display text. A renamed constant therefore keeps its key as long as the value stays the
 * same.
 */
package com.huawei.nce.analyzer.app.sbi.constant;

public class ErrorCode {

    public static final String SUCCESS = "SUCCESS";
    public static final String FAIL = "FAIL";

    /**
     * Keys for the request parameters and for the uploaded file as a whole, as opposed to
     * individual rows.
     */
    public static final String INVALID_LANG = "language.para.is.invalid";
    public static final String INVALID_RESTYPE = "resource.type.is.invalid";

    public static final String INVALID_FILE_NAME = "file.name.is.invalid";
    public static final String INVALID_FILE_PATH = "file.path.is.invalid";
    public static final String READ_FILE_STREAM_ERROR = "read.file.failed";
    public static final String INVALID_FILE = "import.err.invalidfile";
    public static final String IMPORT_TYPE_INVALID = "import.type.invalid";

    /* current sheet ME */
    public static final String ME_NAME_DUPLICATE = "me.name.duplicate";
    /**
     * Several values do not repeat the constant name; for example, ME_LOCATION_INVALID maps to
     * location.name.invalid, so search by value when tracing a key.
     */
    public static final String ME_IP_DUPLICATE = "me.ip.duplicate";
    public static final String ME_NAME_INVALID = "me.name.invalid";
    public static final String ME_IP_INVALID = "me.ip.invalid";
    public static final String ME_ROLE_INVALID = "me.role.invalid";
    public static final String ME_LOCATION_INVALID = "location.name.invalid";
    public static final String ME_MANUFACTURER_INVALID = "manufacturer.name.invalid";
    public static final String ME_PRODUCT_VERSION_INVALID = "product_version.name.invalid";
    public static final String ME_OS_VERSION_INVALID = "os_version.name.invalid";
    /**
     * Unlike its neighbours, this key's text describes an ME import that succeeded with an empty
     * termination point list.
     */
    public static final String OLT_EMPTY_TP = "me.imported.successfully.olt.empty.tp";

    /* current sheet TP */
    public static final String TP_NAME_DUPLICATE = "tp.name.duplicate";
    public static final String TP_NAME_INVALID = "tp.name.invalid";
    public static final String TP_IP_INVALID = "tp.ip.invalid";
    public static final String TP_DESCRIPTION_INVALID = "tp.description.invalid";
    public static final String TP_INDEX_INVALID = "tp.index.invalid";
    public static final String MEMBERTP_NAME_INVALID = "tp.member.invalid";
    public static final String TP_MEMBER_EMPTY = "tp.member.empty";
    public static final String TP_MEMBER_NAME_EXIST = "tp.member.exist";
    public static final String TP_MEMBER_NAME_INVALID = "tp.member.name.invalid";

    /* current sheet TL */
    public static final String TL_NAME_INVALID = "link.name.invalid";
    /**
     * Source and sink keys pair up, one each for the ME name and the TP name.
     */
    public static final String SOURCE_ME_NAME_INVALID = "source.me.name.invalid";
    public static final String SOURCE_TP_NAME_INVALID = "source.tp.name.invalid";
    public static final String SINK_ME_NAME_INVALID = "sink.me.name.invalid";
    public static final String SINK_TP_NAME_INVALID = "sink.tp.name.invalid";

    public static final String SINK_ME_REQUIRED = "sink.me.required";
    /**
     * Existence and conflict keys for links cover the link name, each end ME on its own, both ends
     * together, and the same ME name on both ends.
     */
    public static final String TL_NAME_EXIST = "tl.name.exist";
    public static final String AEND_ME_EXIST = "aend.me.exist";
    public static final String ZEND_ME_EXIST = "zend.me.exist";
    public static final String END_ME_EXIST = "end.conflict";
    public static final String SAME_ME_NAME = "same.me.name";

    /* AEND和ZEND分别对应的ip和ip集合 */
    public static final String AIP_INVALID = "source.ip.invalid";
    public static final String ZIP_INVALID = "sink.ip.invalid";
}
