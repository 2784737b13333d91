package com.huawei.nce.collector.common.ssh.cli;

/**
 * 解析表达式的抽象类
 * 
 */
public abstract class AbstractPattern
{

    /**
     * 解析成功的情况下，返回给客户端的静态编码
     */
    int successCode;

    /**
     * 解析失败的情况下，返回给客户端的静态编码
     */
    int failedCode;

    /**
     * 表达式的id
     */
    String patternName;

    /**
     * 构造函数
     * 
     * @param patternName
     *            表达式的id
     * @param successCode
     *            返回给的客户端的静态编码（成功的情况下）
     * @param failedCode
     *            返回给客户端的静态编码（失败的情况下）
     */
    public AbstractPattern(String patternName, int successCode, int failedCode)
    {
        // The codes are stored as given. ComplexPattern always passes 0 for success and -1 for
        // failure.
        this.successCode = successCode;
        this.failedCode = failedCode;
        this.patternName = patternName;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        // This name is the key under which PatternFactory registers and looks up the pattern.
        return patternName;
    }

    /**
     * @param apatternName the name to set
     */
    public void setName(String apatternName)
    {
        // Renaming after registration does not move the entry in the PatternFactory registry,
        // which still holds the old key.
        patternName = apatternName;
    }

    /**
     * @return the success code
     */
    public int getSucceedCode()
    {
        return successCode;
    }

    /**
     * @param asuccessCode the success code to set
     */
    public void setSucceedCode(int asuccessCode)
    {
        successCode = asuccessCode;
    }

    /**
     * @return the failed code
     */
    public int getFailCode()
    {
        return failedCode;
    }

    /**
     * @param afailedCode the failed code to set
     */
    public void setFailCode(int afailedCode)
    {
        failedCode = afailedCode;
    }

    /**
     * Package-private so that only this package evaluates patterns. Results carry successCode or
     * failedCode as their result code.
     */
    abstract IMatchResult match(String sourceMsg);
}
