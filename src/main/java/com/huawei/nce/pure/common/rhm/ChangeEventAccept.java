package com.huawei.nce.pure.common.rhm;

/**
 * 基础原子化监控标签
 *
 */
public interface ChangeEventAccept {
}
