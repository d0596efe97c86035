package com.samluys.filtertab;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the filter-tab library's result: the chosen item's id for a single-choice tab,
 * or the list of chosen items for a multiple-choice tab (popup type 3).
 */
public class FilterResultBean {

    /** One chosen item of a multiple-choice tab. */
    public static class MulTypeBean {
        private final int itemId;

        public MulTypeBean(int itemId) {
            this.itemId = itemId;
        }

        public int getItemId() {
            return itemId;
        }
    }

    private final int popupType;
    private final int itemId;
    private final List<MulTypeBean> selectList;

    public FilterResultBean(int popupType, int itemId, List<MulTypeBean> selectList) {
        this.popupType = popupType;
        this.itemId = itemId;
        this.selectList = selectList == null ? new ArrayList<MulTypeBean>() : selectList;
    }

    public int getPopupType() {
        return popupType;
    }

    public int getItemId() {
        return itemId;
    }

    public List<MulTypeBean> getSelectList() {
        return selectList;
    }
}
