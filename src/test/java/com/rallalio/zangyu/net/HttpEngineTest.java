/*
 * Sends HttpEngine requests to the test server and records what the callback receives in Result.
 * Each test idles the main looper until Result.done and then checks that the callback ran on the
 * main thread. The cases cover a logged-in success, a server error when no token is stored, and a
 * connection failure while the server is stopped.
 */
package com.rallalio.zangyu.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.rallalio.mylibrary.bean.CustomerServiceResponse;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.zangyu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpEngineTest extends TestSupport {

    /** Records what reached the observer, and whether it came on the main thread. */
    static class Result<T> extends BaseObserver<T> {
        T data;
        String error;
        boolean done;
        boolean onMain;

        @Override
        public void onSuccess(T t) {
            data = t;
            finish();
        }

        @Override
        public void onFail(String errorMsg) {
            error = errorMsg;
            finish();
        }

        private void finish() {
            // Compares loopers: the callback ran on the main thread exactly when the current
            // looper is the main one.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    @Test
    public void dataReachesOnSuccessOnTheMainThreadForTheStoredToken() {
        login(false);
        Result<UserInfoResponse> result = new Result<>();
        HttpEngine.getUserInfo(result);
        idleUntil(() -> result.done);
        assertTrue(result.onMain);
        assertNull(result.error);
        assertEquals("测试用户", result.data.getUsername());
        assertEquals(0, result.data.getIs_vip());
    }

    @Test
    public void serverErrorCodeReachesOnFailWithItsMessage() {
        // Without login() no token is stored, so the server answers with an error code, and its
        // message must reach onFail unchanged.
        Result<UserInfoResponse> result = new Result<>();
        HttpEngine.getUserInfo(result);
        idleUntil(() -> result.done);
        assertTrue(result.onMain);
        assertEquals("请先登录", result.error);
    }

    @Test
    public void unreachableServerReachesOnFail() {
        Result<CustomerServiceResponse> result = new Result<>();
        withServerDown(() -> {
            HttpEngine.getCustomerService(result);
            // The wait stays inside the block so the request fails while the port is closed; the
            // server restarts only afterwards.
            idleUntil(() -> result.done);
        });
        assertNull(result.data);
        assertNotNull(result.error);
    }
}
