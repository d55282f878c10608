package com.briverex.ticker.api.result;

/**
 * A date kept as one int, as the server sends it and as the Moment table stores it.
 */
public class UnionDate {
    private final int value;

    public UnionDate(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
