/*
 * Each test writes a package file through installApk, with or without a signing block holding a
 * JSON value, and then reads the app's channel through WalleChannelReader.
 */
package com.rallalio.mylibrary;

import static org.junit.Assert.assertEquals;

import com.rallalio.mylibrary.channel.WalleChannelReader;
import com.rallalio.zangyu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class WalleChannelReaderTest extends TestSupport {

    /**
     * installApk points the application's sourceDir at the written file, so the reader has to run
     * after it.
     */
    private String channelOf(byte[] pairValue) throws Exception {
        installApk(pairValue);
        return WalleChannelReader.getChannel(app);
    }

    @Test
    public void readsTheChannelFromTheSigningBlock() throws Exception {
        assertEquals("vivo", channelOf("{\"channel\":\"vivo\"}".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void answersEmptyWithoutASigningBlock() throws Exception {
        // A null value makes installApk write no signing block at all, and the reader answers an
        // empty string rather than null.
        assertEquals("", channelOf(null));
    }
}
