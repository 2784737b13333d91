package com.huawei.nce.anlymodellib.support.query;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NonNull;

/**
 * LIMIT定义[起始位置，数据条数]
 *
  */
@AllArgsConstructor
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class Limit {
    // 分页参数，起始页索引
    @NonNull
    private Integer startIndex = null;

    // 分页参数，获取数据条数
    @NonNull
    private Integer count = null;
}
