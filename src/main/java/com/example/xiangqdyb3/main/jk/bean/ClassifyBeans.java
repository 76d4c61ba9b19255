/*
 * Holds the loan category reply: data.classify lists the categories, each with an id, a name and a
 * logo string.
 */
package com.example.xiangqdyb3.main.jk.bean;

import java.util.List;

/**
 * 贷款分类
 */
public class ClassifyBeans {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ClassifyBean> classify;

        public List<ClassifyBean> getClassify() {
            return classify;
        }

        public static class ClassifyBean {
            /**
             * A String, like the product ids in HotListNewBean.
             */
            private String id;
            private String name;
            private String logo;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }
        }
    }
}
