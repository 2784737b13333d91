/*
 * Lombok bean carrying a resource FDN id with an Integer total count.
 */
package com.huawei.cloudsop.basicprotocol.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ExceptAmout {
    private String resFdnid;

    private Integer total;
}
