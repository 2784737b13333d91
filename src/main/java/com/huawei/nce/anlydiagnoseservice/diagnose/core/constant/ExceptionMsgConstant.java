package com.huawei.nce.anlydiagnoseservice.diagnose.core.constant;

/**
 * 
 * 异常消息常量
 *
 */
public interface ExceptionMsgConstant {
    /**
     * PARSE_DIAGNOSE_RULE_FILE_ERROR_MESSAGE
     */
    String PARSE_DIAGNOSE_RULE_FILE_ERROR_MESSAGE = "PARSE_DIAGNOSE_RULE_FILE_ERROR_MESSAGE";

    /**
     * PARSE_XML_FILE_ERROR_MESSAGE
     */
    String PARSE_XML_FILE_ERROR_MESSAGE = "PARSE_XML_FILE_ERROR_MESSAGE";

    /**
     * QUERY_BY_ISSUE_ERROR_MESSAGE
     */
    String QUERY_BY_ISSUE_ERROR_MESSAGE = "issue type has not registered";

    /**
     * LOAD_DIAGNOSE_RULE_FILES_ERROR_MESSAGE
     */
    String LOAD_DIAGNOSE_RULE_FILES_ERROR_MESSAGE = "LOAD_DIAGNOSE_RULE_FILES_ERROR_MESSAGE";

    /**
     * KNOWLEDGE_TYPE_HAS_REGISTERED_MESSAGE
     */
    String KNOWLEDGE_TYPE_HAS_REGISTERED_MESSAGE = "knowledge type has registered";

    /**
     * ISSUE_TYPE_HAS_REGISTERED_MESSAGE
     */
    String ISSUE_TYPE_HAS_REGISTERED_MESSAGE = "issue type has registered";

    /**
     * QUERY_IFIT_DATA_FAILED
     */
    String QUERY_IFIT_DATA_FAILED = "query ifit data failed";

    /**
     * PARSE_DIAGNOSE_INPUT_ERROR_MESSAGE
     */
    String PARSE_DIAGNOSE_INPUT_ERROR_MESSAGE = "PARSE_DIAGNOSE_INPUT_ERROR_MESSAGE";

    /**
     * COLLECT_DATA_FAILED
     */
    String COLLECT_DATA_FAILED = "COLLECT_DATA_FAILED";

    /**
     * EXECUTE_DIAGNOSE_RULE_FAILED
     */
    String EXECUTE_DIAGNOSE_RULE_FAILED = "EXECUTE_DIAGNOSE_RULE_FAILED";

    /**
     * MODELS_NOT_PREPARED
     */
    String MODELS_NOT_PREPARED = "MODELS_NOT_PREPARED";

    /**
     * TASK_FAILED
     */
    String TASK_FAILED = "TASK_FAILED";

    /**
     * SYSTEM_REBOOT
     */
    String SYSTEM_REBOOT = "SYSTEM_REBOOT";
}
