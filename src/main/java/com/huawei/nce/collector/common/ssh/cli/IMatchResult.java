package com.huawei.nce.collector.common.ssh.cli;

import java.util.List;

/**
 * Outcome of one pattern evaluation. getResult may return null when no groups were captured.
 */
public interface IMatchResult
{
    /**
     * 获取静态编码
     * 
     * @return 静态编码
     */
    int getResultCode();

    /**
     * 获取表达式解析的结果
     * 
     * @return 解析结果
     */
    List<String> getResult();

    /**
     * 是否匹配成功
     * 
     * @return true：匹配成功;false：失败
     */
    boolean isMatched();

    /**
     * 设置静态编码
     * 
     * @param resultCode
     *            静态编码
     */
    void setResultCode(int resultCode);
}
