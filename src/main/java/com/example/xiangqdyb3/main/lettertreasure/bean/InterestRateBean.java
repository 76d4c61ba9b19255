/*
 * A label and rate pair that is set once by the constructor and has no setters. The rate stays a
 * String and is returned as is.
 */
package com.example.xiangqdyb3.main.lettertreasure.bean;

/**
 * 常用利率：名称和利率
 */
public class InterestRateBean {
    private String label;
    private String rate;

    public InterestRateBean(String label, String rate) {
        this.label = label;
        this.rate = rate;
    }

    public String getLabel() {
        return label;
    }

    public String getRate() {
        return rate;
    }
}
