/*
 * Holds the information list reply: ret is the status code and data.list holds the items.
 */
package com.example.xiangqdyb3.main.information.bean;

import java.util.List;

/**
 * 资讯列表；ret为200时才有数据
 */
public class ItemsBean {
    private int ret;
    /**
     * getData can return null, for example when the reply carries only ret.
     */
    private DataBean data;

    public int getRet() {
        return ret;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String subtitle;
            private String time;
            /**
             * Read as an int and given no getter, so nothing outside this class uses it.
             */
            private int image;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getTime() {
                return time;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
