package com.huawei.nce.analyzer.resdiscovery.pub;

import java.util.Collection;

import org.springframework.stereotype.Component;

/**
 * 公开文件的处理接口
 *
 */
@Component
public interface IPubFileHandler {

    /**
     * 执行文件处理入口
     *
     * @param files 待处理文件集合
     */
    void excute(Collection<String> files);
}
