/*
 * Describes one collect script entry: a required name, a script language type and a script path.
 * Lombok generates a builder and constructors, while getters and setters are written out by hand.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.NonNull;

/**
 * json格式文件中的采集项信息
 *
 */
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class CollectScriptItem {
    /**
     * 采集项名称
     */
    @NonNull
    private String name;
    /**
     * 采集脚本的语言类型
     */
    private String langType;
    /**
     * 采集脚本所在路径
     */
    private String scriptPath;

    public void setName(@NonNull String name) {
        if (name == null) {
            throw new NullPointerException("name is marked non-null but is null");
        } else {
            this.name = name;
        }
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public void setScriptPath(String scriptPath) {
        this.scriptPath = scriptPath;
    }

    @NonNull
    public String getName() {
        return this.name;
    }

    public String getLangType() {
        return this.langType;
    }

    public String getScriptPath() {
        return this.scriptPath;
    }
}
