/*
 * Lombok data class holding a start and end index; the all-field constructor takes the start
 * first, then the end.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 配置文本中需要染色的一段：起止字符索引。JSON字段名与北向的ColorIndexBlock一致。
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ColorInterval {
    private int startIndex;

    private int endIndex;
}
