/*
 * Singleton that reads deployment settings. It gives the app root either raw or canonicalised,
 * reads single named settings through SystemUtil, and lists the EnumDomainName constants whose
 * setting is "true". isNCETEnvs builds on that list.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.deploy.util.SystemUtil;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.EnumDomainName;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public final class EnvsUtil {

    private static final Logger LOGGER = NICLogFactory.getLogger(EnvsUtil.class);

    /**
     * Created eagerly at class load; the instance holds no state, so all callers share it.
     */
    private static final EnvsUtil INSTANCE = new EnvsUtil();

    private EnvsUtil() {
    }

    public static EnvsUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Canonicalises the program's app root (setting nce.app.root / APP_ROOT). It returns the raw
     * value when canonicalisation throws.
     */
    public String getAppRoot() {
        String appRoot = DefaultEnvUtil.getAppRoot();
        try {
            // File.getCanonicalPath resolves "." and ".." segments and symbolic links into an
            // absolute path.
            appRoot = getCanonicalPath(appRoot);
        } catch (IOException e) {
            LOGGER.error("file.getCanonicalPath() IOException");
        }
        return appRoot;
    }

    /**
     * The app root as set, not canonicalised.
     */
    public String getServiceAppRoot() {
        return DefaultEnvUtil.getAppRoot();
    }

    /**
     * Returns "" rather than null when the input is null, so getAppRoot then returns "" as well.
     */
    private String getCanonicalPath(String inPath) throws IOException {
        if (inPath != null) {
            final File file = FileUtils.getFile(inPath);
            if (file != null) {
                return file.getCanonicalPath();
            }
        }
        LOGGER.error("inPath is null or not exist!");
        return "";
    }

    /**
     * A deployment setting: the environment variable, else the system property of that name.
     */
    public String getEnv(String name) {
        return SystemUtil.getenv(name);
    }

    /**
     * Looks up each constant's toString() as the setting name but records its name(). Matching
     * "true" ignores case, and unset or other values are skipped.
     */
    public List<String> getEnvs() {
        List<String> envs = new ArrayList<>();
        for (EnumDomainName env : EnumDomainName.values()) {
            String envName = getEnv(env.toString());
            if (envName != null && envName.equalsIgnoreCase("true")) {
                envs.add(env.name());
            }
        }
        return envs;
    }

    public boolean isNCETEnvs() {
        List<String> envs = getEnvs();
        // True only when T is the sole enabled domain; if T and any other domain are both enabled,
        // the result is false.
        return envs.size() == 1 && envs.contains("T");
    }
}
