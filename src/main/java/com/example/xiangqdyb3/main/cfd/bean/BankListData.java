/*
 * Holds the bank list reply: data.ad holds the hot banks and data.list holds the credit cards. A
 * card inherits every bank field and adds extend_field, whose apply count is its one extra number.
 * There are no setters, and keys missing from the reply leave fields at null, or 0 for apply.
 */
package com.example.xiangqdyb3.main.cfd.bean;

import java.util.List;

/**
 * 热门银行（ad）和信用卡（list）
 */
public class BankListData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AdBean> ad;
        private List<ListBean> list;

        public List<AdBean> getAd() {
            return ad;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class AdBean {
            private String image;
            private String title;
            private String subTitle;
            private String linkUrl;

            public String getImage() {
                return image;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }

        /**
         * A card: shown like a bank, with its apply count.
         */
        public static class ListBean extends AdBean {
            /**
             * Null when a card has no extend_field, so check it before calling getApply.
             */
            private ExtendFieldBean extend_field;

            public ExtendFieldBean getExtend_field() {
                return extend_field;
            }

            public static class ExtendFieldBean {
                private int apply;

                public int getApply() {
                    return apply;
                }
            }
        }
    }
}
