/*
 * Holds the server certificate-store password for the MANAGER scene, read once from
 * CertificateUtil when the object is built. The password is kept in its stored form and decrypted
 * through CipherManagerProxy each time getServerCerStorePa is called.
 */
package com.huawei.nce.collector.common.util.udp;

import com.huawei.nce.collector.common.cert.CertificateUtil;
import com.huawei.nce.collector.common.connector.model.EnumCommuParamScene;
import com.huawei.nce.collector.common.encrypt.CipherManagerProxy;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * DTSL配置工具类
 *
 */
public final class DtslConfig {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DtslConfig.class);

    /**
     * 服务端证书库口令
     */
    private final char[] serverCerStorePa;

    public DtslConfig() {
        String keyStoredPwd = CertificateUtil.getServerStorePd(EnumCommuParamScene.MANAGER);
        if (!StringUtils.isEmpty(keyStoredPwd)) {
            this.serverCerStorePa = keyStoredPwd.toCharArray();
        } else {
            // With no password configured, an empty array is kept, so the field is never null.
            this.serverCerStorePa = new char[0];
        }
    }

    /**
     * 获取服务端读取证书口令
     *
     * @return 服务端证书库口令
     */
    public char[] getServerCerStorePa() {
        char[] decrypted = CipherManagerProxy.decrypt(serverCerStorePa);
        // ArrayUtils.isEmpty is true for both null and zero length, so callers get an empty array
        // and never null, even when decryption fails.
        if (ArrayUtils.isEmpty(decrypted)) {
            LOGGER.error("decrypt serverCerStorePa error.");
            return new char[0];
        }
        return decrypted;
    }

}
