/*
 * Interface of a network element; the no-argument constructor starts both ids at 0, not null.
 */
package com.misara.srv.monitorinstance.db.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 文件介绍：网元接口对象
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class IfInfo {
    private Long neId = 0L;

    private Long interfaceId = 0L;

    private String interfaceName;
}
