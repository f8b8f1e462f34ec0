/*
 * Serializable page of pay orders: the orders on this page and the total across all pages. Each
 * Order holds what was bought (spec, system version, duration, count), its price and creation
 * time, and a status code. An order's selection flag is its only writable field.
 */
package com.beltetec.cloud.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表 (order page).
 */
public class OrderList implements Serializable {

    private List<Order> list;
    private Long total;

    public List<Order> getList() {
        return list;
    }

    public Long getTotal() {
        return total;
    }

    /**
     * One pay order.
     */
    public static class Order implements Serializable {

        /**
         * Boxed Long; compare ids with equals, not ==, because boxed values outside the small
         * cached range are separate objects.
         */
        private Long id;
        /**
         * 1 buy, other renew.
         */
        private Integer activationType;
        private String specName;
        private String systemVersion;
        /**
         * Minutes.
         */
        private Integer duration;
        private Long createTime;
        /**
         * Float, so a price such as 0.1 is not stored exactly; round it when showing or summing.
         */
        private Float price;
        /**
         * Count of items in the order; boxed, so it can be null.
         */
        private Integer num;
        /**
         * 0 pending, 10 paid, 20 refunded, 30 closed.
         */
        private Integer status;
        /**
         * UI selection flag only.
         */
        private boolean isSelect = false;

        public Long getId() {
            return id;
        }

        public Integer getActivationType() {
            return activationType;
        }

        public String getSpecName() {
            return specName;
        }

        public String getSystemVersion() {
            return systemVersion;
        }

        public Integer getDuration() {
            return duration;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public Float getPrice() {
            return price;
        }

        public Integer getNum() {
            return num;
        }

        public Integer getStatus() {
            return status;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
