package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.common;

/**
 * xml word definition.
 *
 */
public interface XMLConstants {
    /**
     * Info dictionary root element.
     */
    String INFO_DICT_ELE = "INFODICTIONARY";
    /**
     * Log info detail xml element.
     */
    String MODULE_ELE = "Module";
    /**
     * ID, LEVEL, ALIAS, name, value and order are read as attributes, not elements.
     */
    String ID_ELE = "ID";
    String LEVEL_ELE = "LEVEL";
    String ALIAS_ELE = "ALIAS";
    String NAME_ELE = "name";
    String LANG_ELE = "Lang";
    String VALUE_ELE = "value";
    String ORDER_ELE = "order";
}
