package com.huawei.nce.anlymodellib.model.base;

import lombok.Getter;
import lombok.NonNull;

/**
 * 对象类型
 */
public class ObjectType {
    /**
     * 所属APP
     */
    @Getter
    private String app = null;

    /**
     * 所属工程目录
     */
    @NonNull
    @Getter
    private String solution = null;

    /**
     * 对象的类
     */
    @NonNull
    @Getter
    private Class<?> objectClazz = null;

    /**
     * 对象类型
     */
    @NonNull
    @Getter
    private String resourceType = null;

    /**
     * Instantiates a new Object type.
     *
     * @param app          the app
     * @param solution     the solution
     * @param objectClazz  the object class
     * @param resourceType the resourceType
     */
    public ObjectType(String app,
               @NonNull String solution,
               @NonNull Class<?> objectClazz,
               @NonNull String resourceType) {
        // Lombok checks the solution, objectClazz and resourceType parameters, so a null there
        // throws NullPointerException. Only app may be null.
        this.app = app;
        this.solution = solution;
        this.objectClazz = objectClazz;
        this.resourceType = resourceType;
    }
}
