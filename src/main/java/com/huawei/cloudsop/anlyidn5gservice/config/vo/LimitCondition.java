/*
 * Paging window of a zero-based start offset and a row count, with Lombok accessors, builder and
 * constructors.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.vo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class LimitCondition {
    private int startIndex;
    private int count;
}
