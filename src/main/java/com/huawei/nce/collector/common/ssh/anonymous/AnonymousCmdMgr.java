/*
 * Keeps the command names read once from anonymousCmdList.xml on the classpath and answers whether
 * a command is among them. The singleton fills the set in its constructor, and nothing shown
 * writes to it afterwards.
 */
package com.huawei.nce.collector.common.ssh.anonymous;

import com.huawei.baize.resource.exception.BaizeResourceException;
import com.huawei.baize.resource.xml.XmlUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.Element;

/**
 * 匿名化命令管理
 */
public final class AnonymousCmdMgr {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AnonymousRuleMgr.class);

    private static final String WHITE_LIST_FILE = "/anonymousCmdList.xml";

    private final Set<String> anonymousCmds = new HashSet<>();

    /**
     * 获取实例
     *
     * @return AnonymousCmdMgr
     */
    public static AnonymousCmdMgr getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private AnonymousCmdMgr() {
        // 初始化加载白名单
        loadAnonymousCmd();
    }

    /**
     * If loading fails, only an error is logged and the set stays empty, so isAnonymous then
     * returns false for every command.
     */
    private void loadAnonymousCmd() {
        Document whiteListDoc;
        try {
            whiteListDoc = XmlUtils.loadFromClasspath(WHITE_LIST_FILE);
        } catch (IOException | BaizeResourceException e) {
            LOGGER.error("load white list failed");
            return;
        }

        List<Element> cmdEles = whiteListDoc.getRootElement().elements();
        // Every child of the root counts, whatever its tag name; its name attribute is the value
        // stored.
        for (Element cmd : cmdEles) {
            anonymousCmds.add(cmd.attributeValue("name"));
        }
        LOGGER.info("load white list success");
    }

    /**
     * 判断是否为匿名命令
     *
     * @param cmd 命令
     * @return true-是；false-否
     */
    public boolean isAnonymous(String cmd) {
        // Exact, case-sensitive match against the loaded names.
        return anonymousCmds.contains(cmd);
    }

    private static final class SingletonHolder {
        private static final AnonymousCmdMgr INSTANCE = new AnonymousCmdMgr();
    }
}
