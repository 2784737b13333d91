/*
 * Wraps one regular expression and matches it anywhere in a message. It returns the whole match
 * and every capture group as a string list, together with the configured success or failure code.
 * An expression that fails to compile leaves the pattern null, and after that every match reports
 * failure.
 */
package com.huawei.nce.collector.common.ssh.cli;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang3.StringUtils;

/**
 * 简单的字符串比较类
 * 
 * 
 */
public class SimplePattern extends AbstractPattern
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SimplePattern.class);

    /**
     * 正则表达式对象
     */
    private Pattern pattern;
    private String sourceString;

    public SimplePattern(String patternName, String patternStr,
                         int successCode, int failedCode)
    {
        super(patternName, successCode, failedCode);
        try
        {
            sourceString = patternStr;
            // The flags are separate bits, so adding them is the same as OR-ing them. Matching
            // ignores case, ^ and $ work per line, and dot also matches line breaks.
            pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE
                + Pattern.MULTILINE + Pattern.DOTALL);
        }
        catch (PatternSyntaxException ex)
        {
            LOGGER.error("pattern {} compile error", new Object[] {patternStr, ex});
            pattern = null;
        }
    }

    public void setSourceString(String patternStr)
    {
        try
        {
            sourceString = patternStr;
            // Recompiles with MULTILINE and DOTALL only, so a pattern set here matches
            // case-sensitively.
            pattern = Pattern
                .compile(patternStr, Pattern.MULTILINE + Pattern.DOTALL);
        }
        catch (PatternSyntaxException ex)
        {
            LOGGER.error("pattern {} compile error", new Object[] {patternStr, ex});
            pattern = null;
        }
    }

    @Override
    public IMatchResult match(String sourceMsg)
    {
        // 正则表达式编译失败时视为不匹配
        if (StringUtils.isEmpty(sourceMsg) || null == pattern)
        {
            return new PatternMatchResult(false, failedCode);
        }

        Matcher match = pattern.matcher(sourceMsg);

        // find looks for the first match anywhere in the text; the whole message does not have to
        // match.
        if (!match.find())
        {
            return new PatternMatchResult(false, failedCode);
        }
        List<String> resultList = new ArrayList<String>(1);

        int count = match.groupCount();

        // Index 0 is the whole match, followed by each capture group, and groups that took no part
        // add null. Example: (\w+)@(\w+) on "login user@host" gives [user@host, user, host].
        for (int i = 0; i <= count; i++)
        {

            resultList.add(match.group(i));
        }

        return new PatternMatchResult(true, resultList, successCode);
    }

    public String getSourceString()
    {
        return sourceString;
    }

}
