/*
 * Four-string value key for a PW entity, whose equals and hashCode use the same four fields in the
 * same order so the two methods stay consistent.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model;

/**
 * <p>
 * Description: PW实体键信息，由MeId-Vsi-PeerIP-VcId唯一确定实体.
 * </p >
 **/
public class PwKey {

    /**
     * meid，nms全局实体id，各网段内唯一.
     */
    private String pwMeId;

    /**
     * origin中vsi或者xc名称.
     */
    private String vsi;

    /**
     * origin中对端ip.
     */
    private String peerIp;

    /**
     * origin中VC ID .
     */
    private String vcId;

    /**
     * Two keys are equal only when all four fields match by String.equals. Each field on this side
     * is dereferenced directly, so all four must be non-null before comparing.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class check means a subclass instance never equals a plain PwKey.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        final PwKey pwElement = (PwKey) o;
        if (!pwMeId.equals(pwElement.pwMeId)) {
            return false;
        }
        if (!vsi.equals(pwElement.vsi)) {
            return false;
        }
        if (!peerIp.equals(pwElement.peerIp)) {
            return false;
        }
        return vcId.equals(pwElement.vcId);
    }

    /**
     * Folds the four string hashes with multiplier 31, wrapping on int overflow. With every field
     * "a" (hash 97) the steps are 97, 3104, 96321, 2986048. All four fields must be non-null here
     * too.
     */
    @Override
    public int hashCode() {
        int result = pwMeId.hashCode();
        result = 31 * result + vsi.hashCode();
        result = 31 * result + peerIp.hashCode();
        result = 31 * result + vcId.hashCode();
        return result;
    }

    /**
     * Prints the pwMeId value under the label meid, e.g. PwKey{meid='m', vsi='v', peerIp='p',
     * vcId='c'}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PwKey{meid='").append(pwMeId).append('\'')
                .append(", vsi='").append(vsi).append('\'')
                .append(", peerIp='").append(peerIp)
                .append('\'').append(", vcId='").append(vcId)
                .append('\'').append('}');
        return sb.toString();
    }

    public String getPwMeId() {
        return pwMeId;
    }

    public String getVsi() {
        return vsi;
    }

    public String getPeerIp() {
        return peerIp;
    }

    public String getVcId() {
        return vcId;
    }

    public void setPwMeId(String pwMeId) {
        this.pwMeId = pwMeId;
    }

    public void setVsi(String vsi) {
        this.vsi = vsi;
    }

    public void setPeerIp(String peerIp) {
        this.peerIp = peerIp;
    }

    public void setVcId(String vcId) {
        this.vcId = vcId;
    }
}
