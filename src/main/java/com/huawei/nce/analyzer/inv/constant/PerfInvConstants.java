/*
 * Integer result codes, paging limits and lowercase SQL fragments for queries over inventory and
 * link tables. INV_TABLE and LINK_TABLE end in an underscore, so they are name prefixes rather
 * than full table names.
 */
package com.huawei.nce.analyzer.inv.constant;

public class PerfInvConstants {

    /**
     * -1 and 0 are the numeric result codes paired with INVALID_INPUT_STR and SUCCESS_STR.
     */
    public static final int INVALID_INPUT = -1;
    public static final String INVALID_INPUT_STR = "Input Invalid";
    public static final int ATTR_TYPE_ID = 0;
    public static final int ATTR_TYPE_NAME = 1;
    public static final String REST_GET_PROPERTIES =
            "/rest/misaRa/svc-sysconfig/v1/model/inventory/res_spec/";

    public static final int ZERO = 0;
    /**
     * DEFAULT_PAGE_SIZE is below MAX_PAGE_SIZE.
     */
    public static final int MAX_PAGE_SIZE = 10000;
    public static final int DEFAULT_PAGE_SIZE = 3000;

    public static final String OPEN_BRACKET = "(";
    public static final String CLOSE_BRACKET = ")";
    /**
     * Keywords end in a space, so "select " + "* " + "from " + INV_TABLE joins without extra
     * separators.
     */
    public static final String SELECT = "select ";
    public static final String FROM = "from ";
    public static final String SELECT_ALL = "* ";
    public static final String INV_TABLE = "tbl_inventory_";
    public static final String LINK_TABLE = "tbl_link_";
    public static final String WHERE = "where ";
    public static final String LIMIT = "limit ";
    public static final String OFFSET = "offset ";
    public static final String COMMA = ", ";
    public static final String RES_SPEC = "r";
    public static final String PROP = "_p";

    public static final int SUCCESS = 0;
    public static final String SUCCESS_STR = "Success";
    public static final int ONE = 1;
    public static final String LEFT_JOIN = " left join ";
    public static final String ON = " on ";
    public static final String DOT = ".";
    public static final String EQUAL = " = ";
    public static final String AND = " and ";
    public static final String OR = " or ";
    public static final String IN = " in ";
    public static final String IN_CONDITION = "IN";
    /**
     * Despite its name, this holds a single space, not an empty string.
     */
    public static final String EMPTY_STRING = " ";

    public static final int RES_INS_ID_INDEX = 1;
    public static final int BEGIN_TIME_INDEX = 2;
    public static final String GREATER_THAN = ">";
    public static final String ORDER_BY = " Order by ";
    public static final String ASC = " ASC ";
    /**
     * The codes are not in list order: deleted is 1 and modified is 2.
     */
    public static final int STATUS_ADDED = 0;
    public static final int STATUS_MODIFIED = 2;
    public static final int STATUS_DELETED = 1;
    public static final String UNDER_SCORE = "_";
    public static final String DESC = "DESC";


}
