/*
 * Carries a CI name together with its MIB collection results as a list of string rows; both fields
 * are plain settable properties and start null.
 */
package com.huawei.nce.cimgr.result.csvwriter;

import java.util.List;

/**
 * 用于封装MIB节点性能采集结果
 */
public class MibResultModel
{
    private String ciName;
    /**
     * The outer list holds the rows, and each inner list is one row of string values.
     */
    private List<List<String>> mibResultList;

    /**
     * @return 返回 ciName
     */
    public String getCiName()
    {
        return ciName;
    }

    /**
     * @param 对ciName进行赋值
     */
    public void setCiName(String ciName)
    {
        this.ciName = ciName;
    }

    /**
     * @return 返回 mibResultList
     */
    public List<List<String>> getMibResultList()
    {
        return mibResultList;
    }

    /**
     * @param 对mibResultList进行赋值
     */
    public void setMibResultList(List<List<String>> mibResultList)
    {
        this.mibResultList = mibResultList;
    }
}
