package com.huawei.nce.cimgr.item;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The Context element of a collect item file; nothing in the engine reads its content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Context {
}
