/*
 * Lists outcome codes for template operations, and each constant carries a message key under
 * "network.ingestion.template" that getValue returns. The constants cover general success and
 * failure, template count and name conflicts, guards on deleting or using a template, and import
 * validation. All import keys share the ".import." segment.
 */
package com.huawei.nce.tools.networkdataingestionservice.common.errorcode;

public enum EnumTemplateErrorCode {
    SUCCESS("network.ingestion.template.success"),
    FAIL("network.ingestion.template.fail"),
    TEMPLATE_NUM_OVER_MAXIMUM("network.ingestion.template.overmaximum"),
    TEMPLATE_NOT_EXIST("network.ingestion.template.notexist"),
    TEMPLATE_NAME_EXIST("network.ingestion.template.nameexist"),
    TEMPLATE_GROUP_NOT_EXIST("network.ingestion.template.groupnotexist"),
    COLLECT_ITEM_EMPTY("network.ingestion.template.collectitemempty"),
    BASE_TEMPLATE_EMPTY("network.ingestion.template.basetemplateempty"),
    CREATE_TEMPLATE_EMPTY("network.ingestion.template.templateempty"),
    /**
     * Constant names and their keys differ here: CANNOT_DELETE_TEMLPATE carries "issystemtemplate"
     * and TEMPLATE_HAVE_EXIST carries "existrunningtask". Search by key string when tracing a
     * message back to its constant.
     */
    CANNOT_DELETE_TEMLPATE("network.ingestion.template.issystemtemplate"),
    TEMPLATE_HAVE_EXIST("network.ingestion.template.existrunningtask"),
    TEMPLATE_HAVE_USING("network.ingestion.template.existusingtask"),
    /**
     * The import constants cover the file itself (fetching it, its content, name and size), the
     * template name and description, translations, parameter presence, values and length, JSON
     * form, and collect items and their groups.
     */
    TEMPLATE_IMPORT_GET_FILE_FAILED("network.ingestion.template.import.getfilefailed"),
    TEMPLATE_IMPORT_GET_CONTENT_FAILED("network.ingestion.template.import.getcontentfailed"),
    TEMPLATE_IMPORT_INVALID_FILE_NAME("network.ingestion.template.import.invalidfilename"),
    TEMPLATE_IMPORT_FILE_SIZE_OVER("network.ingestion.template.import.filesizeover"),
    TEMPLATE_IMPORT_INVALID_TEMPLATE_NAME("network.ingestion.template.import.invalidtemplatename"),
    TEMPLATE_IMPORT_INVALID_TEMPLATE_DES("network.ingestion.template.import.invalidtemplatedes"),
    TEMPLATE_IMPORT_NO_INTERNATIONALIZATION("network.ingestion.template.import.nointernationalization"),
    TEMPLATE_IMPORT_PARAM_NOT_EXIST("network.ingestion.template.import.paramnotexist"),
    TEMPLATE_IMPORT_INVALID_PARAM_VALUE("network.ingestion.template.import.invalidparamvalue"),
    TEMPLATE_IMPORT_PARAM_VALUE_EXCEEDS_LEN("network.ingestion.template.import.paramvalexceedslen"),
    TEMPLATE_IMPORT_NO_PARAM_CONFIGURED("network.ingestion.template.import.noparamconfigured"),
    TEMPLATE_IMPORT_PARAM_INCORRECT_CONFIGURED("network.ingestion.template.import.paramincorrectconfigured"),
    TEMPLATE_IMPORT_INVALID_JSON("network.ingestion.template.import.invalidjson"),
    TEMPLATE_IMPORT_ITEMNOTEXIST_OR_GROUPERROR("network.ingestion.template.import.itemnotexistorgrouperror"),
    TEMPLATE_IMPORT_ITEM_GROUP_ERROR("network.ingestion.template.import.itemgrouperror");
    private String value;

    EnumTemplateErrorCode(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
