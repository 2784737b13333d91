/*
 * Carries an Inv query result built through its builder; unset fields default to an empty type, an
 * empty item list and zero.
 */
package com.huawei.nce.anlymodelcbb.model.core.application.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class InvDataDto {

    @Builder.Default
    private String resultType = "";

    @Builder.Default
    private List<Map<String, Object>> items = new ArrayList<>();

    @Builder.Default
    private Long totalNum = 0L;
}
