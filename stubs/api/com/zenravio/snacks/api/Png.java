// Stand-in for the backend's pictures: the placeholder image and the captcha, drawn headless with java.awt (no fonts needed).
package com.zenravio.snacks.api;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Random;

import javax.imageio.ImageIO;

final class Png {

    private static final String[] DIGITS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11110000010000101110000010000111110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};

    private static byte[] placeholder;

    static {
        System.setProperty("java.awt.headless", "true");
    }

    static synchronized byte[] placeholder() {
        if (placeholder == null) {
            BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xF5E6D3));
            g.fillRect(0, 0, 200, 200);
            g.setColor(new Color(0xE07A3F));
            g.fillOval(50, 50, 100, 100);
            g.dispose();
            placeholder = encode(img);
        }
        return placeholder;
    }

    /** Base64 PNG of a digit code. */
    static String captcha(String code) {
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Random r = new Random();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(r.nextInt(0xFFFFFF)));
            g.drawLine(r.nextInt(120), r.nextInt(40), r.nextInt(120), r.nextInt(40));
        }
        g.setColor(new Color(0x334466));
        for (int c = 0; c < code.length(); c++) {
            String bits = DIGITS[code.charAt(c) - '0'];
            int x0 = 10 + c * 27, y0 = 4 + r.nextInt(6);
            for (int p = 0; p < 35; p++) {
                if (bits.charAt(p) == '1') g.fillRect(x0 + p % 5 * 4, y0 + p / 5 * 4, 4, 4);
            }
        }
        g.dispose();
        return Base64.getEncoder().encodeToString(encode(img));
    }

    private static byte[] encode(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
