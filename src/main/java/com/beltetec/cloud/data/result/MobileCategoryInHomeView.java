/*
 * Wraps the list of mobile categories passed to the constructor; there is no setter, and
 * getMobileCategories returns the same list reference that was stored.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.MobileCategory;

import java.util.List;

/**
 * 手机分组数据返回结构
 */
public class MobileCategoryInHomeView {
    private static final long serialVersionUID = 1L;
    private List<MobileCategory> mobileCategories;

    public MobileCategoryInHomeView(List<MobileCategory> mobileCategories) {
        this.mobileCategories = mobileCategories;
    }

    public List<MobileCategory> getMobileCategories() {
        return mobileCategories;
    }
}
