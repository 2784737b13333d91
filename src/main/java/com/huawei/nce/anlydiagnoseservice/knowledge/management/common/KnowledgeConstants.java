/*
 * Shared request field names, upload limits and the slice file suffix for knowledge model
 * handling; MAX_UPLOAD_FILE_SIZE works out to 2097152 bytes.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.common;

/**
 * KPI异常与问题根因推荐常量类
 **/
public final class KnowledgeConstants {
    public static final String REQUEST_FIELD_MODEL_NAME = "modelName";
    
    public static final String REQUEST_FIELD_FEATURE_ID = "featureId";
    
    public static final String REQUEST_FIELD_DESCRIPTION = "description";
    
    // 模型文件上传大小限制为2M
    public static final int MAX_UPLOAD_FILE_SIZE = 2 * 1024 * 1024;
    
    // 模型文件上传缓存大小
    public static final int UPLOAD_BUFF_SIZE_THRESHOLD = 10;
    
    public static final String SLICE_FILE_SUFFIX = ".dat";
    
    private KnowledgeConstants() {
    
    }
}
