/*
 * Parameters that L2LinkDscvResource.createTask receives and passes on to
 * IDiscoveryService.create. They give the device list, supplement info, algorithm, range flag and
 * a path for full synchronization.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.SupplementInfo;

import java.util.List;

public class L2LinkDscvParam
{
    private List<String> nes; //本次发现使用的设备列表
    private SupplementInfo supplementInfo; //本次使用的补充发现信息
    private String algorithm; //RSTP/Flush机制
    /**
     * A primitive boolean that defaults to false when it is never set.
     */
    private boolean wholeNetRange; //发现范围(true：全网，false：指定范围)
    /**
     * Starts as an empty string rather than null, so a parameter that never sets it returns ""
     * from getFullSyncPath; setFullSyncPath can still store null.
     */
    private String fullSyncPath = ""; //全量同步的远端sftp的路径

    public List<String> getNes()
    {
        return nes;
    }

    public SupplementInfo getSupplementInfo()
    {
        return supplementInfo;
    }

    public String getAlgorithm()
    {
        return algorithm;
    }

    public boolean isWholeNetRange()
    {
        return wholeNetRange;
    }

    public String getFullSyncPath()
    {
        return fullSyncPath;
    }

    public void setNes(List<String> nes)
    {
        this.nes = nes;
    }

    public void setSupplementInfo(SupplementInfo supplementInfo)
    {
        this.supplementInfo = supplementInfo;
    }

    public void setAlgorithm(String algorithm)
    {
        this.algorithm = algorithm;
    }

    public void setWholeNetRange(boolean wholeNetRange)
    {
        this.wholeNetRange = wholeNetRange;
    }


    public void setFullSyncPath(String fullSyncPath)
    {
        this.fullSyncPath = fullSyncPath;
    }
}
