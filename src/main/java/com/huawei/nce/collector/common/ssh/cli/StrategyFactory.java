/*
 * Creates a RegStrategy for a named pattern and remembers the last one made. Repeated requests for
 * the same name, ignoring case, get the same instance.
 */
package com.huawei.nce.collector.common.ssh.cli;

/**
 * 创建组合模式的工厂类
 * 
 * 
 */
public class StrategyFactory
{
    private IRegStrategy currentStrategy;

    private String currentStrategyName;

    public IRegStrategy createStrategy(String elementName)
    {
        if (null != currentStrategy
            && elementName.equalsIgnoreCase(currentStrategyName))
        {
            return currentStrategy;
        }

        AbstractPattern pattern = PatternFactory.getPattern(elementName);
        if (null == pattern)
        {
            // An unknown name blanks the remembered name and returns null.
            currentStrategyName = "";
            return null;
        }
        currentStrategy = new RegStrategy(pattern);
        currentStrategyName = elementName;

        return currentStrategy;
    }

}
