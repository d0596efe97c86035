package com.jalvevex.kanbaijia.activity.recharge.rewards_member;

/**
 * Third-level list of recommend awards: LevelBFragment's list for level "3".
 */
public class LevelCFragment extends LevelBFragment {

    public LevelCFragment() {
        // Set in the constructor, after the field's "2", so refresh() already sends "3".
        level = "3";
    }
}
