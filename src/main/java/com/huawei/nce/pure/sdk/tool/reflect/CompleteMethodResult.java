package com.huawei.nce.pure.sdk.tool.reflect;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The result of completing method comments: a return code ("0" success), a message and the result
 * of each file.
 */
@Data
@NoArgsConstructor
public class CompleteMethodResult {
    private String retCode = "0";

    private String message;

    private List<CompleteMethodResultDetail> details = new LinkedList<>();
}
