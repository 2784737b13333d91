/*
 * Three data-source constants: TRAP, TRAP_ROTATION and ROTATION.
 */
package com.huawei.nce.cimgr.scriptintf;

public enum DataSource {
	TRAP,
	TRAP_ROTATION,
	ROTATION;
}
