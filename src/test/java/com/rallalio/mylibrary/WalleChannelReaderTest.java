package com.rallalio.mylibrary;

import static org.junit.Assert.assertEquals;

import com.rallalio.mylibrary.channel.WalleChannelReader;
import com.rallalio.zangyu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class WalleChannelReaderTest {

    private static String channelOf(byte[] pairValue) throws Exception {
        TestSupport.installApk(pairValue);
        return WalleChannelReader.getChannel(RuntimeEnvironment.getApplication());
    }

    @Test
    public void readsTheChannelFromTheSigningBlock() throws Exception {
        assertEquals("vivo", channelOf("{\"channel\":\"vivo\"}".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void answersEmptyWithoutASigningBlock() throws Exception {
        assertEquals("", channelOf(null));
    }
}
