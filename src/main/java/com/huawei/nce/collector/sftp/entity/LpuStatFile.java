package com.huawei.nce.collector.sftp.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok generates the getters, setters, builder, no-argument and all-argument constructors, and
 * toString for the three fields.
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class LpuStatFile {
    private String newName;

    private long modifyTime;

    private String filePath;
}
