package com.huawei.nce.collector.common.ssh.cli;

import java.util.List;

/**
 * 
 * 存储解析结果的类
 * 
 */
public class PatternMatchResult implements IMatchResult
{
    /**
     * 解析是否成功
     */
    private boolean isMathed;

    /**
     * 解析表达式的匹配值列表
     */
    private List<String> resultList;

    /**
     * 结果的静态编码
     */
    private int resultCode;

    /**
     * 构造函数
     *
     * @param isMathed
     *            解析是否成功
     * @param resultCode
     *            结果的静态编码
     */
    public PatternMatchResult(boolean isMathed, int resultCode)
    {
        // The match list starts as null. Callers must check it before use.
        this.isMathed = isMathed;
        resultList = null;
        this.resultCode = resultCode;
    }

    @Override
    public int getResultCode()
    {
        return resultCode;
    }

    @Override
    public List<String> getResult()
    {
        return resultList;
    }

    @Override
    public boolean isMatched()
    {
        return isMathed;
    }

    @Override
    public void setResultCode(int resultCode)
    {
        this.resultCode = resultCode;
    }

    /**
     * @param aresultList
     *            the resultList to set
     */
    public void setResult(List<String> aresultList)
    {
        resultList = aresultList;
    }

    /**
     * @param isMatched
     *            the isMathed to set
     */
    public void setIsMatched(boolean isMatched)
    {
        isMathed = isMatched;
    }

    /**
     * 构造函数
     *
     * @param isMathed
     *            解析是否成功
     * @param resultList
     *            匹配值列表
     * @param resultCode
     *            结果的静态编码
     */
    PatternMatchResult(boolean isMathed, List<String> resultList,
                              int resultCode)
    {
        this.isMathed = isMathed;
        this.resultList = resultList;
        this.resultCode = resultCode;
    }

}
