/*
 * Declares IChangeContext as an interface with no methods.
 */
package com.huawei.nce.analyzer.common.model.base.delta;

public interface IChangeContext {
}
