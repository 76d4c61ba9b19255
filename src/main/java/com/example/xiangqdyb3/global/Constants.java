/*
 * Holds app-wide constants for log output: a tag and a level.
 */
package com.example.xiangqdyb3.global;

public class Constants {

    //Log输出的基本信息
    public static final String LOG_TAG_NAME = "AndroidNAdaption";

    //log输出等级
    public static final int DEBUGLEVEL = 0x07;
}
