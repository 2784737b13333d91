/*
 * Holds the length of one parsed parameter together with its text; Lombok adds accessors.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel;

import lombok.Data;

@Data
public class DynamicParseResult {

    private int perParaLen;

    private String parseStr;

    /**
     * The no-arg form starts with length 0 and an empty, non-null string.
     */
    public DynamicParseResult() {
        perParaLen = 0;
        parseStr = "";
    }

    public DynamicParseResult(int perParaLen, String parseStr) {
        this.perParaLen = perParaLen;
        this.parseStr = parseStr;
    }
}
