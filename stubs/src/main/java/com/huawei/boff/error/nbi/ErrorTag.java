// Stand-in for the northbound-interface framework's error tags (outside platform code): the
// RESTCONF (RFC 8040) error-tag values; toString() gives the wire text, e.g. "invalid-value".
package com.huawei.boff.error.nbi;

public enum ErrorTag {
    in_use,
    invalid_value,
    resource_denied,
    access_denied,
    bad_element,
    data_exists,
    data_missing,
    operation_not_supported,
    operation_failed;

    @Override
    public String toString() {
        return name().replace('_', '-');
    }
}
