/*
 * Wraps newer platform calls for fonts, text shaping, view translation and media track-change
 * metrics in static methods. shapeSpaceGlyphs and getGlyphFont work together: shaping one space
 * with a Paint and then reading the font of glyph 0 gives the font that Paint resolves for a
 * space. The translation request and response helpers both use the key "android:text", so text
 * requests and responses share one key.
 */
package app.platform;

import android.graphics.Paint;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.media.metrics.TrackChangeEvent;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class PlatformApiHelper {
    public static Font.Builder createFontBuilder(Font font) {
        return new Font.Builder(font);
    }

    public static ViewTranslationRequest.Builder createTranslationRequestBuilder(AutofillId autofillId, long j) {
        return new ViewTranslationRequest.Builder(autofillId, j);
    }

    public static Font getGlyphFont(PositionedGlyphs positionedGlyphs) {
        // Reads glyph index 0 only, so the glyphs passed in must contain at least one entry.
        return positionedGlyphs.getFont(0);
    }

    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse viewTranslationResponse) {
        return viewTranslationResponse.getValue("android:text");
    }

    public static void noOp() {
    }

    public static PositionedGlyphs shapeSpaceGlyphs(Paint paint) {
        // Shapes the text " " from index 0 with count 1, within context 0 to 1, at origin 0,0,
        // left-to-right.
        return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0f, 0.0f, false, paint);
    }

    public static void setTrackBitrate(TrackChangeEvent.Builder builder, int i) {
        // Each track setter forwards its single value unchanged to the TrackChangeEvent.Builder.
        builder.setBitrate(i);
    }

    public static void setTrackCodecName(TrackChangeEvent.Builder builder, String str) {
        builder.setCodecName(str);
    }

    public static void setTrackContainerMimeType(TrackChangeEvent.Builder builder, String str) {
        builder.setContainerMimeType(str);
    }

    public static void setTrackHeight(TrackChangeEvent.Builder builder, int i) {
        builder.setHeight(i);
    }

    public static void setTrackSampleMimeType(TrackChangeEvent.Builder builder, String str) {
        builder.setSampleMimeType(str);
    }

    public static void setTrackWidth(TrackChangeEvent.Builder builder, int i) {
        builder.setWidth(i);
    }

    public static void setTranslationValue(ViewTranslationRequest.Builder builder, TranslationRequestValue translationRequestValue) {
        builder.setValue("android:text", translationRequestValue);
    }
}
