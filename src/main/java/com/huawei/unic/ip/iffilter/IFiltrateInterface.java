package com.huawei.unic.ip.iffilter;

/**
 * Filter contract; FiltrateInterface returns true when the object passes.
 */
public interface IFiltrateInterface {
    boolean filtrate(Object paramObject, int paramInt);

    boolean flowFiltrate(Object paramObject, String paramString1, String paramString2);
}
