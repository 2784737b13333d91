/*
 * Collects the fixed English messages for diagnosis failures: parsing rule or XML files, loading
 * rule files, registering a knowledge or issue type twice, querying an issue type that is not
 * registered, and querying iFit data.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.constant;

/**
 * 异常信息常量类
 */
public final class ExceptionMsgConstant {
    // 异常常量
    public static final String PARSE_DIAGNOSE_RULE_FILE_ERROR_MESSAGE = "parse diagnose rule file failed";
    public static final String PARSE_XML_FILE_ERROR_MESSAGE = "parse xml file failed";
    public static final String QUERY_BY_ISSUE_ERROR_MESSAGE = "issue type has not registered";
    public static final String LOAD_DIAGNOSE_RULE_FILES_ERROR_MESSAGE = "load diagnose rules file failed";
    public static final String KNOWLEDGE_TYPE_HAS_REGISTERED_MESSAGE = "knowledge type has registered";
    public static final String ISSUE_TYPE_HAS_REGISTERED_MESSAGE = "issue type has registered";
    public static final String QUERY_IFIT_DATA_FAILED = "query ifit data failed";
}
