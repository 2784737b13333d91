/*
 * Holds an action's items sorted by ascending priority. addItem inserts each new item in place,
 * and getItems returns that same list.
 */
package com.huawei.nce.common.database.init.action;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAction implements Action {
    protected List<Item> items = new ArrayList<>();

    public void addItem(Item newItem) {
        if (!items.isEmpty()) {
            //需要按优先级升序排列
            int newItemPriority = newItem.getPriority();
            boolean added = false;
            // A new item goes before the first item with a strictly higher priority, so equal
            // priorities keep their arrival order. For example, into [100, 200] a new 200 goes
            // last and a new 150 goes to index 1.
            for (int i = 0; i < items.size(); i++) {
                Item curItem = items.get(i);
                if (newItemPriority < curItem.getPriority()) {
                    items.add(i, newItem);
                    added = true;
                    break;
                }
            }
            if (!added) {
                items.add(newItem);
                added = true;
            }
        } else {
            items.add(newItem);
        }
    }

    public List<Item> getItems() {
        return items;
    }
}
