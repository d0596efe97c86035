/*
 * Orders TravelingEntity objects by rank, highest first: compare returns the second's rank minus
 * the first's.
 */
package com.jalvevex.kanbaijia.bean;

import java.util.Comparator;

/**
 * 排序的类
 */
public class TravelingEntityComparator implements Comparator<TravelingEntity> {


    //重写排序的方法

    @Override
    public int compare(TravelingEntity entity1, TravelingEntity entity2) {
        return   entity2.getRank()-entity1.getRank();
    }

}
