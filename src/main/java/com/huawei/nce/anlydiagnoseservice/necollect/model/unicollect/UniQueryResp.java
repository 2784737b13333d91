/*
 * Holds the list of content entries returned by a query; Lombok @Data generates the accessors.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect;

import lombok.Data;

import java.util.List;

@Data
public class UniQueryResp {
    private List<UniQueryRespContent> respContents;
}
