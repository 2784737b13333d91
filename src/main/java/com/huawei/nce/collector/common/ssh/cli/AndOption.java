/*
 * Succeeds only if every sub-pattern matches. It tests them in list order and stops at the first
 * miss, returning that sub-pattern's own result.
 */
package com.huawei.nce.collector.common.ssh.cli;

/**
 * "与"运算模型
 * 
 * 
 */
public class AndOption extends AbstractOption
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
            // A null sub-result counts as a failure with code -1.
            if (null == result)
            {
                return new PatternMatchResult(false, -1);
            }
            else if (!result.isMatched())
            {
                return result;
            }
        }
        // This line is also reached with an empty list, so no sub-patterns means success with code
        // 0.
        return new PatternMatchResult(true, 0);
    }

}
