package com.huawei.nce.collector.common.ssh.cli;

import java.util.List;

/**
 * 组合模式的接口
 * 
 * 
 */
public interface IRegStrategy
{
    /**
     * 设置解析的组合模型表达式
     * 
     * @param pattern
     *            AbstractPattern
     */
    void setPattern(AbstractPattern pattern);

    /**
     * 获取组合模型的表达式
     * 
     * @return AbstractPattern
     */
    AbstractPattern getPattern();

    /**
     * 添加子模型到组合模型中
     * 
     * @param strategy
     *            IRegStrategy
     */
    void addSubStrategy(IRegStrategy strategy);

    /**
     * 获取子模型
     * 
     * @return List<IRegStrategy>
     */
    List<IRegStrategy> getSubStrategy();

    /**
     * 使用自身模型及所有子模型解析字符串
     * 
     * @param srcString
     *            String
     * @return IMatchResult
     */
    IMatchResult match(String srcString);
}
