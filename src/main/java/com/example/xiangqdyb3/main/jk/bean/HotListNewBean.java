/*
 * Holds one page of the loan product list: data.total and data.list, the products on that page.
 * ListBean stores every product field as a String, amounts, rates and times included, so they are
 * shown as text. ProductDetailBean and ItemDetailsActivity reuse ListBean for a single product.
 */
package com.example.xiangqdyb3.main.jk.bean;

import java.util.List;

/**
 * 一页贷款产品；total是总页数
 */
public class HotListNewBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        /**
         * Null when the reply has no list, so check it before iterating.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String name;
            private String logo;
            private String tag;
            /**
             * Strings are shown as received. For example, ItemDetailsActivity prints money_str
             * after the label "额度：".
             */
            private String money_str;
            private String deadline;
            private String rate;
            /**
             * Shown directly before the word for rate, so it labels which rate getRate gives.
             */
            private String rate_type;
            private String lending_time;
            private String app_amount;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getTag() {
                return tag;
            }

            public String getMoney_str() {
                return money_str;
            }

            public String getDeadline() {
                return deadline;
            }

            public String getRate() {
                return rate;
            }

            public String getRate_type() {
                return rate_type;
            }

            public String getLending_time() {
                return lending_time;
            }

            public String getApp_amount() {
                return app_amount;
            }
        }
    }
}
