/*
 * Holds the login parameters for a CLI connection. The port is a primitive int, so it is 0 when
 * unset.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect;

import lombok.Data;

/**
 * 统一采集请求中网元的CLI连接参数
 */
@Data
public class CliInfo {
    /**
     * 连接类型：SSH或EQX
     */
    private String type;

    private int port;

    private String username;

    private char[] psKey;

    private boolean sslSwitch;

    /**
     * 保存密钥的副本，调用者之后清零自己的数组不影响这里
     *
     * @param psKey 密钥
     */
    public void setPsKey(char[] psKey) {
        this.psKey = psKey == null ? null : psKey.clone();
    }
}
