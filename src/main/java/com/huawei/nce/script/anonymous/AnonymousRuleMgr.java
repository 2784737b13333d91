/*
 * Masks sensitive values in collected command output, using per-vendor regex rules read once from
 * an XML file on the classpath. The single instance is built lazily through a holder class and
 * fills a map from lowercased vendor to lowercased command name to rule. anonymousMsg picks the
 * rule whose name occurs in the command, or else the vendor's "common" rule. anonymousbyRegexs
 * then replaces the last capture group of every regex match with a fixed mask.
 */
package com.huawei.nce.script.anonymous;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.xml.XmlUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * AnonymousRuleMgr
 *
 */
public final class AnonymousRuleMgr
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AnonymousRuleMgr.class);

    private static final String CONFIG_FILE_NAME = "anonymousRulesCfg.xml";

    /**
     * Every masked value is replaced by this same string, whatever the mode.
     */
    private static final String COMMON_HIDDEN_KEY = "**********";

    /**
     * 脱敏哈希表
     */
    private final Map<String, HashMap<String, AnonymousCmd>> mapAnonymousRules = new HashMap<>();

    /**
     * 私有化的构造函数，实现单例的类都需要私有化构造函数
     */
    private AnonymousRuleMgr()
    {
        // Rules are loaded only here, so the rule map does not change after the instance is
        // created.
        loadConfig();
    }

    /**
     * 单例的内部类
     *
     */
    private static class Singleton
    {
        /**
         * The holder class is initialised on the first getInstance call, and JVM class
         * initialisation makes that construction happen once.
         */
        private static AnonymousRuleMgr instance = new AnonymousRuleMgr();
    }

    /**
     * 单例获取对象
     *
     * @return AnonymousRuleMgr
     */
    public static AnonymousRuleMgr getInstance()
    {
        return Singleton.instance;
    }

    /**
     * 加载脱敏配置
     */
    private void loadConfig()
    {
        // Resolves to config/CommConfig/anonymousRulesCfg.xml, read through this class's class
        // loader.
        String path = String.format(Locale.ENGLISH, "%s/%s/%s", "config", "CommConfig", CONFIG_FILE_NAME);

        AnonymousRules anonymousRules = XmlUtil.loadXml(AnonymousRules.class,
                getClass().getClassLoader().getResourceAsStream(path));

        // A null parse result is logged in initKeyMap and leaves the map empty, and with an empty
        // map every message is returned unchanged.
        initKeyMap(anonymousRules);
    }

    /**
     * 初始化config
     *
     * @param anonymousRules 需要初始化的规则
     */
    private void initKeyMap(AnonymousRules anonymousRules)
    {
        if (null == anonymousRules)
        {
            LOGGER.error("PwdKeys is null.");
            return;
        }

        List<AnonymousRule> anonymousRulesList = anonymousRules.getAnonymousRulesList();

        if (null == anonymousRulesList || anonymousRulesList.isEmpty())
        {
            LOGGER.error("anonymousRulesList is empty.");
            return;
        }

        for (AnonymousRule anonymousRule : anonymousRulesList)
        {
            String vendor = anonymousRule.getVendor();
            List<AnonymousCmd> commandList = anonymousRule.getCommandList();

            // Incomplete rules are skipped. A later rule whose vendor matches an earlier one
            // ignoring case replaces it at the put below.
            boolean isAnonymousRuleEmpty = StringUtils.isEmpty(vendor) || null == commandList || commandList.isEmpty();
            if (isAnonymousRuleEmpty)
            {
                LOGGER.error("vendor or commandList is empty.");
                continue;
            }

            HashMap<String, AnonymousCmd> mapCommand = new HashMap<>();
            for (AnonymousCmd command : commandList)
            {
                String commandName = command.getName();
                List<String> regexItemList = command.getRegexItemList();
                String anonymousMode = command.getAnonymousMode();

                boolean isCommandEmpty = StringUtils.isEmpty(commandName) || StringUtils.isEmpty(anonymousMode)
                        || null == regexItemList || regexItemList.isEmpty();
                if (isCommandEmpty)
                {
                    LOGGER.error("command, anonymousMode or regexItemList is empty.");
                    continue;
                }

                // Names are lowercased so that matching against the lowercased command ignores
                // case; a duplicate name overwrites the earlier command.
                mapCommand.put(commandName.toLowerCase(Locale.ENGLISH), command);
            }

            // A vendor whose commands were all invalid still gets an empty map, which anonymousMsg
            // treats as having no rules.
            mapAnonymousRules.put(vendor.toLowerCase(Locale.ENGLISH), mapCommand);
        }
    }

    /**
     * 脱敏接口主要函数
     *
     * @param paraCmd 命令
     * @param vendor 厂家
     * @param msg 消息
     * @return String
     */
    public String anonymousMsg(String paraCmd, String vendor, String msg)
    {
        String cmd = paraCmd;

        if (null == cmd)
        {
            // A null command becomes empty, and since stored names are non-empty, no name can
            // match it, so only the vendor's "common" rule can apply.
            cmd = "";
        }

        if (StringUtils.isEmpty(msg) || StringUtils.isEmpty(vendor))
        {
            //无需脱敏
            LOGGER.error("msg or vendor is empty.");
            return msg;
        }

        AnonymousCmd command;
        HashMap<String, AnonymousCmd> ruleMap = mapAnonymousRules.get(vendor.toLowerCase(Locale.ENGLISH));
        if (null == ruleMap || ruleMap.isEmpty())
        {
            LOGGER.error("ruleMap is empty.");
            return msg;
        }

        //判断命令与配文现在的命令相同 ，仅支持包含方式
        command = null;
        // The first stored name found inside the command wins. HashMap order is unspecified, so
        // when several names match, which one is used is not fixed. Otherwise the "common" rule is
        // used, or no rule when the vendor has none.
        for (Map.Entry<String, AnonymousCmd> entry : ruleMap.entrySet())
        {
            String entryKey = entry.getKey();
            if (cmd.toLowerCase(Locale.ENGLISH).contains(entryKey))
            {
                command = entry.getValue();
                break;
            }
            else
            {
                command = ruleMap.get("common");
            }
        }

        return anonymousbyRegexs(msg, command);
    }

    /**
     * 使用正则来进行脱敏
     *
     * @param paraMsg 参数信息
     * @param command 命令
     * @return String
     */
    private String anonymousbyRegexs(String paraMsg, AnonymousCmd command)
    {
        String msg = paraMsg;
        if (null == command)
        {
            return msg;
        }

        List<String> regexItemList = command.getRegexItemList();
        if (null == regexItemList)
        {
            return msg;
        }

        for (String regex : regexItemList)
        {
            // Compiled on every call and matched case-insensitively.
            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(msg);
            while (matcher.find())
            {
                // The masked text is the last capturing group, or the whole match when the regex
                // has no groups. For example, "password (\S+)" on "password abc" turns it into
                // "password **********".
                int len = matcher.groupCount();
                String key = matcher.group(0);
                String data = matcher.group(len);

                //替换子串
                msg = msg.replace(key, key.replace(data, anonymousbymode(command.getAnonymousMode(), data)));
            }
        }

        return msg;
    }

    /**
     * 脱敏具体实现
     *
     * @param mode 模式
     * @param msg 消息
     *
     * @return String
     */
    private String anonymousbymode(String mode, String msg)
    {
        // Every mode, including unknown ones, returns the same fixed mask, so neither the length
        // nor the content of the value survives.
        if (StringUtils.isEmpty(mode) || "common".equalsIgnoreCase(mode))
        {
            return COMMON_HIDDEN_KEY;
        }
        else if ("Hash".equalsIgnoreCase(mode))
        {
            // Hash masks exactly like common: a 32-bit hash of the secret would let short secrets be recovered.
            return COMMON_HIDDEN_KEY;
        }
        else if ("AES".equalsIgnoreCase(mode))
        {
            // AES is logged at error level each time it is used, but the value is still only
            // masked.
            LOGGER.error("anonymousbymode mode is:AES");
            return COMMON_HIDDEN_KEY;
        }

        return COMMON_HIDDEN_KEY;
    }
}
