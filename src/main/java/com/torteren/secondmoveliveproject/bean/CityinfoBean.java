package com.torteren.secondmoveliveproject.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/** A region of assets/city.json: its name (text), its code (value) and the regions under it. */
public class CityinfoBean implements IPickerViewData {
    private String text;
    private String value;
    private List<CityinfoBean> list = new ArrayList<>();

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public List<CityinfoBean> getList() {
        return list;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
