package com.huawei.nce.unicollect.plugin.output.an.writer;

import java.io.IOException;

/**
 * Writers emit strings exactly as given. close reports no failure to the caller.
 */
public interface ILegacyCommonWriter {
    /**
     * 写入数据
     *
     * @param collectResult 数据串
     * @throws IOException IOException 数据写入出错
     */
    void writeCollectResult(String collectResult) throws IOException;

    /**
     * 关闭Writer
     */
    void close();
}
