package com.huawei.nce.unic.cimgr.script.java.filter;

import com.huawei.nce.unic.device.Device;

/**
*采集器-采集种类（java实现）-采集项种类（上行接口，下行接口，双向接口，端口业务流诊断）-过滤
*
*/

public interface IFiltrateInterface {
    /**
     * 在传入UpLink/DownLink的value之后，经过相应的过滤器，得到的result是携带着正确的isOptical信息的。
     *
     */
    public boolean filtrate(Object value, int ifIndex);
    /**
     * 描述：用于端口业务流诊断过滤
     *
     * 返回类型为boolean
     */
    public boolean flowFiltrate(Object value, Device device, String flowItemName);
}
