package com.example.xiangqdyb3.main.information.bean;

/**
 * Declared by InformationFragment; it holds nothing yet.
 */
public class InformationAdapterBean {
}
