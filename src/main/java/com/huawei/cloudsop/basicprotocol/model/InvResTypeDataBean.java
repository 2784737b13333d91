/*
 * Lombok bean listing the SupportResTypes offered under one domain id.
 */
package com.huawei.cloudsop.basicprotocol.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class InvResTypeDataBean {
    private String domainId;

    private List<SupportResTypes> supportResTypes;
}
