package com.huawei.nce.anlymodelcbb.model.core.application.dto;

import lombok.Getter;
import lombok.NonNull;

/**
 参数名称        参数描述
 app            采集应用ID。
 solution       解决方案。
 queryObject    采集对象。
 resourceType   资源类型。
 */
@Getter
public class InvTypeDto {
    /**
     * 采集应用ID
     */
    private String app;

    /**
     * 解决方案
     */
    @NonNull
    private String solution;

    /**
     * 采集对象
     */
    @NonNull
    private String queryObject;

    /**
     * 资源类型
     */
    @NonNull
    private String resourceType;

    /**
     * 构造函数
     * @param app                   采集应用ID
     * @param solution              解决方案
     * @param queryObject           采集对象
     * @param resourceType          资源类型
     */
    public InvTypeDto(String app, @NonNull String solution, @NonNull String queryObject, @NonNull String resourceType) {
        // Lombok null-checks the three @NonNull parameters and throws NullPointerException before
        // any field is set. Only app may be null.
        this.app = app;
        this.solution = solution;
        this.queryObject = queryObject;
        this.resourceType = resourceType;
    }
}
