/*
 * Builds an anonymous AbstractAction whose execute simply walks the inherited items list, adds
 * five items that record their names into a shared list when processed, and checks both the run
 * order and getItems against the expected priority order. Because execute does no sorting of its
 * own, the order must already be set by addItem.
 */
package com.huawei.nce.common.database.init.action;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Items of one action run in ascending priority (the priority attribute of init_database.xml),
 * ties in the order the file lists them.
 */
class AbstractActionTest {
    /**
     * Test item whose process only appends its name to the shared list, so the list records the
     * run order.
     */
    private static final class Named implements Item {
        private final String name;

        private final int priority;

        private final List<String> ran;

        Named(String name, int priority, List<String> ran) {
            this.name = name;
            this.priority = priority;
            this.ran = ran;
        }

        @Override
        public void process() {
            ran.add(name);
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    @Test
    void itemsAreKeptInPriorityOrderWithTiesInArrivalOrder() {
        List<String> ran = new ArrayList<>();
        AbstractAction action = new AbstractAction() {
            @Override
            public void execute() {
                // items is the list AbstractAction keeps; it is read here without any sorting.
                for (Item item : items) {
                    item.process();
                }
            }
        };
        // Priorities arrive as 200, 100, 200, 150, 100, so the ties arrive as b100 before e100 and
        // a200 before c200.
        action.addItem(new Named("a200", 200, ran));
        action.addItem(new Named("b100", 100, ran));
        action.addItem(new Named("c200", 200, ran));
        action.addItem(new Named("d150", 150, ran));
        action.addItem(new Named("e100", 100, ran));
        action.execute();
        // Ascending priority: 100 (b, e), then 150 (d), then 200 (a, c), each tie in insertion
        // order.
        assertEquals(List.of("b100", "e100", "d150", "a200", "c200"), ran);
        // getItems holds the same order, compared through toString, which gives the item name.
        assertEquals(ran, action.getItems().stream().map(Object::toString).collect(Collectors.toList()));
    }
}
