package com.huawei.nce.tncollect.output;

import java.io.IOException;

/**
 * Only writeCollectResult throws IOException. close declares no checked exception.
 */
public interface ILegacyCommonWriter {
    /**
     * 采集结果填充到cache
     *
     * @param collInfo 采集信息
     * @throws IOException io ex
     */
    void writeCollectResult(String collInfo) throws IOException;

    /**
     * 关闭outputStream
     *
     */
    void close();
}
