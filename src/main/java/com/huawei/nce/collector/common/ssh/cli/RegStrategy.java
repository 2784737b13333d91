/*
 * A composite of one pattern plus child strategies, tried depth-first. The node's own pattern is
 * tried first, then each child in the order it was added, and the first matched result is
 * returned.
 */
package com.huawei.nce.collector.common.ssh.cli;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 组合模式的接口实现
 * 
 * 
 */
public class RegStrategy implements IRegStrategy
{

    private AbstractPattern strategyPattern;

    private List<IRegStrategy> subList;

    /**
     * The pattern may be null, and then matching relies on the children alone.
     */
    public RegStrategy(AbstractPattern pattern)
    {
        subList = new ArrayList<IRegStrategy>();
        strategyPattern = pattern;
    }

    @Override
    public void setPattern(AbstractPattern pattern)
    {
        strategyPattern = pattern;

    }

    @Override
    public AbstractPattern getPattern()
    {

        return strategyPattern;
    }

    @Override
    public void addSubStrategy(IRegStrategy strategy)
    {
        if (null == strategy)
        {
            return;
        }

        // The list is recreated if it is absent, so adding a non-null strategy always lands in a
        // list.
        if (null == subList)
        {
            subList = new ArrayList<IRegStrategy>();
        }

        subList.add(strategy);

    }

    @Override
    public List<IRegStrategy> getSubStrategy()
    {

        return subList;
    }

    @Override
    public IMatchResult match(String srcString)
    {
        IMatchResult result = null;

        if (null != strategyPattern)
        {
            result = strategyPattern.match(srcString);
            // A non-matching result from the node's own pattern is not returned; the search moves
            // on to the children.
            if (null != result && result.isMatched())
            {
                return result;
            }
        }

        if (CollectionUtils.isNotEmpty(subList))
        {

            for (IRegStrategy strategy : subList)
            {
                if (null == strategy)
                {
                    continue;
                }
                result = strategy.match(srcString);
                if (null != result && result.isMatched())
                {
                    return result;
                }

            }
        }
        // When nothing matches, a new failure with code -1 is returned, so failure codes from the
        // tried patterns are not passed on.
        return new PatternMatchResult(false, -1);
    }
}
