/*
 * Adds nothing of its own; all WeChat payment result handling is inherited from the DCloud base
 * activity.
 */
package com.gb.app.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity{

}
