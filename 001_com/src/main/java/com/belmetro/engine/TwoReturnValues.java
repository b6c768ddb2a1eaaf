/*
 * Immutable generic pair; only code in this package can construct one.
 */
package com.belmetro.engine;

public final class TwoReturnValues<T1,T2> {
    public final T1 first;
    public final T2 second;
    TwoReturnValues(T1 first, T2 second) {
        this.first = first;
        this.second = second;
    }
}
