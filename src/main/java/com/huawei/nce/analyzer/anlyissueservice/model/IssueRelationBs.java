/*
 * Pairs an issue id with a maximum recovery time.
 */
package com.huawei.nce.analyzer.anlyissueservice.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 问题关联的基站信息dto
 */
@Getter
@Setter
public class IssueRelationBs {
        private String issueId;

        /**
         * Defaults to zero when never set.
         */
        private long maxRecoverTime;
}
