/*
 * Collects string keys for plugin identity, names and descriptions in zh and en variants, domain,
 * resource, version, dependency and platform, together with HFS root directories and the jar
 * suffix. PLATFORM_HFS_ROOT_DIR is the only value that is not a literal: HFSUtil.getHFSRoot() runs
 * once during class initialization, and the result is kept for the life of the class. Literal keys
 * are inlined, so reading them does not trigger that call. JAR_SUFFIX has no leading dot, so
 * building ".jar" requires adding the dot.
 */
package com.huawei.nce.tools.networkdataingestionservice.constant;

import com.huawei.nce.hfs.api.HFSUtil;

/**
 * Description: PluginConstant<br>
 *
 */
public final class PluginConstant {

    /**
     * UUID
     */
    public static final String UUID = "uuid";

    /**
     * ID
     */
    public static final String ID = "id";

    /**
     * NAME
     */
    public static final String NAME = "name";

    /**
     * NAME_ZH
     */
    public static final String NAME_ZH = "name_zh";

    /**
     * NAME_EN
     */
    public static final String NAME_EN = "name_en";

    /**
     * DESC_ZH
     */
    public static final String DESC_ZH = "desc_zh";

    /**
     * DESC_EN
     */
    public static final String DESC_EN = "desc_en";

    /**
     * DOMAIN_EN
     */
    public static final String DOMAIN_EN = "domain_en";

    /**
     * RESOURCE
     */
    public static final String RESOURCE = "resource";

    /**
     * VERSION
     */
    public static final String VERSION = "version";

    /**
     * DEPENDENCY
     */
    public static final String DEPENDENCY = "dependency";

    /**
     * PLATFORM
     */
    public static final String PLATFORM = "platform";

    /**
     * HFS根目录
     */
    public static final String HFS_ROOT_DIR = "/unicollect/nwdata/plugin";

    /**
     * 平台HFS根目录
     */
    public static final String PLATFORM_HFS_ROOT_DIR = HFSUtil.getHFSRoot();

    /**
     * jar后缀
     */
    public static final String JAR_SUFFIX = "jar";

    /**
     * Private and empty so the class is never instantiated, and every member is static.
     */
    private PluginConstant() {
    }
}
