package com.rallalio.mylibrary.channel;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel that the Walle packer writes into the installed APK's signing block, under
 * the id 0x71777777, as a JSON object with "channel".
 */
public class WalleChannelReader {
    private static final int CHANNEL_ID = 0x71777777;
    private static final String MAGIC = "APK Sig Block 42";

    /** The channel, or "" when the APK holds none. */
    public static String getChannel(Context context) {
        try (RandomAccessFile file = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            FileChannel channel = file.getChannel();
            ByteBuffer all = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
                    .order(ByteOrder.LITTLE_ENDIAN);
            // The end of central directory record: signature, then the central directory offset at 16.
            int eocd = all.limit() - 22;
            while (eocd >= 0 && all.getInt(eocd) != 0x06054b50) eocd--;
            if (eocd < 0) return "";
            int centralDir = all.getInt(eocd + 16);
            // The block ends with its size (8 bytes) and the magic (16 bytes) right before the
            // central directory.
            if (centralDir < 24 || !MAGIC.equals(ascii(all, centralDir - 16, 16))) return "";
            long size = all.getLong(centralDir - 24);
            int pos = (int) (centralDir - size);
            int end = centralDir - 24;
            while (pos + 12 <= end) {
                long length = all.getLong(pos);
                int id = all.getInt(pos + 8);
                if (id == CHANNEL_ID) {
                    String json = new String(bytes(all, pos + 12, (int) length - 4), StandardCharsets.UTF_8);
                    return new JSONObject(json).optString("channel", "");
                }
                pos += 8 + (int) length;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String ascii(ByteBuffer buffer, int at, int length) {
        return new String(bytes(buffer, at, length), StandardCharsets.US_ASCII);
    }

    private static byte[] bytes(ByteBuffer buffer, int at, int length) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) out[i] = buffer.get(at + i);
        return out;
    }
}
