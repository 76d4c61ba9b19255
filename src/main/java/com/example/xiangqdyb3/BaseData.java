package com.example.xiangqdyb3;

/**
 * A plain reply: its code and message.
 */
public class BaseData {
    /**
     * Gson fills these from the reply; this class has no getters to read them.
     */
    private int ret;
    private String msg;
}
