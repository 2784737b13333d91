/*
 * Adds nothing to the general strategy; every conversion uses inherited behavior.
 */
package com.huawei.nce.anscript.collectitem.portindex;

public class MA5610PortIndexStrategy extends GeneralPortIndexStrategy {

}
