package com.example.xiangqdyb3.net;

/**
 * 接口地址。HOST is the one setting for where the backend listens (system property
 * xiangqdyb3.host); it defaults to this machine, where the backend stand-in in stubs/ runs.
 */
public class CallUrls {
    /**
     * HOST must end with "/", since each path below is appended directly. The values are fixed
     * when this class loads, so set the property before that.
     */
    public static final String HOST = System.getProperty("xiangqdyb3.host", "http://127.0.0.1:18923/");

    //热门银行和信用卡
    public static final String GETBANKLIST = HOST + "getBankList";
    //首页
    public static final String NEWHOME = HOST + "newHome";
    //信用卡申请数加一
    public static final String APPLYCREDITCARD = HOST + "applyCreditCard";
    //资讯列表
    public static final String CONSULT = HOST + "consult";
    //贷款列表，分页
    public static final String HOTLISTNEW = HOST + "hotListNew";
    //贷款分类
    public static final String INDEXDATA = HOST + "indexData";
    //分类下的贷款，分页
    public static final String GETLISTNEW = HOST + "getListNew";
    //单个贷款产品
    public static final String PRODUCTDETAIL = HOST + "productDetail";
}
