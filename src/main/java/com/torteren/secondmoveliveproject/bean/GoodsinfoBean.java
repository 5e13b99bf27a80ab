package com.torteren.secondmoveliveproject.bean;

/** A goods item of the mall as APP_GOODSLIST lists it. */
public class GoodsinfoBean {
    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
