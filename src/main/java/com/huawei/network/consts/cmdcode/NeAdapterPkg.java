/*
 * Declares two unrelated integer codes for loading an adapter package and setting an item.
 */
package com.huawei.network.consts.cmdcode;

public interface NeAdapterPkg {
	public static final int NEADAPTERPKG_LOAD_START = 8585932;
	public static final int IPUSRCFG_SET_ITEM = 8586179;
}
