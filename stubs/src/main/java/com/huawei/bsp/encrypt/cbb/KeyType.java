/*
 * Stand-in for the encryption component's key type (outside platform code): a key shared by all
 * nodes or local to one node; each type (with the domain) gives its own key.
 */
package com.huawei.bsp.encrypt.cbb;

public enum KeyType {
    SHARE,
    LOCAL
}
