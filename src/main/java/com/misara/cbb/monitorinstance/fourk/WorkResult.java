package com.misara.cbb.monitorinstance.fourk;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The outcome of a monitor-instance work: an overall error code (0 when all went well) and the
 * outcome of each item.
 *
 * @param <T> the item type
 */
@Data
@NoArgsConstructor
public class WorkResult<T> {
    private int errorCode;

    private List<WorkDetail<T>> details = new ArrayList<>();

    /**
     * The number of items whose error code is 0.
     */
    public int calculateSuccessNum() {
        int count = 0;
        for (WorkDetail<T> detail : details) {
            if (detail != null && detail.getErrorCode() == 0) {
                count++;
            }
        }
        return count;
    }
}
