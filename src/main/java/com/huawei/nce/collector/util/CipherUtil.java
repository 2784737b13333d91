/*
 * Filters the cipher suites a caller offers down to those listed under the "cipherSuite" item of
 * the agent's SSL security JSON file. getEnabledCiphers loads that list through
 * getSupportedCipherSuite on every call, so changes to the file take effect on the next call.
 */
package com.huawei.nce.collector.util;

import com.huawei.baize.resource.json.JsonUtils;
import com.huawei.nce.collector.common.model.security.SecurityConfig;
import com.huawei.nce.collector.common.model.security.SecurityConfigItem;
import com.huawei.nce.collector.common.util.EnvsUtil;

import lombok.SneakyThrows;

import java.io.File;
import java.nio.file.Paths;
import java.util.List;

public final class CipherUtil {

    /**
     * Resolved once, when the class is initialised, from the service application root.
     */
    private static final String SECURITY_CONFIG_SSL_PATH = EnvsUtil.getInstance().getServiceAppRoot() +
            File.separator + "conf" + File.separator + "agentconf" + File.separator + "UniCollectAgentService_ssl.json";

    private static final String CIPHER_SUITE = "cipherSuite";

    private CipherUtil() {
    }

    /**
     * The result follows the order of the configured list, not the caller's. For example,
     * configured [A, B, C] and offered [C, A] give [A, C]. The inner break adds each configured
     * suite at most once, even if the caller offers it twice.
     */
    public static String[] getEnabledCiphers(String[] cipherSuites) {
        List<String> supportedCipherSuiteList = getSupportedCipherSuite();

        // Sized for the case where every configured suite is offered; the array is trimmed to
        // count afterwards.
        String[] enabledCiphers = new String[supportedCipherSuiteList.size()];
        int count = 0;
        for (String supportedCipherSuite : supportedCipherSuiteList) {
            for (String cipherSuite : cipherSuites) {
                if (supportedCipherSuite.equals(cipherSuite)) {
                    enabledCiphers[count++] = supportedCipherSuite;
                    break;
                }
            }
        }

        // Thrown when nothing matches, including when cipherSuites is empty.
        if (count == 0) {
            throw new IllegalArgumentException("no enabled cipher suits.");
        }

        String[] result = new String[count];
        System.arraycopy(enabledCiphers, 0, result, 0, count);

        return result;
    }

    /**
     * Any checked exception from reading or parsing the file is rethrown unchecked, so callers are
     * not forced to declare or catch it.
     */
    @SneakyThrows
    private static List<String> getSupportedCipherSuite() {
        SecurityConfig securityConfig = JsonUtils.loadObject(Paths.get(SECURITY_CONFIG_SSL_PATH), SecurityConfig.class);
        SecurityConfigItem cipherSuiteItem = securityConfig.getItems().get(CIPHER_SUITE);
        return cipherSuiteItem.getEnable();
    }
}
