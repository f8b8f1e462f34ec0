/*
 * Wraps a list of mobile brands given at construction; getMobileBrands returns that same
 * reference, so edits to the list affect this view.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.MobileBrand;

import java.util.List;

/**
 * 手机品牌数据返回结构
 */
public class MobileBrandInHomeView {
    private static final long serialVersionUID = 1L;
    private List<MobileBrand> mobileBrands;

    public MobileBrandInHomeView(List<MobileBrand> mobileBrands) {
        this.mobileBrands = mobileBrands;
    }

    public List<MobileBrand> getMobileBrands() {
        return mobileBrands;
    }
}
