/*
 * Groups a log buffer, result string, parameter value and parameter length into one object; Lombok
 * generates accessors and an all-fields constructor.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class DynamicParaFunctionParam {
    /**
     * 一个TLV结构。
     */
    private LogBuff buff;
    /**
     * 解析结果。
     */
    private String res;
    /**
     * 参数值。
     */
    private Integer paraVal;
    /**
     * 参数长度。
     */
    private Integer pduParaLen;
}
