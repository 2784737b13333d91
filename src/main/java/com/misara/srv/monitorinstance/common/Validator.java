/*
 * Moves the resources whose product type the collector does not support out of their monitor
 * instances and returns the moved resources.
 */
package com.misara.srv.monitorinstance.common;

import com.misara.cbb.monitorinstance.model.K4MonitorInstance;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.springframework.util.CollectionUtils;

/**
 * some method for validation
 */
public final class Validator {
    /**
     * Product types are compared upper-cased in the English locale, so "c300" matches as well.
     */
    private static final Set<String> UNSUPPORTED_COLLECT_DEVICE = new HashSet<>(Arrays.asList("C300"));

    private Validator() {
    }

    /**
     * Filter out the resources for deployment to collector
     *
     * @param instances K4MonitorInstance list
     * @return filter out of like C300's instance
     */
    public static List<K4MonitorInstanceResource> filterOutCollectorUnsupported(List<K4MonitorInstance> instances) {
        ArrayList<K4MonitorInstanceResource> temp = new ArrayList<>();
        for (K4MonitorInstance instance : instances) {
            // An instance whose resource list is null or empty is skipped.
            if (!CollectionUtils.isEmpty(instance.getResList())) {
                Iterator<K4MonitorInstanceResource> iterator = instance.getResList().iterator();
                while (iterator.hasNext()) {
                    K4MonitorInstanceResource res = iterator.next();
                    if (UNSUPPORTED_COLLECT_DEVICE.contains(res.getProductType().toUpperCase(Locale.ENGLISH))) {
                        temp.add(res);
                        // Removing through the iterator edits each instance's list in place
                        // without ConcurrentModificationException; a resource with a null product
                        // type throws NullPointerException at the check above.
                        iterator.remove();
                    }
                }
            }
        }

        return temp;
    }
}
