/*
 * Request body that L2LinkDynamicCollectResource passes to IDynamicCollectService.create. It names
 * the target nes, supplement info, a range flag and an algorithm string.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.SupplementInfo;

import java.util.List;

public class DynamicCollectParam
{
    /**
     * The list is stored as given, with no copy and no null check, so later changes the caller
     * makes to it show through getNes.
     */
    private List<String> nes;
    private SupplementInfo supplementInfo;
    /**
     * A primitive boolean, so it stays false unless it is set explicitly.
     */
    private boolean wholeNetRange; // 补充发现范围(true：全网，false：指定范围)
    private String algorithm; // RSTP/Flush机制

    public List<String> getNes()
    {
        return nes;
    }

    public SupplementInfo getSupplementInfo()
    {
        return supplementInfo;
    }

    public boolean isWholeNetRange()
    {
        return wholeNetRange;
    }

    public String getAlgorithm()
    {
        return algorithm;
    }

    public void setNes(List<String> nes)
    {
        this.nes = nes;
    }

    public void setSupplementInfo(SupplementInfo supplementInfo)
    {
        this.supplementInfo = supplementInfo;
    }

    public void setWholeNetRange(boolean wholeNetRange)
    {
        this.wholeNetRange = wholeNetRange;
    }

    public void setAlgorithm(String algorithm)
    {
        this.algorithm = algorithm;
    }
}
