package com.huawei.nce.tools.networkdataingestionservice.util.paramvalidate;

/**
 * Title: Parameter regexs
 * 常用的参数正则表达式 
 */
public final class ParamRegexs {

    /**
     * UUID16正则
     */
    public static final String UUID_REGEX = "[a-fA-F0-9]{32}";
    
    /**
     * UDUID36正则
     */
    public static final String NEID_REGEX = "^[a-fA-F0-9-]{36}$";
    
    /**
     * 数字正则
     */
    public static final String NUMS_REGEX = "^[0-9-]{1,32}$";
    
    /**
     * 路径正则
     */
    public static final String PATH_REGEX = "^/([A-Za-z0-9._#:-]+/?){1,255}$";
    
    /**
     * 网元id列表正则，最多3000个网元id
     */
    public static final String ARRAY_NEIDS = "\\["
                                                + "(\"[a-fA-F0-9-]{36}\",){0,2999}"
                                              + "(\"[a-fA-F0-9-]{36}\")?\\]";

    /**
     * 禁止构造器
     */
    private ParamRegexs() {
    }

}
