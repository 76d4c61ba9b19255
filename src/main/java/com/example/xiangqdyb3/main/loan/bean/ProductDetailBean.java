/*
 * Reply for a single product. data reuses the list's product type, so the same getters fill detail
 * views.
 */
package com.example.xiangqdyb3.main.loan.bean;

import com.example.xiangqdyb3.main.jk.bean.HotListNewBean;

/**
 * 单个贷款产品，字段和列表里的一样
 */
public class ProductDetailBean {
    private HotListNewBean.DataBean.ListBean data;

    public HotListNewBean.DataBean.ListBean getData() {
        return data;
    }
}
