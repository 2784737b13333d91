/*
 * Returns the first sub-pattern result that matches, testing in list order. Null results count as
 * misses.
 */
package com.huawei.nce.collector.common.ssh.cli;

/**
 * “或”运算模型
 * 
 * 
 */
public class OROption extends AbstractOption
{

    @Override
    public IMatchResult match(String sourceMsg)
    {
        IMatchResult result;

        if (null == patternList)
        {
            return new PatternMatchResult(false, -1);
        }

        for (AbstractPattern pattern : patternList)
        {
            if (null == pattern)
            {
                continue;
            }

            result = pattern.match(sourceMsg);
            if (null != result && result.isMatched())
            {
                return result;
            }
        }

        // An empty list or no match gives a fresh failure with code -1, so the failure codes of
        // the sub-patterns are not passed on.
        return new PatternMatchResult(false, -1);
    }

}
