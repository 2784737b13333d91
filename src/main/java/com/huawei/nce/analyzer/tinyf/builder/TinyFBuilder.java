/*
 * Abstract base that keeps one raw context per key in a case-insensitive map; subclasses fill the
 * map in build and empty it in clear.
 */
package com.huawei.nce.analyzer.tinyf.builder;

import com.huawei.nce.analyzer.tinyf.model.raw.TinyFSolutionRawContext;

import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.map.CaseInsensitiveMap;

/**
 * TinyF语法树构造的基类
 */
public abstract class TinyFBuilder {
    /**
     * TinyF文件对应的语法树
     */
    protected Map<String, TinyFSolutionRawContext> rawContext = new CaseInsensitiveMap<>();

    /**
     * 构造TinyF语法树
     *
     * @param rootPath TinyF文件根路径
     * @param types 资源类型
     */
    public abstract void build(String rootPath, Map<String, Set<Class<?>>> types);

    /**
     * 清除
     */
    public abstract void clear();

    /**
     * TinyF文件对应的语法树
     *
     * @return 语法树
     */
    public Map<String, TinyFSolutionRawContext> getRawContext() {
        // Returns the live map, not a copy.
        return rawContext;
    }

    public void setRawContext(Map<String, TinyFSolutionRawContext> rawContext) {
        // A map set here replaces the case-insensitive one, so lookups then follow the new map's
        // key rules.
        this.rawContext = rawContext;
    }
}
