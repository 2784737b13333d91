/*
 * Holds one row of a show-info CSV file, as filled by AlarmShowInfoParser.
 */
package com.huawei.nce.analyzer.alarmmgmt.parser;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AlarmShowInfo {
    private String solution;
    private String resourceType;
    private String showKey;
    private String propertyNames;
}
