/*
 * Masks sensitive parts of collected command output using rules read once from a classpath XML
 * file into a vendor-to-command lookup. The constructor loads the rules, so the lookup is complete
 * before any caller can reach anonymousMsg. anonymousMsg picks the vendor's rules and chooses the
 * command rule whose name occurs in the issued command, falling back to the "common" rule. Each
 * regular expression of that rule then replaces the text of its last capturing group with a fixed
 * mask.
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
 *<p>
 * Class: com.huawei.nce.script.anonymous.AnonymousRuleMgr. <br>
 * Description: 将日志中的一部分内容设置为不可见<br>
 *</p>
 */
public final class AnonymousRuleMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AnonymousRuleMgr.class);
    private static final String CONFIG_FILE_NAME = "anonymousRulesCfg.xml"; // 配置文件名称
    private static final String COMMON_HIDDEN_KEY = "**********";
    /**
     * Keyed by lower-cased vendor, then by lower-cased command name; filled only while the
     * constructor runs.
     */
    private final Map<String, HashMap<String, AnonymousCmd>> mapAnonymousRules;

    private AnonymousRuleMgr() {
        mapAnonymousRules = new HashMap<String, HashMap<String, AnonymousCmd>>();
        this.loadConfig();
    }

    /**
     * Holder class: the JVM initializes it on the first getInstance call, so the rules are loaded
     * once and without explicit locking.
     */
    private static class Singleton {
        private static AnonymousRuleMgr instance = new AnonymousRuleMgr();
    }

    public static AnonymousRuleMgr getInstance() {
        return Singleton.instance;
    }

    /**
     * 从文件加载敏感字段配置
     */
    private void loadConfig() {
        String path =
            String.format(Locale.ENGLISH, "%s/%s/%s", "config", "CommConfig", CONFIG_FILE_NAME);
        // initKeyMap treats a null result as no rules, which leaves the lookup empty and makes
        // anonymousMsg return every message unchanged.
        AnonymousRules rules = XmlUtil.loadXml(AnonymousRules.class,
            this.getClass().getClassLoader().getResourceAsStream(path));
        this.initKeyMap(rules);
    }

    private void initKeyMap(AnonymousRules rules) {
        if (rules == null) {
            LOGGER.error("PwdKeys is null.");
            return;
        }
        List<AnonymousRule> list = rules.getAnonymousRulesList();
        if ((list == null) || list.isEmpty()) {
            LOGGER.error("anonymousRulesList is empty.");
            return;
        }
        HashMap<String, AnonymousCmd> mapCommand;
        // 以设备品牌为键，从对应的品牌中，再遍历比较每一条命令。
        for (AnonymousRule rule : list) {
            String vendor = rule.getVendor();
            List<AnonymousCmd> commandList = rule.getCommandList();
            if (StringUtils.isEmpty(vendor) || null == commandList || commandList.isEmpty()) {
                LOGGER.error("vendor or commandList is empty.");
                continue;
            }
            mapCommand = new HashMap<String, AnonymousCmd>();
            for (AnonymousCmd command : commandList) {          	
                String commandName = command.getName();
                List<String> regexItemList = command.getRegexItemList();
                String anonymousMode = command.getAnonymousMode();
                // A command missing its name, mode or expressions is dropped; if all are dropped
                // the vendor still gets an empty map, which anonymousMsg treats as having no
                // rules.
                if (StringUtils.isEmpty(commandName) || StringUtils.isEmpty(anonymousMode)
                        || null == regexItemList || regexItemList.isEmpty()) {
                    LOGGER.error("command, anonymousMode or regexItemList is empty.");
                    continue;
                }
                mapCommand.put(commandName.toLowerCase(Locale.ENGLISH), command);
            }
            mapAnonymousRules.put(vendor.toLowerCase(Locale.ENGLISH), mapCommand);
        }
    }

    /**
     * 加载日志时，将敏感信息更改为不可见 例如密文变成******
     * 
     * @param paraCmd 脚本命令
     * @param vendor 设备品牌
     * @param msg 脚本查询结果
     * @return 脱敏后的字符串
     */
    public String anonymousMsg(String paraCmd, String vendor, String msg) {
        String cmd = paraCmd;
    	// A null command becomes empty; since stored names are never empty, no name matches it and
    	// only the "common" rule can apply.
    	cmd = null == cmd?"":cmd;
        if (StringUtils.isEmpty(msg) || StringUtils.isEmpty(vendor)) {
            LOGGER.error("msg or vendor is empty.");
            return msg;
        }

        HashMap<String, AnonymousCmd> ruleMap =
            mapAnonymousRules.get(vendor.toLowerCase(Locale.ENGLISH));
        if (ruleMap == null || ruleMap.isEmpty()) {
            LOGGER.error("ruleMap is empty.");
            return msg;
        }

        AnonymousCmd command = null;
        // HashMap order is unspecified, so when several names occur in the command any of them may
        // be chosen. Example: for "display current-configuration" with names "display current" and
        // "common", the first matches and the loop stops; with no match the result is the "common"
        // entry, or null when the vendor has none.
        for (Map.Entry<String, AnonymousCmd> entry : ruleMap.entrySet()) {
            String entryKey = entry.getKey();
            if (cmd.toLowerCase(Locale.ENGLISH).contains(entryKey)) {
                command = entry.getValue();
                break;
            } else {
            	command = ruleMap.get("common");
            }
        }
        return anonymousbyRegexs(msg,command);
    }

    /**
     * 依据脱敏配置文件中的正则表达式， 和表达式的分组信息，来对最后一个分组的内容进行脱敏处理
     * 
     * @param paraMsg 待脱敏的字符串
     * @param command 配置文件数据对象
     * @return 脱敏后的字符串
     */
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
            Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(msg);
            // The matcher keeps scanning the message as it was before this expression's
            // replacements, because msg is reassigned but the matcher keeps its original input.
            while (m.find()) {
                // The last group is taken as the secret; with no groups len is 0 and the whole
                // match is masked.
                int len = m.groupCount(); // 分组标注从0开始 0， 1, 2, 3, ... n
                String key = m.group(0);                 //  取出整个匹配内容
                String data = m.group(len);          // 取出待脱敏内容
                // Every occurrence of the match text in msg is rewritten, and inside it every
                // occurrence of the group text. Example: with "password (\S+)" on "password abc",
                // key is "password abc" and data is "abc", giving "password **********".
                msg = msg.replace(key, key.replace(data,anonymousbymode(command.getAnonymousMode(), data)));
            }
        }
        return msg;
    }

    /**
     * 通过匿名化模式，对待匿名化的字符串进行操作
     * 
     * @param mode AES,Hash,Common
     * @param msg 待匿名化的密钥
     * @return 匿名化后的字符串
     */
    private String anonymousbymode(String mode, String msg) {
        // Empty, common, Hash, AES and unknown modes all return the fixed mask.
        if (StringUtils.isEmpty(mode) ||  "common".equalsIgnoreCase(mode)) {
            return COMMON_HIDDEN_KEY;
        }

        if ("Hash".equalsIgnoreCase(mode)) {
            return COMMON_HIDDEN_KEY;
        } else if ("AES".equalsIgnoreCase(mode)) {
            LOGGER.error("anonymousbymode mode is:AES");
            return COMMON_HIDDEN_KEY;
        } else {
            return COMMON_HIDDEN_KEY;
        }
    }
}
