/*
 * Contract for deciding whether a collected object passes interface filtering.
 */
package com.huawei.unic.ip.iffilter;

public interface IFiltrateInterface {
    boolean filtrate(Object obj, int puid);

    boolean flowFiltrate(Object obj, String neID, String taskId);
}
