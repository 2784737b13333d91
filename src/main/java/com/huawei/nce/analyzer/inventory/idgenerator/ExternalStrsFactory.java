/*
 * Builds and splits $-separated external keys whose first item is the resource type given at
 * construction, e.g. type NE with ids x and y gives NE$x$y.
 */
package com.huawei.nce.analyzer.inventory.idgenerator;

import java.util.Collection;
import java.util.StringJoiner;
import java.util.regex.Pattern;

import javax.validation.constraints.NotEmpty;

import lombok.NonNull;

/**
 * 外部key项工厂
 *
 */
public class ExternalStrsFactory {
    private static String splitFlag = "$";

    private final String resourceType;

    public ExternalStrsFactory(@NonNull String resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * 解析出外部唯一名称
     * @param extenalIdsStr 外部名称
     * @return 解析后
     */
    public String[] parseExternalIds(String extenalIdsStr) {
        // Pattern.quote is needed because $ is a regex anchor; limit -1 keeps trailing empty
        // items, so NE$x$ gives NE, x and an empty string.
        return extenalIdsStr.split(Pattern.quote(splitFlag), -1);
    }

    /**
     * 获取最后一个项
     * @param extenalIdsStr 外部名称
     * @return 解析后
     */
    public String getLastExternalId(String extenalIdsStr) {
        // With no $ the whole string comes back; an id that itself contains $ splits into extra
        // items.
        String[] extenalIds = extenalIdsStr.split(Pattern.quote(splitFlag), -1);
        return extenalIds[extenalIds.length - 1];
    }

    /**
     * 获取外部唯一名称
     * @param extenalIds 需要拼接的值
     * @return 外部唯一名称
     */
    public String getKey(@NotEmpty Collection<String> extenalIds) {
        StringJoiner stringJoiner = new StringJoiner(splitFlag);
        stringJoiner.add(resourceType);
        for (String extenalId: extenalIds) {
            stringJoiner.add(extenalId);
        }
        return stringJoiner.toString();
    }
}
