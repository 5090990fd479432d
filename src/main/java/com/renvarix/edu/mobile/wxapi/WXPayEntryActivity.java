/*
 * Hands the intent WeChat opens this activity with to the SDK, then closes the activity within the
 * same onCreate. handleIntent passes the delivered response to onResp, which turns only a
 * successful payment response into an EventBus event. Requests that arrive through onReq are
 * ignored.
 */
package com.renvarix.edu.mobile.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.renvarix.edu.mobile.bean.MessageDataEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns a payment's result here. A successful payment posts "微信支付成功", which
 * PayActivity waits for; any other result (cancelled, failed) posts nothing. Shows nothing and
 * closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the same app id PayActivity registers and puts into its PayReq
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Registers this activity as the handler for the request or response the intent carries.
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both checks are needed: other response types, and every errCode other than OK (such as a
        // user cancel), post nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new MessageDataEvent("微信支付成功"));
        }
    }
}
