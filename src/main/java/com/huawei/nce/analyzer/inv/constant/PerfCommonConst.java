/*
 * Shared constants for building query text, CSV file paths and link parameter headers. Most are
 * literals, but the share directory and the two thresholds are read once, when the class is first
 * initialized, from the deploy environment and ConfigMgr. Later configuration changes therefore do
 * not reach these fields in a running process. The nested classes group integer mode codes and
 * link column names.
 */
package com.huawei.nce.analyzer.inv.constant;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.nce.analyzer.inv.util.ConfigMgr;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PerfCommonConst {

    public static final String EMPTY = "";

    public static final String NULL = "NULL";

    public static final String U2000 = "U2000";

    /**
     * Both file path prefixes below are built from this value at class load.
     */
    public static final String MISARA_ADAPTOR_SHARE = DefaultEnvUtil.getAppShareDir();

    /**
     * 0 is the fallback passed to ConfigMgr for both thresholds when the key yields no value.
     */
    public static final int INTERFACE_THRESHOLD = ConfigMgr.getConfigInt("interfaceThreshold", 0);

    public static final int PERF_THRESHOLD = ConfigMgr.getConfigInt("perfInvThreshold", 0);

    public static final String STR_DSRCID = "dsrcID";

    public static final String STR_UUID = "uuid";

    public static final Integer UUID_1004 = 1004;

    public static final Integer DSRCID_1003 = 1003;

    public static final Integer DSRCRESID_1001 = 1001;

    public static final Integer SOLUTIONTYPE_1105 = 1105;

    public static final long ZERO_LONG = 0;

    public static final String SOLUTION_MOBILE = "mobilecarrier";

    public static final String SOLUTION_WAN = "wan";

    /**
     * These operators carry their own surrounding spaces, so "a" + EQUAL_TO + "1" gives "a = 1";
     * NOT_EQUAL_TO has none, so callers must supply them.
     */
    public static final String AND = " AND ";

    public static final String OR = " OR ";

    public static final String PERCENTAGE = "%";

    public static final String EQUAL_TO = " = ";

    public static final String NOT_EQUAL_TO = "!=";

    public static final String IS = " is ";

    public static final String NOT = " not ";

    public static final String LIKE = " LIKE ";

    public static final String NOT_LIKE = " not like ";

    public static final String IN = " IN ";

    public static final String NOT_IN = " NOT IN ";

    public static final String OPENING_BRACKET = " ( ";

    /**
     * Regex that matches "(" with any number of spaces on either side, so it also matches text
     * built with OPENING_BRACKET.
     */
    public static final String OPENING_BRACKET_REGEX = " *\\( *";

    public static final String CLOSING_BRACKET = " ) ";

    public static final String SINGLE_QUOTES = "\'";

    /**
     * Each is a prefix under the share directory: a share directory "/x" gives "/x/Inv_" and
     * "/x/Rel_".
     */
    public static final String FILE_PATH_QUERY_INVENTORY = MISARA_ADAPTOR_SHARE + "/Inv_";

    public static final String FILE_PATH_QUERY_REL_DATA = MISARA_ADAPTOR_SHARE + "/Rel_";

    public static final String UNDERSCORE = "_";

    public static final String CSV_EXN = ".csv";

    public static final String RESOURCE = "r";

    public static final String PROPERTY = "_p";

    public static final String ERROR_CODE = "1";

    /**
     * Declares '/' as the LIKE escape character, so a literal % or _ in a pattern must be written
     * as /% or /_.
     */
    public static final String ESCAPE = " escape '/' ";

    public static final String DISTINCT = " DISTINCT ";

    public static final String COMMONUUID = "commonuuid";

    public static final String DEFAULT_ASC = "ASC";

    public static final String DEFAULT_DESC = "DESC";

    public static final String TABLE_INV = "INV";

    public static final String TABLE_LINK = "LINK";

    public static final String TABLE_MASTER_ALIAS = "master";

    public static final String RSSUUID = "rssUuid";

    public static final String SOLUTION_METRO = "metro";

    public static final int HTTP_INTERNAL_ERROR_CODE = 500;

    public static final String DOT = ".";

    public static final String UPPER = "upper";

    public static final String AS_OPERTOR = " as ";

    /**
     * Both code sets start at 1, so neither class uses 0 as a mode.
     */
    public static class KeyMode {
        public static final int NAME = 1;
        public static final int ID = 2;
    }

    public static class DataMode {
        public static final int ORIGINAL = 1;
        public static final int UUID = 2;
        public static final int LONGID = 3;
        public static final int ORIGINAL_BASE64 = 4;
    }

    public static class LinkParam {
        public static final String DST_UUID = "dst_uuid";
        public static final String SRC_UUID = "src_uuid";
        public static final String DST_TYPE = "dst_type";
        public static final String SERVICET_TYPE = "servicetype";
    }

    /**
     * Order is kept by PARAM_HEAD_LIST, with the destination uuid first.
     */
    private static final String[] PARAM_HEAD_DEFINE = new String[]{LinkParam.DST_UUID,
            LinkParam.SRC_UUID, LinkParam.DST_TYPE, LinkParam.SERVICET_TYPE};

    /**
     * Unmodifiable view backed by the private array; since that array is neither exposed nor
     * changed, the list stays fixed.
     */
    public static final List<String> PARAM_HEAD_LIST = Collections.unmodifiableList(
            Arrays.asList(PARAM_HEAD_DEFINE));

}
