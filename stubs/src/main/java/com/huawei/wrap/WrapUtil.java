// Stand-in for the iMAP platform wrapper's configuration-path helper (outside platform code): iMAP
// configuration files are looked up in the folder of the setting imap.config.dir (system
// property), by default "conf/imap" under the working folder.
package com.huawei.wrap;

import java.nio.file.Paths;

public final class WrapUtil {
    public static final String CONFIG_DIR_SETTING = "imap.config.dir";

    private WrapUtil() {
    }

    public static String getImapConfigPath(String fileName) {
        String dir = System.getProperty(CONFIG_DIR_SETTING,
            Paths.get(System.getProperty("user.dir"), "conf", "imap").toString());
        return Paths.get(dir, fileName).toString();
    }
}
