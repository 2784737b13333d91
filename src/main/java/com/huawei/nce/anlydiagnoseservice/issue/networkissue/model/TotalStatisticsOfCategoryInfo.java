/*
 * Pairs a category name with its total count, with Lombok-generated accessors and toString.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@ToString
@Setter
public class TotalStatisticsOfCategoryInfo {

    private String category;

    private Long totalNum;

}
