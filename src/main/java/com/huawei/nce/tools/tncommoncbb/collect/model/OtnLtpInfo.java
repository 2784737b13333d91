/*
 * Holds one OTN/SDH LTP record as seven string fields with plain setters and getters. toString
 * renders it in a readable brace form rather than a CSV row: for nativeId x and productName y it
 * starts {nativeId='x'; productName='y'; and goes on through detailDevTypeName, strPhyNeId, fr,
 * slotId and pp before the closing brace, with no line ending.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

/**
 * otn sdh ltp信息
 */
public class OtnLtpInfo {
    private String nativeId;
    private String productName;
    private String detailDevTypeName;
    private String strPhyNeId;
    private String fr;
    private String slotId;
    private String pp;

    /**
     * An unset field shows as 'null' between its single quotes, because string concatenation
     * prints a null reference that way.
     */
    @Override
    public String toString() {
        return "{" + "nativeId='" + nativeId + '\'' + "; productName='" + productName + '\''
            + "; detailDevTypeName='" + detailDevTypeName + '\'' + "; strPhyNeId='" + strPhyNeId + '\'' + "; fr='"
            + fr + '\'' + "; slotId='" + slotId + '\'' + "; pp='" + pp + '\'' + '}';
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setDetailDevTypeName(String detailDevTypeName) {
        this.detailDevTypeName = detailDevTypeName;
    }

    public void setStrPhyNeId(String strPhyNeId) {
        this.strPhyNeId = strPhyNeId;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public String getNativeId() {
        return nativeId;
    }

    public String getProductName() {
        return productName;
    }

    public String getDetailDevTypeName() {
        return detailDevTypeName;
    }

    public String getStrPhyNeId() {
        return strPhyNeId;
    }

    public String getFr() {
        return fr;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getPp() {
        return pp;
    }
}
