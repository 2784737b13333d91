/*
 * Names the app, solution and entity classes that an entity read or save works with; build()
 * requires app and solution.
 */
package com.huawei.nce.anlymodelcbb.model.core.application.dto;

import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.CapId;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;

@Getter
@Builder
public class EntityTypeDto {
    @NonNull
    private String app;

    @NonNull
    private String solution;

    /**
     * Because it defaults to null while marked NonNull, build() throws NullPointerException unless
     * objectClazz is set.
     */
    @NonNull
    @Builder.Default
    private Class<? extends Measurable> objectClazz = null;

    @Builder.Default
    @NonNull
    private String resourceType = "";

    @Builder.Default
    private List<Class<?>> memberObjectClazzs = null;

    @Builder.Default
    private List<CapId> objectCapIds = null;
}
