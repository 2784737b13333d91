/*
 * Lombok data holder pairing a dynamic parameter's type code with its length.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel;

import lombok.Data;

@Data
public class DynaParam {
    /**
     * 参数的类型，包括基本型、字符串型、和文本型。
     */
    private int usParamType;
    /**
     * 参数的长度。
     */
    private int usParamLen;
}
