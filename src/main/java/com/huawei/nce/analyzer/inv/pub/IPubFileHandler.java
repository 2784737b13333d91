package com.huawei.nce.analyzer.inv.pub;

import java.util.Collection;
import java.util.Map;

/**
 * <pre>
 * 公共文件处理接口类
 * </pre>
 *
 */
public interface IPubFileHandler {
    /**
     * 调用该接口对文件列表进行新增处理
     *
     * @param fileList 文件路径名列表
     */
    default void executeAdd(Collection<String> fileList) {

    }

    /**
     * 老版本文件表存在的文件路径名与新版本文件表不同, 文件更新, 调用该接口对更新的文件进行处理
     *
     * @param fileList 文件路径名列表
     */
    default void executeUpdate(Collection<String> fileList) {

    }

    /**
     * 老版本文件表存在的文件路径名未在新版本文件表中出现, 文件删除, 调用该接口对删除的文件进行处理
     *
     * @param fileList 文件路径名列表
     */
    default void executeDel(Collection<String> fileList) {

    }

    /**
     * 处理前初始化接口, 比如jar包需要关闭
     *
     * @param fileList 文件路径名与文件详情的映射
     */
    void execute(Map<String, String> fileList);

    /**
     * 处理前初始化接口, 比如jar包需要关闭
     */
    default void executeDelAll() {

    }
}
