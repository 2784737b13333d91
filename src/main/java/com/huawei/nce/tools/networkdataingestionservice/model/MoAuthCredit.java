/*
 * Pairs a resource id with an access id. Lombok adds a two-argument constructor in field order
 * (resId, accessId), setters and toString.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Collect Auth Credit
 *
 */

@Getter
@Setter
@AllArgsConstructor
@ToString
public class MoAuthCredit {
    String resId;
    String accessId;

    public String getResId() {
        return this.resId;
    }

    public String getAccessId() {
        return this.accessId;
    }
}
