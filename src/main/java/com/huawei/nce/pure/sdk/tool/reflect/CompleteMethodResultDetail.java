package com.huawei.nce.pure.sdk.tool.reflect;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The result of completing the method comments of one file.
 */
@Data
@NoArgsConstructor
public class CompleteMethodResultDetail {
    private String fileName;

    private String classPath;

    private String retCode;

    private String message;
}
