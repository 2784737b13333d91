/*
 * Loads anonymization rule entries once, from a classpath XML resource, when the holder class
 * first creates the singleton. It indexes them as vendor, then command name, then AnonymousCmd,
 * with both keys lowercased using the English locale. Rules with an empty vendor or no commands
 * are logged and skipped, and so are commands that lack a name, a mode or regex items. If no rules
 * are parsed, the map stays empty. The map itself is handed to callers, not a copy.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.AnonymousCmd;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.AnonymousRule;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.AnonymousRules;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 脱敏规则管理工具
 *
 */
public final class AnonymousRuleMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AnonymousRuleMgr.class);

    private static final String CONFIG_FILE_NAME = "anonymousRulesCfg.xml";

    private final Map<String, HashMap<String, AnonymousCmd>> mapAnonymousRules = new HashMap<>();

    private AnonymousRuleMgr() {
        loadConfig();
    }

    /**
     * Holder idiom: the JVM runs this class's initializer, and so the constructor and config load,
     * once on the first getInstance call, with class initialization guaranteeing that only one
     * instance is built even under concurrent calls.
     */
    private static class Singleton {
        private static AnonymousRuleMgr instance = new AnonymousRuleMgr();
    }

    public static AnonymousRuleMgr getInstance() {
        return Singleton.instance;
    }

    private void loadConfig() {
        // Resolved through this class's class loader, so the file must sit on the classpath under
        // commonconfig/, not on the file system.
        String path = "commonconfig" + "/" + CONFIG_FILE_NAME;
        AnonymousRules anonymousRules = XmlUtil.loadXml(AnonymousRules.class,
                getClass().getClassLoader().getResourceAsStream(path));
        initKeyMap(anonymousRules);
    }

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
            if (StringUtils.isEmpty(vendor) || commandList == null || commandList.isEmpty()) {
                LOGGER.error("vendor or commandList is empty.");
                continue;
            }
            // A later rule whose vendor lowercases to the same key replaces the earlier command
            // map entirely; for example, "VendorA" and "VENDORA" both become "vendora" and only
            // the second survives.
            HashMap<String, AnonymousCmd> mapCommand = new HashMap<>();
            for (AnonymousCmd command : commandList) {
                String commandName = command.getName();
                List<String> regexItemList = command.getRegexItemList();
                String anonymousMode = command.getAnonymousMode();
                boolean isCommandEmpty = StringUtils.isEmpty(commandName) || StringUtils.isEmpty(anonymousMode)
                        || regexItemList == null || regexItemList.isEmpty();
                if (isCommandEmpty) {
                    LOGGER.error("command, anonymousMode or regexItemList is empty.");
                    continue;
                }
                // Lookups are case-insensitive only if callers lowercase their keys too; a
                // duplicate command name within one vendor overwrites the earlier one.
                mapCommand.put(commandName.toLowerCase(Locale.ENGLISH), command);
            }
            // A vendor whose commands are all invalid still gets an entry, holding an empty map.
            mapAnonymousRules.put(vendor.toLowerCase(Locale.ENGLISH), mapCommand);
        }
    }

    public Map<String, HashMap<String, AnonymousCmd>> getMapAnonymousRules() {
        return mapAnonymousRules;
    }
}
