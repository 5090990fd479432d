/*
 * Checks that DBManager stores one reply text per URL, overwrites an earlier reply for the same
 * URL and keeps replies for different URLs apart.
 */
package com.renvarix.edu.mobile.db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {
    @Test
    public void aReplyStoredUnderItsUrlIsReadBackAndTheNewerOneWins() {
        DBManager cache = new DBManager();
        // A URL never stored reads as an empty string, not null.
        assertEquals("", cache.getData("http://api.edu-platform.example/edu-gateway/jmhg/getPlans"));
        cache.insertData("http://api.edu-platform.example/edu-gateway/jmhg/getPlans", "{\"code\":\"000\",\"data\":[]}");
        cache.insertData("http://api.edu-platform.example/edu-gateway/user/index", "{\"code\":\"100\"}");
        cache.insertData("http://api.edu-platform.example/edu-gateway/jmhg/getPlans", "{\"code\":\"000\",\"data\":[1]}");

        // A second DBManager reads the newer reply, so the entry outlives the instance that wrote
        // it.
        assertEquals("{\"code\":\"000\",\"data\":[1]}", new DBManager().getData("http://api.edu-platform.example/edu-gateway/jmhg/getPlans"));
        // Overwriting one URL left the other URL's reply untouched.
        assertEquals("{\"code\":\"100\"}", cache.getData("http://api.edu-platform.example/edu-gateway/user/index"));
    }
}
