/*
 * Adds nothing of its own; all WeChat login callback handling is inherited from the DCloud base
 * activity.
 */
package com.gb.app.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity{

}
