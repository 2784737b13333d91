/*
 * Carries the username, key characters and port that NeInfoUtil derives from SSH parameters.
 * NeInfoUtil returns an unfilled instance on failure, so callers test checkParamsIsEmpty first.
 */
package com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.params;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 从网元SSH通信参数得到的登录参数：用户名、密钥与端口。密钥数组由调用者用完后清零。
 */
public class NetConfProtocolParam {
    private String username;

    private char[] psKey;

    private int port;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 返回保存的密钥数组本身（未设置时为空数组），调用者清零它即清除保存的密钥
     *
     * @return 密钥
     */
    public char[] getPsKey() {
        // A null key is replaced by an empty array kept in the field, so later calls return that
        // same array.
        if (psKey == null) {
            psKey = new char[0];
        }
        return psKey;
    }

    /**
     * Only the array reference is stored, so clearing the caller's array clears this key too.
     */
    public void setPsKey(char[] psKey) {
        this.psKey = psKey;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * 用户名、密钥或端口缺任何一项即为空
     *
     * @return 参数不可用时为true
     */
    public boolean checkParamsIsEmpty() {
        // For example, user "admin", a set key and port 0 give true. ArrayUtils.isEmpty treats a
        // null key as empty.
        return StringUtils.isEmpty(username) || ArrayUtils.isEmpty(psKey) || port <= 0;
    }
}
