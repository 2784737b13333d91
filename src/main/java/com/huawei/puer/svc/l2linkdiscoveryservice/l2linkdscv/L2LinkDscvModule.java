/*
 * A REST module whose init and destroy hooks do nothing.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv;

import com.puer.framework.base.service.IRestModule;

public class L2LinkDscvModule extends IRestModule {

	@Override
	protected void init() {

	}

	@Override
	protected void destroy() {

	}
}
