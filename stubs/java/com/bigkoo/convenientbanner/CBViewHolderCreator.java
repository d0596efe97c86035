package com.bigkoo.convenientbanner;

import com.bigkoo.convenientbanner.holder.Holder;

/** Stand-in for the banner library's holder factory: makes one holder per banner page. */
public interface CBViewHolderCreator<H extends Holder<?>> {
    H createHolder();
}
