/*
 * Masks sensitive values in device command output using per-vendor, per-command regex rules read
 * from anonymousRulesCfg.xml on the class path. The rules are loaded lazily on the first
 * anonymousMsg call into a two-level map keyed by vendor and then command name, both lower-cased.
 * anonymousMsg picks the command entry whose name occurs in the sent command, falling back to the
 * entry named common. anonymousbyRegexs then replaces the last capture group of every regex match
 * with a fixed mask.
 */
package com.huawei.nce.collector.common.ssh.anonymous;

import com.huawei.nce.collector.common.util.XmlUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 匿名化规则管理器
 */
public final class AnonymousRuleMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AnonymousRuleMgr.class);

    private static final String CONFIG_FILE_NAME = "anonymousRulesCfg.xml";

    /**
     * Mask returned for every anonymization mode.
     */
    private static final String COMMON_HIDDEN_KEY = "**********";

    /**
     * Lower-cased vendor to (lower-cased command name to rule). It is filled only by initKeyMap
     * and stays empty until the first anonymousMsg call loads the config.
     */
    private final Map<String, HashMap<String, AnonymousCmd>> mapAnonymousRules = new HashMap<>();

    private AnonymousRuleMgr() {
    }

    /**
     * Holder class: the instance is created when getInstance first touches it.
     */
    private static class Singleton {
        private static AnonymousRuleMgr instance = new AnonymousRuleMgr();
    }

    /**
     * 获取实例
     *
     * @return AnonymousRuleMgr
     */
    public static AnonymousRuleMgr getInstance() {
        return Singleton.instance;
    }

    private void loadConfig() {
        AnonymousRules anonymousRules = (AnonymousRules) XmlUtil.readXml(AnonymousRules.class,
            this.getClass().getClassLoader().getResourceAsStream(CONFIG_FILE_NAME));
        initKeyMap(anonymousRules);
    }

    /**
     * Logs and skips rules with an empty vendor or no commands, and commands missing a name, mode
     * or regex list. A later rule with the same lower-cased vendor replaces the earlier map, and a
     * duplicate command name within a vendor replaces the earlier command.
     */
    private void initKeyMap(AnonymousRules anonymousRules) {
        if (anonymousRules == null) {
            LOGGER.error("PwdKeys is null.");
            return;
        }

        List<AnonymousRule> anonymousRulesList = anonymousRules.getAnonymousRulesList();
        if (anonymousRulesList == null || anonymousRulesList.isEmpty()) {
            LOGGER.error("anonymousRulesList is empty.");
            return;
        }
        for (AnonymousRule anonymousRule : anonymousRulesList) {
            String vendor = anonymousRule.getVendor();
            List<AnonymousCmd> commandList = anonymousRule.getCommandList();
            boolean isAnonymousRuleEmpty = StringUtils.isEmpty(vendor) || commandList == null || commandList.isEmpty();
            if (isAnonymousRuleEmpty) {
                LOGGER.error("vendor or commandList is empty.");
                continue;
            }

            HashMap<String, AnonymousCmd> mapCommand = new HashMap<>();
            for (AnonymousCmd command : commandList) {
                String commandName = command.getName();
                List<String> regexItemList = command.getRegexItemList();
                String anonymousMode = command.getAnonymousMode();
                boolean isCommandEmpty = StringUtils.isEmpty(commandName)
                    || StringUtils.isEmpty(anonymousMode)
                    || regexItemList == null
                    || regexItemList.isEmpty();
                if (isCommandEmpty) {
                    LOGGER.error("command, anonymousMode or regexItemList is empty.");
                    continue;
                }
                mapCommand.put(commandName.toLowerCase(Locale.ENGLISH), command);
            }

            mapAnonymousRules.put(vendor.toLowerCase(Locale.ENGLISH), mapCommand);
        }
    }

    /**
     * 匿名化回显信息
     *
     * @param cmd 命令
     * @param vendor 厂商
     * @param msg 回显信息
     * @return 经过匿名化处理后的回显信息
     */
    public String anonymousMsg(String cmd, String vendor, String msg) {
        // While the map stays empty, for example when the config file is missing or has no usable
        // rule, the load is retried on every call.
        synchronized (mapAnonymousRules) {
            if (MapUtils.isEmpty(mapAnonymousRules)) {
                loadConfig();
            }
        }
        // A null command can still fall back to the common entry below.
        cmd = cmd == null ? "" : cmd;
        if (StringUtils.isEmpty(msg) || StringUtils.isEmpty(vendor)) {
            LOGGER.error("msg or vendor is empty.");
            return msg;
        }
        HashMap<String, AnonymousCmd> ruleMap = mapAnonymousRules.get(vendor.toLowerCase(Locale.ENGLISH));
        if (ruleMap == null || ruleMap.isEmpty()) {
            LOGGER.error("ruleMap is empty.");
            return msg;
        }
        AnonymousCmd command = null;
        // Keys are tested as substrings of the lower-cased command in HashMap order, and the first
        // hit wins. For example, a key 'display current' matches 'display current-configuration'.
        // Each miss sets the common entry, or null when the vendor has none, and a later hit
        // overrides it.
        Iterator<Map.Entry<String, AnonymousCmd>> ruleEntries = ruleMap.entrySet().iterator();
        while (ruleEntries.hasNext()) {
            Map.Entry<String, AnonymousCmd> entry = ruleEntries.next();
            String entryKey = entry.getKey();
            if (cmd.toLowerCase(Locale.ENGLISH).contains(entryKey)) {
                command = entry.getValue();
                break;
            }
            command = ruleMap.get("common");

        }
        return anonymousbyRegexs(msg, command);
    }

    private String anonymousbyRegexs(String paraMsg, AnonymousCmd command) {
        String msg = paraMsg;
        if (command == null) {
            return msg;
        }

        List<String> regexItemList = command.getRegexItemList();
        if (regexItemList == null) {
            return msg;
        }

        for (String regex : regexItemList) {
            // Patterns are compiled on each call and match case-insensitively.
            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(msg);
            // The matcher keeps scanning the text as it stood before this regex's replacements.
            // The last capture group is masked, or the whole match when the regex has no group.
            // For example, regex password=(\S+) on 'password=abc' gives key 'password=abc' and
            // data 'abc', and the text becomes 'password=**********'. String.replace swaps every
            // occurrence of the key.
            while (matcher.find()) {
                int len = matcher.groupCount();
                String key = matcher.group(0);
                String data = matcher.group(len);
                msg = msg.replace(key, key.replace(data, anonymousbymode(command.getAnonymousMode(), data)));
            }
        }
        return msg;
    }

    /**
     * Common, Hash, AES, empty and unknown modes all return the same mask; AES is also logged at
     * error level.
     */
    private String anonymousbymode(String mode, String msg) {
        if (StringUtils.isEmpty(mode) || "common".equalsIgnoreCase(mode)) {
            return COMMON_HIDDEN_KEY;
        }

        if ("Hash".equalsIgnoreCase(mode)) {
            return COMMON_HIDDEN_KEY;
        }

        if ("AES".equalsIgnoreCase(mode)) {
            LOGGER.error("anonymousbymode mode is:AES");
            return COMMON_HIDDEN_KEY;
        }
        return COMMON_HIDDEN_KEY;
    }

}
