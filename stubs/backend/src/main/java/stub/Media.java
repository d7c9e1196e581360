/*
 * Walks every string in the seed JSON once, at construction, and sorts image paths, embed page
 * names and stream names into three sets. handle then answers a GET only when its path names a
 * member of those sets, and returns null for anything else. Playlists and segments are served for
 * embed page names as well as stream names, so the video source of every player page resolves.
 */
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import javax.imageio.ImageIO;

import stub.Backend.Call;
import stub.Backend.Reply;

/**
 * Stub backend, part of the stand-in for the app's server: the files the seed points at. Images
 * are small solid PNGs (one colour per path); a player page (/embed/NAME) holds a video whose
 * source is the HLS playlist /media/NAME/index.m3u8, whose segments are short MP3 silence.
 */
final class Media {

    private static final int SEGMENTS = 3;
    /** MPEG-1 Layer III, 32 kbit/s, 32 kHz, mono: 144-byte frames of 1152 samples each. */
    private static final int FRAME_BYTES = 144;
    private static final int FRAMES_PER_SEGMENT = 56;
    private static final double SEGMENT_SECONDS = FRAMES_PER_SEGMENT * 1152 / 32000.0;

    private final Set<String> images = new HashSet<>();
    private final Set<String> pages = new HashSet<>();
    private final Set<String> streams = new HashSet<>();

    Media(JsonObject seed) {
        collect(seed);
    }

    /** Paths after the host; null when the seed names no such file. */
    Reply handle(Call c) {
        if (c.at("GET", "images/*/*") && images.contains("/images/" + c.arg(0) + "/" + c.arg(1))) {
            return Reply.bytes("image/png", png("/images/" + c.arg(0) + "/" + c.arg(1)));
        }
        if (c.at("GET", "embed/*") && pages.contains(c.arg(0))) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Reproductor</title></head>"
                    + "<body style=\"margin:0;background:#000\"><video controls autoplay style=\"width:100%;height:100%\" src=\""
                    + c.base + "/media/" + c.arg(0) + "/index.m3u8\"></video></body></html>";
            return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        if (c.at("GET", "media/*/index.m3u8") && (streams.contains(c.arg(0)) || pages.contains(c.arg(0)))) {
            StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:3\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < SEGMENTS; i++) {
                m3u8.append(String.format(Locale.ROOT, "#EXTINF:%.3f,\nseg%d.mp3\n", SEGMENT_SECONDS, i));
            }
            m3u8.append("#EXT-X-ENDLIST\n");
            return Reply.bytes("application/vnd.apple.mpegurl", m3u8.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (c.at("GET", "media/*/*") && (streams.contains(c.arg(0)) || pages.contains(c.arg(0))) && c.arg(1).matches("seg[0-" + (SEGMENTS - 1) + "]\\.mp3")) {
            return Reply.bytes("audio/mpeg", silence());
        }
        return null;
    }

    /** Every /images/, /embed/ and /media/ path the seed names. */
    private void collect(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(x -> collect(x.getValue()));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::collect);
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/images/")) images.add(s);
            else if (s.startsWith("/embed/")) pages.add(s.substring(7));
            else if (s.startsWith("/media/") && s.endsWith("/index.m3u8")) streams.add(s.substring(7, s.length() - 11));
        }
    }

    /** A solid PNG: posters 2:3, backdrops 16:9, logos and avatars square. */
    private static byte[] png(String path) {
        int w = path.contains("backdrop") ? 160 : 64;
        int h = path.contains("poster") ? 96 : path.contains("backdrop") ? 90 : 64;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.55f, 0.75f);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Silent MP3 frames: a frame header, then zero side info and no audio data. */
    private static byte[] silence() {
        byte[] bytes = new byte[FRAME_BYTES * FRAMES_PER_SEGMENT];
        for (int f = 0; f < FRAMES_PER_SEGMENT; f++) {
            int at = f * FRAME_BYTES;
            bytes[at] = (byte) 0xFF;
            bytes[at + 1] = (byte) 0xFB;
            bytes[at + 2] = (byte) 0x18;
            bytes[at + 3] = (byte) 0xC0;
        }
        return bytes;
    }
}
