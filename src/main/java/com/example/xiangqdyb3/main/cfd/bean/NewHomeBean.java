/*
 * Holds the home-page reply. data groups the home sections, and most sections are wrapped in a
 * bean with an int is_start and a list of items. The nested item classes are separate types even
 * where their fields look alike, and a class list entry (ListBeanXXX) holds its own list of
 * ListBeanXX products. There are only getters, and any key the reply lacks leaves its field null
 * or 0.
 */
package com.example.xiangqdyb3.main.cfd.bean;

import java.util.List;

/**
 * 首页数据
 */
public class NewHomeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One field per home section, in the order WealthAdapter shows them: its row count is the number
     * of fields declared here. loan_info, strategy and information carry nothing the app shows.
     */
    public static class DataBean {
        /**
         * Unlike the other sections, this one holds a single product id rather than a list.
         */
        private HotProductBean hotProduct;
        /**
         * These three Object fields have no getters, so nothing outside this class can read them.
         */
        private Object loan_info;
        private ProdClassBean prod_class;
        private BannerBean banner;
        private ClassListBean classList;
        /**
         * The only section that is itself a list. Each ExtendBean carries its own is_start, link
         * and items.
         */
        private List<ExtendBean> extend;
        private Object strategy;
        private Object information;

        public HotProductBean getHotProduct() {
            return hotProduct;
        }

        public ProdClassBean getProd_class() {
            return prod_class;
        }

        public BannerBean getBanner() {
            return banner;
        }

        public ClassListBean getClassList() {
            return classList;
        }

        public List<ExtendBean> getExtend() {
            return extend;
        }

        public static class HotProductBean {
            /**
             * is_start is an int here and in every section bean; nothing in these classes
             * interprets its values.
             */
            private int is_start;
            private String id;

            public int getIs_start() {
                return is_start;
            }

            public String getId() {
                return id;
            }
        }

        public static class ProdClassBean {
            private int is_start;
            /**
             * Category entries with only an id and a name.
             */
            private List<ListBean> list;

            public int getIs_start() {
                return is_start;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }

        public static class BannerBean {
            private int is_start;
            private List<ListBeanX> list;

            public int getIs_start() {
                return is_start;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public static class ListBeanX {
                private String imageUrl;
                /**
                 * Kept as a String; this class does not interpret its values.
                 */
                private String linkState;
                private String linkUrl;

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getLinkState() {
                    return linkState;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }
            }
        }

        public static class ClassListBean {
            private int is_start;
            private List<ListBeanXXX> list;

            public int getIs_start() {
                return is_start;
            }

            public List<ListBeanXXX> getList() {
                return list;
            }

            public static class ListBeanXXX {
                /**
                 * Each class list entry has its own is_start besides the one on ClassListBean,
                 * plus a title and its own products.
                 */
                private int is_start;
                private String id;
                private String title;
                private List<ListBeanXX> list;

                public int getIs_start() {
                    return is_start;
                }

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public List<ListBeanXX> getList() {
                    return list;
                }

                public static class ListBeanXX {
                    private String id;
                    private String title;
                    private String subTitle;
                    private String productImage;
                    /**
                     * Kept as text. Any number it holds has to be parsed by the code that reads
                     * it.
                     */
                    private String passing;

                    public String getId() {
                        return id;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getSubTitle() {
                        return subTitle;
                    }

                    public String getProductImage() {
                        return productImage;
                    }

                    public String getPassing() {
                        return passing;
                    }
                }
            }
        }

        public static class ExtendBean {
            private int is_start;
            /**
             * The key is linkStart here but linkState in ListBeanX. The names differ, so code that
             * reads both must call each getter by its own name.
             */
            private String linkStart;
            private String linkUrl;
            private List<ListBeanXXXXXX> list;

            public int getIs_start() {
                return is_start;
            }

            public String getLinkStart() {
                return linkStart;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public List<ListBeanXXXXXX> getList() {
                return list;
            }

            public static class ListBeanXXXXXX {
                /**
                 * An int here, while the other item beans hold id as a String, so ids from
                 * different sections don't compare directly.
                 */
                private int id;
                private String title;
                private String subTitle;
                private String image;
                private String linkUrl;
                /**
                 * Same role as BankListData's card extend_field, but a separate type that adds
                 * type_class. The two can't be assigned to each other.
                 */
                private ExtendFieldBean extend_field;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public String getImage() {
                    return image;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public ExtendFieldBean getExtend_field() {
                    return extend_field;
                }

                public static class ExtendFieldBean {
                    private int apply;
                    /**
                     * Null when the reply has no type_class, so check it before iterating.
                     */
                    private List<String> type_class;

                    public int getApply() {
                        return apply;
                    }

                    public List<String> getType_class() {
                        return type_class;
                    }
                }
            }
        }
    }
}
