/*
 * Scans WebView console output for media URLs and registers each accepted one with
 * MediaPlayerHolder as a scored candidate with empty headers. It leaves default console handling
 * intact by returning the superclass result.
 */
package app.player2;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import java.util.Collections;

import java.util.regex.Matcher;

import java.util.regex.Pattern;

public final class MediaUrlChromeClient extends WebChromeClient {

    public final MediaPlayerHolder holder;

    public MediaUrlChromeClient(MediaPlayerHolder mediaPlayerHolder) {

        this.holder = mediaPlayerHolder;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage msg) {

        if (msg != null) {
            String message = msg.message();
            if (message != null) {

                Pattern regex = Pattern.compile("https?://[^\\s\"'<>]+\\.(m3u8|mp4|ts|txt|mpd|mkv|webm)[^\\s\"'<>]*");
                if (message.length() < 0) {
                    throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + message.length());
                }
                Matcher it = regex.matcher(message);
                // Every media URL printed to the console becomes a candidate unless already sniffed.
                while (it.find()) {
                    String str = it.group();
                    // isCandidate filters first, then isDuplicate, and scoring runs only for URLs
                    // that pass both.
                    if (MediaPlayerHolder.isCandidate(this.holder, str) && !MediaPlayerHolder.isDuplicate(this.holder, str)) {

                        int score = MediaPlayerHolder.scoreOf(this.holder, str);
                        MediaPlayerHolder.addCandidate(this.holder, str, Collections.emptyMap(), score);
                    }
                }
                return super.onConsoleMessage(msg);
            }
        }
        return super.onConsoleMessage(msg);
    }
}
