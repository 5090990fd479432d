/*
 * Posts the course type request through OkHttpUtils with the site id and a body of "0", and checks
 * that CourelistsBeanCallBack hands back the parsed category list.
 */
package com.renvarix.edu.mobile.callback;

import com.renvarix.edu.mobile.ApiStandIn;
import com.renvarix.edu.mobile.bean.CourelistsBean;
import com.renvarix.edu.mobile.constant.Constant;
import com.renvarix.edu.mobile.okHttp.OkHttpUtils;
import com.renvarix.edu.mobile.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CourelistsBeanCallBackTest {
    /**
     * Runs after each test even when the test fails, so the started ApiStandIn is always stopped.
     */
    @After
    public void tearDown() {
        ApiStandIn.stop();
    }

    @Test
    public void theCategoriesComeAsDataBeans() {
        ApiStandIn.start();
        Map<String, String> params = new HashMap<>();
        params.put("siteId", Constant.SITEID);
        params.put("body", "0");
        // A one-slot array lets the anonymous callback store a result; the error and the list land
        // in the same slot, so the wait below ends on either outcome.
        Object[] reply = new Object[1];
        OkHttpUtils.post().url(Utils.andUrl(Constant.TYPE)).params(params).build().execute(new CourelistsBeanCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                reply[0] = e;
            }

            @Override
            public void onResponse(List<CourelistsBean.DataBean> response, int id) {
                reply[0] = response;
            }
        });
        ApiStandIn.await(() -> reply[0] != null);
        // The first category of the parsed list must carry the name that ApiStandIn serves first.
        assertEquals("公需课", ((List<CourelistsBean.DataBean>) reply[0]).get(0).getName());
    }
}
