/*
 * Holds the bank service list: each ListBean has a bank's name and phone number, both as text, so
 * numbers keep leading zeros and dashes.
 */
package com.example.xiangqdyb3.main.lettertreasure.bean;

import java.util.List;

/**
 * 银行客服电话
 */
public class BankTelBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String tel;

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }
    }
}
