/*
 * Stand-in for the service platform's Pair (outside platform code): two values, each read with
 * first()/second() and set with first(v)/second(v); equal when both values are equal.
 */
package com.huawei.bsp.as.util;

import java.util.Objects;

public class Pair<F, S> {
    private F first;

    private S second;

    public Pair() {
    }

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F first() {
        return first;
    }

    public void first(F value) {
        this.first = value;
    }

    public S second() {
        return second;
    }

    public void second(S value) {
        this.second = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair<?, ?> other = (Pair<?, ?>) obj;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
