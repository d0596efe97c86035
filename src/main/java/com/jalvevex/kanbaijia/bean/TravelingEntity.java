package com.jalvevex.kanbaijia.bean;

/** An entry that TravelingEntityComparator orders by rank, highest first. */
public class TravelingEntity {

    /**
     * Has no setter; defaults to 0 when never set.
     */
    private int rank;

    public int getRank() {
        return rank;
    }
}
