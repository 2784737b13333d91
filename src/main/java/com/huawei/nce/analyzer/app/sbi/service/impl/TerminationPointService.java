/*
 * Implements ITerminationPointService but declares no members of its own.
 */
package com.huawei.nce.analyzer.app.sbi.service.impl;

import com.huawei.nce.analyzer.app.sbi.service.inf.ITerminationPointService;

public class TerminationPointService implements ITerminationPointService{
}
