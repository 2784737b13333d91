/*
 * Stand-in for the common building block's DomainInfoUtil (outside code): the deployment scenes of
 * this installation (e.g. "t", "super", "fan") and the network domains they support, read from
 * settings nce.domain.scenes and nce.domain.support.domains (comma-separated, default none). init
 * reads them again.
 */
package com.misara.cbb.common.domain.util;

import com.huawei.bsp.deploy.util.SystemUtil;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class DomainInfoUtil {
    private static volatile Set<String> scenes;

    private static volatile Set<String> domains;

    private DomainInfoUtil() {
    }

    public static synchronized void init() {
        scenes = split(SystemUtil.getSetting("nce.domain.scenes", "NCE_DOMAIN_SCENES", ""));
        domains = split(SystemUtil.getSetting("nce.domain.support.domains", "NCE_DOMAIN_SUPPORT_DOMAINS", ""));
    }

    private static Set<String> split(String text) {
        Set<String> set = new LinkedHashSet<>();
        for (String s : text.split(",")) {
            if (!s.trim().isEmpty()) {
                set.add(s.trim());
            }
        }
        return Collections.unmodifiableSet(set);
    }

    public static Set<String> getCurrentScenes() {
        if (scenes == null) {
            init();
        }
        return scenes;
    }

    public static Set<String> getSupportDomainsInScenes() {
        if (domains == null) {
            init();
        }
        return domains;
    }
}
