/*
 * Part of the API stand-in (see ApiServer): the PNGs it serves, a plain placeholder for any
 * picture and a captcha that shows its code in a simple 5x7 dot font. Written with the JDK's
 * Deflater and CRC32 only.
 */
package standin.api;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Images {
    private static final String[] DIGITS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11111000100010000010000011000101110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};
    private static byte[] placeholder;

    private Images() {
    }

    static synchronized byte[] placeholder() {
        if (placeholder == null) {
            int[] pixels = new int[120 * 90];
            java.util.Arrays.fill(pixels, 0xFFD9D9D9);
            placeholder = png(120, 90, pixels);
        }
        return placeholder;
    }

    /** The code's digits, dark on light, each dot 3x3 pixels. */
    static byte[] captcha(String code) {
        int scale = 3;
        int width = (code.length() * 6 + 1) * scale;
        int height = 9 * scale;
        int[] pixels = new int[width * height];
        java.util.Arrays.fill(pixels, 0xFFF5F5DC);
        for (int d = 0; d < code.length(); d++) {
            String glyph = DIGITS[code.charAt(d) - '0'];
            for (int i = 0; i < glyph.length(); i++) {
                if (glyph.charAt(i) == '1') {
                    int gx = (1 + d * 6 + i % 5) * scale;
                    int gy = (1 + i / 5) * scale;
                    for (int y = 0; y < scale; y++) {
                        for (int x = 0; x < scale; x++) {
                            pixels[(gy + y) * width + gx + x] = 0xFF1A237E;
                        }
                    }
                }
            }
        }
        return png(width, height, pixels);
    }

    private static byte[] png(int width, int height, int[] argb) {
        try {
            byte[] raw = new byte[(width * 4 + 1) * height];
            int p = 0;
            for (int y = 0; y < height; y++) {
                raw[p++] = 0;
                for (int x = 0; x < width; x++) {
                    int c = argb[y * width + x];
                    raw[p++] = (byte) (c >> 16);
                    raw[p++] = (byte) (c >> 8);
                    raw[p++] = (byte) c;
                    raw[p++] = (byte) (c >>> 24);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!deflater.finished()) {
                compressed.write(buffer, 0, deflater.deflate(buffer));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(out);
            data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 6, 0, 0, 0});
            chunk(data, "IHDR", header.toByteArray());
            chunk(data, "IDAT", compressed.toByteArray());
            chunk(data, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
