package com.misara.app.monitorinstance.pon.importing;

/**
 * PON实例导入校验的提示信息键
 */
public class FileImportConstants {

    /*
     * IP为空或者格式错误
     */
    static final String IP_IS_NULL_OR_ERROR = "monitorinstance.importdetail.pon.check.importdata.devIPError";

    /*
     * IP重复
     */
    static final String IP_IS_DUPLICATE = "monitorinstance.importdetail.pon.check.importdata.devIPDuplicateError";

    /*
     * 名称为空或者格式错误
     */
    static final String NAME_IS_NULL_OR_ERROR = "monitorinstance.importdetail.pon.check.importdata.devNameError";

    /*
     * 成功描述
     */
    static final String NORMAL_ANALY_END_DES ="monitorinstance.importdetail.pon.check.importdata.general.description";
    
    /**
     * 采集方式为空或者错误
     */
    static final String COLLECTOR_TYPE_IS_NULL_OR_ERROR = "monitorinstance.importdetail.pon.check.importdata.collectTypeError";

}
