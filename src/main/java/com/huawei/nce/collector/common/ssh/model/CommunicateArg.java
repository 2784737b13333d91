/*
 * Keeps the fixed address, port and user of one device connection, plus its mutable auth mode,
 * credentials, timeouts and end pattern. The constructors set the auth code (1 for password, 2 for
 * key) and convert the timeout from seconds to milliseconds. Calling setKey on a password instance
 * raises the code to 3. The password is a char array that is copied on the way in and out and
 * zeroed by clearValue.
 */
package com.huawei.nce.collector.common.ssh.model;

import java.util.Arrays;

/**
 * 到设备的 SSH 连接参数：地址、端口、用户、认证方式与凭据、各类超时、命令结束符
 * <p>
 * 认证方式 auth：1 用户名密码，2 公钥，3 密码加公钥（密码构造后再 setKey）。
 * timeout 以秒给出，getResponseTimeout 返回毫秒。
 */
public class CommunicateArg {
    private static final long MILLIS_PER_SECOND = 1000L;

    private final String ip;

    private final int port;

    private final String name;

    private char[] value;

    private String key;

    private int auth;

    private long responseTimeout;

    private long interFrameTimeout;

    private long firstFrameTimeout;

    private String endPattern;

    /**
     * 用户名密码认证
     *
     * @param ip 设备地址
     * @param port 端口
     * @param name 用户名
     * @param value 密码
     * @param timeout 响应超时，秒
     */
    public CommunicateArg(String ip, Integer port, String name, char[] value, Integer timeout) {
        this.ip = ip;
        // A null port is stored as 0.
        this.port = port == null ? 0 : port;
        this.name = name;
        // Copying keeps later changes to the caller's array, including zeroing, from affecting
        // this instance.
        this.value = value == null ? null : value.clone();
        this.auth = 1;
        this.responseTimeout = toMillis(timeout);
    }

    /**
     * 公钥认证
     *
     * @param ip 设备地址
     * @param key 密钥标识
     * @param name 用户名
     * @param port 端口
     * @param timeout 响应超时，秒
     */
    public CommunicateArg(String ip, String key, String name, Integer port, Integer timeout) {
        this.ip = ip;
        this.port = port == null ? 0 : port;
        this.name = name;
        this.key = key;
        this.auth = 2;
        this.responseTimeout = toMillis(timeout);
    }

    /**
     * Multiplying by a long constant keeps the product in long range; for example, 30 gives 30000
     * and null gives 0.
     */
    private static long toMillis(Integer seconds) {
        return seconds == null ? 0L : seconds * MILLIS_PER_SECOND;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getName() {
        return name;
    }

    /**
     * 密码副本；公钥认证时为 null
     */
    public char[] getValue() {
        // Returns a fresh copy, so callers may zero it without touching the stored password.
        return value == null ? null : value.clone();
    }

    public String getKey() {
        return key;
    }

    /**
     * 在密码认证的参数上再设密钥时，认证方式变为 3（密码加公钥）
     */
    public void setKey(String key) {
        this.key = key;
        // Only a password instance changes mode; a key-constructed instance keeps auth 2.
        if (value != null) {
            auth = 3;
        }
    }

    public int getAuth() {
        return auth;
    }

    public long getResponseTimeout() {
        return responseTimeout;
    }

    /**
     * Takes milliseconds directly, unlike the constructors, which take seconds.
     */
    public void setResponseTimeout(long responseTimeout) {
        this.responseTimeout = responseTimeout;
    }

    /**
     * 帧间超时，毫秒；0 表示不检查
     */
    public long getInterFrameTimeout() {
        return interFrameTimeout;
    }

    public void setInterFrameTimeout(long interFrameTimeout) {
        this.interFrameTimeout = interFrameTimeout;
    }

    /**
     * 首帧超时，秒；0 表示不检查
     */
    public long getFirstFrameTimeout() {
        return firstFrameTimeout;
    }

    public void setFirstFrameTimeout(long firstFrameTimeout) {
        this.firstFrameTimeout = firstFrameTimeout;
    }

    /**
     * 命令结束行的正则；为空时按提示符判断结束
     */
    public String getEndPattern() {
        return endPattern;
    }

    public void setEndPattern(String endPattern) {
        this.endPattern = endPattern;
    }

    /**
     * 清除内存中的密码
     */
    public void clearValue() {
        // Zeroes the stored array in place. Copies already returned by getValue keep their
        // contents, and afterwards getValue returns all '\0' rather than null.
        if (value != null) {
            Arrays.fill(value, '\0');
        }
    }

    @Override
    public String toString() {
        // Leaves out the password and the key.
        return "CommunicateArg{ip=" + ip + ", port=" + port + ", name=" + name + ", auth=" + auth
            + ", responseTimeout=" + responseTimeout + '}';
    }
}
