/*
 * String error codes. SUCCESS and FAIL are plain status words, DATA_CHECK_ERROR is readable text,
 * and the rest are dotted or underscored keys. The keys vary in case and spelling, such as brApp
 * versus brapp and Exsit, so any lookup that matches them must use each string exactly as written
 * here.
 */
package com.huawei.nce.analyzer.app.util;

/**
 * 错误码<br/>
 *
 */
public class ErrorCode {
    /**
     * 请求成功<br/>
     */
    public static final String SUCCESS = "success";

    /**
     * 请求失败<br/>
     */
    public static final String FAIL = "fail";

    /**
     * 数据校验错误<br/>
     */
    public static final String DATA_CHECK_ERROR = "Data check error";

    /**
     * 参数校验错误<br/>
     */
    public static final String BAD_PARAM = "brApp_bad_param";

    /**
     * 资源名称已存在 <br/>
     */
    public static final String BRAPP_RESOURCE_NAME_EXIST = "brApp.res.name.exist";

    /**
     * 资源IP已存在<br/>
     */
    public static final String BRAPP_RESOURCE_IP_CONFLICT = "brApp.res.ip.conflict";

    /**
     * 资源序列号已存在<br/>
     */
    public static final String BRAPP_RESOURCE_SERIALNUMBER_CONFLICT = "brApp.res.serialnumber.conflict";

    /**
     * 站点不存在<br/>
     */
    public static final String BRAPP_RESOURCE_SITE_NOTEXIST = "brApp.res.site.notexist";

    /**
     * 控制器不存在<br/>
     */
    public static final String BRAPP_RESOURCE_CTRL_NOTEXIST = "brApp.res.ctrl.notexist";

    /**
     * 网络设备不存在<br/>
     */
    public static final String BRAPP_RESOURCE_NCD_NOTEXIST = "brApp.res.ncd.notexist";

    /**
     * 资源不存在 <br/>
     */
    public static final String BRAPP_RESOURCE_NOTEXIST = "brApp.Resource.Not.Exsit";

    /**
     * 资源被删除到回收站不能再被删除<br/>
     */
    public static final String BRAPP_RESOURCE_IN_RECYELEBIN = "brApp.Resource.In.Recyelebin";

    /**
     * 资源更新冲突 <br/>
     */
    public static final String BRAPP_UPDATE_RESOURCE_EXIST = "brApp.Resource.update.exist";

    /**
     * 无效的语言环境<br/>
     */
    public static final String INVALID_LANG = "brApp.language.para.is.invalid";

    /**
     * 无效的资源类型<br/>
     */
    public static final String INVALID_RESTYPE = "brApp.resource.type.is.invalid";

    /**
     * 无效的文件名称<br/>
     */
    public static final String INVALID_FILE_NAME = "brApp.file.name.is.invalid";

    /**
     * 无效的文件路径<br/>
     */
    public static final String INVALID_FILE_PATH = "brApp.file.path.is.invalid";

    /**
     * 读取文本文件的数据流错误<br/>
     */
    public static final String READ_FILE_STREAM_ERROR = "brApp.read.file.failed";

    /**
     * 文件不存在或无权限<br/>
     */
    public static final String INVALID_FILE = "brapp.import.err.invalidfile";

    /**
     * 导入的管理域内容跟文件中不一致<br/>
     */
    public static final String TENANT_IMPORT_ERR = "brapp.import.err.tenantsite.fail";

    /**
     * 网元不存在<br/>
     */
    public static final String BRAPP_RESOURCE_ME_NOTEXIST = "brApp.res.me.notexist";

    /**
     * This code uses the same brApp.res. prefix as the other resource codes above.
     */
    public static final String BRAPP_ME_CONNECT_NCD = "brApp.res.me.connect.ncd";
}
