package com.huawei.nce.anlymodelcbb.model.core.domain.repository;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NonNull;

/**
 * 实体类型
 **/
@Data
@AllArgsConstructor
public class EntityType {
    /**
     * 应用名称
     */
    @NonNull
    private String app = null;
    /**
     * 解决方案名称
     */
    @NonNull
    private String solution = null;
    /**
     * 描述Entity的Class
     */
    @NonNull
    private Class<?> objectClazz = null;
    /**
     * 用于区分同一个objectClazz下不同的资源类型。
     */
    @NonNull
    private String resourceType = null;
}
