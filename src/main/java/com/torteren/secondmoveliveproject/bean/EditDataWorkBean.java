package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** The occupation list: industries, each with its occupations. */
public class EditDataWorkBean {
    public List<DataBean> data;

    public static class DataBean {
        public String name;
        public List<ZhiyeListBean> zhiyeList;

        public static class ZhiyeListBean {
            public String name;
        }
    }
}
