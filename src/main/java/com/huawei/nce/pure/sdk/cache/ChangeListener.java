/*
 * Single-method contract DataCache consults on each scheduled tick to decide whether to reload.
 */
package com.huawei.nce.pure.sdk.cache;

/**
 * 变化监听器
 *
 */
public interface ChangeListener {
    boolean isChange();
}
