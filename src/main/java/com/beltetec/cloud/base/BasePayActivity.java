package com.beltetec.cloud.base;

import com.beltetec.cloud.wxapi.WXEntryActivity;

/**
 * 支付页面基类。WXEntryActivity 已经有微信的 api（WXAPIFactory + Constants.APP_ID，在 onCreate 中创建并注册）
 * 和支付宝的 payV2(orderInfo) 及其结果处理（9000 成功提示并关闭页面，否则提示失败原因），
 * 这里直接继承使用，不重复实现。
 */
public class BasePayActivity extends WXEntryActivity {
}
