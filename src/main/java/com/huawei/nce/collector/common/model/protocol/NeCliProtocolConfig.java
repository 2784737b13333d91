/*
 * Adds command-line access settings to the base protocol config: an SSL switch, a user name,
 * password characters and a certificate service id. Jackson builds this subclass when clazz is
 * cli.
 */
package com.huawei.nce.collector.common.model.protocol;

@SuppressWarnings("checkstyle:OverloadMethodsDeclarationOrder")
public class NeCliProtocolConfig extends BaseNeProtocolConfig {
    private Boolean sslSwitch;
    private String username;
    /**
     * Kept as a char array and copied on every get and set, so callers never share the stored
     * array and can clear their own copy.
     */
    private char[] psKey;
    private String sslCertificateServiceId;
    public char[] getPsKey() {
        return psKey == null ? null : psKey.clone();
    }
    public void setPsKey(char[] psKey) {
        this.psKey = psKey == null ? null : psKey.clone();
    }
    public Boolean getSslSwitch() {
        return sslSwitch;
    }
    public String getUsername() {
        return username;
    }
    public String getSslCertificateServiceId() {
        return sslCertificateServiceId;
    }
    public void setSslSwitch(Boolean sslSwitch) {
        this.sslSwitch = sslSwitch;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public void setSslCertificateServiceId(String sslCertificateServiceId) {
        this.sslCertificateServiceId = sslCertificateServiceId;
    }
}
