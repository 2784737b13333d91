/*
 * Matches a message against a named combination of sub-patterns. It hands the work to an OR or AND
 * option, then stamps its own result codes onto the outcome. The constructor fixes the success
 * code at 0 and the failure code at -1 until the setters change them.
 */
package com.huawei.nce.collector.common.ssh.cli;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import org.apache.commons.lang3.StringUtils;

/**
 * 复合表达式
 * 
 * 
 */
public class ComplexPattern extends AbstractPattern
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ComplexPattern.class);

    private AbstractOption option;

    public ComplexPattern(String patternName, AbstractOption option)
    {
        super(patternName, 0, -1);
        this.option = option;
    }

    /**
     * 设置表达式的模型，可以是“或”或“与”
     * 
     * @param option
     *            AbstractOption
     */

    public void setOption(AbstractOption option)
    {
        // A null option is ignored, so the option set before stays in place.
        if (null == option)
        {
            return;
        }

        this.option = option;
    }

    @Override
    public IMatchResult match(String sourceMsg)
    {
        // An empty or null message, or a missing option, fails at once with the failure code.
        if (!StringUtils.isEmpty(sourceMsg) && null != option)
        {
            try
            {
                IMatchResult result = option.match(sourceMsg);
                if (result == null)
                {
                    return null;
                }

                // For AND, the returned object can be the failing sub-pattern's own result, so its
                // code is overwritten here with this pattern's code.
                if (option instanceof AndOption)
                {
                    // 如果是“与”的逻辑运算，则需要所有的Result为true，才能成功
                    if (result.isMatched())
                    {
                        result.setResultCode(successCode);
                    }
                    else
                    {
                        result.setResultCode(failedCode);
                    }
                    return result;
                }
                else if (option instanceof OROption)
                {
                    // 如果是“或”的逻辑运算，则只需要一个匹配成功，即返回true
                    if (!result.isMatched())
                    {
                        // For OR, a matched result keeps the code of the sub-pattern that matched,
                        // and only a miss gets this pattern's failure code.
                        result.setResultCode(failedCode);
                    }
                    return result;
                }

                return result;
            }
            catch (MatchException e)
            {
                // The abstract option match declares MatchException; here it is logged and turned
                // into a failure result.
                LOGGER.error("regex match error", e);
                return new PatternMatchResult(false, failedCode);
            }
        }
        return new PatternMatchResult(false, failedCode);
    }

    /**
     * @return the option
     */
    public AbstractOption getOption()
    {
        return option;
    }
}
