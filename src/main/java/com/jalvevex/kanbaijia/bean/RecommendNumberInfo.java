/*
 * Holds two counts as Strings, filled through the two-argument constructor or the setters. The
 * no-argument constructor leaves both null, and nothing parses them, so arithmetic needs
 * Integer.parseInt first, which fails on null or non-numeric text.
 */
package com.jalvevex.kanbaijia.bean;

public class RecommendNumberInfo {
    private String recommendNumberOne;  //推荐商家数量
    private String recommendNumberTwo;  //推荐用户数量

    public RecommendNumberInfo() {
    }

    public RecommendNumberInfo(String recommendNumberOne, String recommendNumberTwo) {
        this.recommendNumberOne = recommendNumberOne;
        this.recommendNumberTwo = recommendNumberTwo;
    }

    public String getRecommendNumberOne() {
        return recommendNumberOne;
    }

    public void setRecommendNumberOne(String recommendNumberOne) {
        this.recommendNumberOne = recommendNumberOne;
    }

    public String getRecommendNumberTwo() {
        return recommendNumberTwo;
    }

    public void setRecommendNumberTwo(String recommendNumberTwo) {
        this.recommendNumberTwo = recommendNumberTwo;
    }
}
