package com.huawei.nce.pure.sdk.tool.reflect;

import java.util.LinkedList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A public method as described in its comment: name, parameters, return type and exceptions.
 */
@Data
@NoArgsConstructor
public class MethodModel {
    private String name;

    private List<String> parameters = new LinkedList<>();

    private String returnType;

    private List<String> exceptions = new LinkedList<>();
}
