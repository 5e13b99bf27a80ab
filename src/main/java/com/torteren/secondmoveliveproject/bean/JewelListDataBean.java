package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** The recharge presets, the diamonds per unit of money and the balance, as APP_getRechargeAmountList answers them. */
public class JewelListDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private int rechargeRatio;
        /** The diamonds the user holds. */
        private String yue;

        public List<ListBean> getList() {
            return list;
        }

        public int getRechargeRatio() {
            return rechargeRatio;
        }

        public String getYue() {
            return yue;
        }

        /** One preset: pay money, get diamonds and give more. */
        public static class ListBean {
            private int id;
            private double money;
            private int give;
            private String diamonds;
            private String name;

            public int getId() {
                return id;
            }

            public double getMoney() {
                return money;
            }

            public int getGive() {
                return give;
            }

            public String getDiamonds() {
                return diamonds;
            }

            public String getName() {
                return name;
            }
        }
    }
}
