/*
 * Carries an entity query result: a result type, the entities and a count. With getters only, the
 * three constructors set every field once.
 */
package com.huawei.nce.anlymodelcbb.model.core.application.dto;

import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NonNull;

@Getter
public class EntityDataDto<T extends Measurable> {
    @NonNull
    private String resultType;
    @NonNull
    private List<T> entities;

    @NonNull
    private Long totalNum;

    /**
     * 创建空结果
     */
    public EntityDataDto() {
        // Empty results get a fresh ArrayList and a count of zero rather than nulls.
        this.resultType = "";
        this.entities = new ArrayList<>();
        this.totalNum = 0L;
    }

    /**
     * 创建指定结果类型的空结果
     *
     * @param resultType 结果类型
     */
    public EntityDataDto(String resultType) {
        this.resultType = resultType;
        this.entities = new ArrayList<>();
        this.totalNum = 0L;
    }

    /**
     * 创建结果
     *
     * @param resultType 结果类型
     * @param entities 实体列表
     * @param totalNum 总数
     */
    public EntityDataDto(String resultType, List<T> entities, Long totalNum) {
        this.resultType = resultType;
        // The list is stored by reference, not copied, so changes the caller makes afterward show
        // through getEntities.
        this.entities = entities;
        this.totalNum = totalNum;
    }
}
