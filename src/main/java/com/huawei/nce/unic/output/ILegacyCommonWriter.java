package com.huawei.nce.unic.output;

import java.io.IOException;

/**
 * 每个采集结果文件的写入器
 */
public interface ILegacyCommonWriter {
    /**
     * 写采集结果
     *
     * @param content 写入的内容
     */
    void writeCollectResult(String content) throws IOException;

    /**
     * 写完成后关闭文件
     */
    void close();
}
