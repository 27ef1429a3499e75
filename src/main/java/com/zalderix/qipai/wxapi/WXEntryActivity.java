/*
 * Declares an activity that adds nothing, inheriting all behavior from WXCallbackActivity.
 */
package com.zalderix.qipai.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    
}
