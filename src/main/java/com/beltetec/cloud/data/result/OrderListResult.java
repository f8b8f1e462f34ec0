/*
 * Reports an order list on success or an error string on failure; each constructor fills one
 * field, the other stays null, and nothing changes later.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.OrderList;

/**
 * 返回类
 */
public class OrderListResult {
    /**
     * 通过校验返回的内容
     */
    private OrderList success;

    /**
     * 校验失败返回的内容
     */
    private String error;

    public OrderListResult(String error) {
        this.error = error;
    }

    public OrderListResult(OrderList success) {
        this.success = success;
    }

    public OrderList getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }
}
