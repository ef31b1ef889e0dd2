/*
 * Mutable box that lets a callee hand back an extra result through value.
 */
package com.yy.only.utils;

/**
 * Out-parameter: a callee stores its second result in value.
 */
public class ValueHolder<T> {

    public T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
