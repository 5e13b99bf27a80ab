/*
 * Mirrors the city file's nesting in public fields: data, its list of provinces, each province's
 * citiesList, and each city's name and areaList. Any level is null when the file lacks it.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** The city data file (assets/city_list.json): provinces, their cities, and each city's areas. */
public class CityJsonBean {
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public List<CitiesListBean> citiesList;

            public static class CitiesListBean {
                public String city;
                public List<AreaListBean> areaList;

                public static class AreaListBean {
                    public String name;
                }
            }
        }
    }
}
