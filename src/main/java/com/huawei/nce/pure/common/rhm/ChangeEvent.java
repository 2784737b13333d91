package com.huawei.nce.pure.common.rhm;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A resource change notice: the resource id and uuid, its NE, its type and the NE's IP address.
 */
@Data
@NoArgsConstructor
public class ChangeEvent {
    private String id;

    private String uuid;

    private String neId;

    private String typeId;

    private String ipAddress;
}
