/*
 * Base for the logical operators. It keeps an ordered list of sub-patterns, and AndOption and
 * OROption combine that list in their match method.
 */
package com.huawei.nce.collector.common.ssh.cli;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractOption
{

    protected List<AbstractPattern> patternList;

    public AbstractOption()
    {
        patternList = new ArrayList<AbstractPattern>();
    }

    /**
     * 向组合模型中添加子模型
     * @param subPattern AbstractPattern
     */
    public void addSubPattern(AbstractPattern subPattern)
    {
        // Null sub-patterns are dropped here, so the list holds no null entries unless the list
        // returned by getSubPatternList is changed directly.
        if (null == subPattern || null == patternList)
        {
            return;
        }
        patternList.add(subPattern);
    }

    /**
     * 获取子模型列表
     * @return
     */
    public List<AbstractPattern> getSubPatternList()
    {
        return patternList;
    }

    abstract IMatchResult match(String sourceMsg)
        throws MatchException;
}
