/*
 * Builds a TextStyle between two styles at a fraction, field by field, and composes content with
 * it. Each call converts the span part and the paragraph part separately and joins them into one
 * TextStyle. That style, optionally recoloured, goes to ProvideContentColorTextStyle with the
 * content colour read from state. Float fields go through a_2.t, colours through lerpColor, text
 * units through lerpTextUnit and the remaining fields through lerpDiscrete. A missing weight,
 * transform, shadow or indent is replaced by a default first, so both sides always have a value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import android.support.v4.media.a_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.compose.members.*
import androidx.compose.ui.text.style.TextForegroundStyle
import app.animation.AnimatedState
import app.draw.DrawStyle
import app.errors.NoBranchException
import app.font.FontFamily
import app.font.FontStyle
import app.font.FontSynthesis
import app.font.FontWeight
import app.graphics.Brush
import app.graphics.Color
import app.graphics.ShaderBrush
import app.graphics.Shadow
import app.graphics.SolidColor
import app.graphics.lerpColor
import app.helpers.colorWithAlpha
import app.intl.LocaleList
import app.style.BaselineShift
import app.style.BrushStyle
import app.style.ColorStyle
import app.style.ForegroundDefaults
import app.style.Hyphens
import app.style.LineBreak
import app.style.LineHeightStyle
import app.style.TextAlign
import app.style.TextDecoration
import app.style.TextDirection
import app.style.TextGeometricTransform
import app.style.TextIndent
import app.style.TextMotion
import app.text.annotation.ParagraphExtras
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.PlatformSpanStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import app.text.annotation.lerpDiscrete
import app.text.annotation.lerpTextUnit

/**
 * Interpolates every span and paragraph attribute from start toward stop by fraction. The result
 * is composed through ProvideContentColorTextStyle with the current contentColor.
 */
class TextStyleLerp(
    private val start: TextStyle,
    private val stop: TextStyle,
    private val fraction: Float,
    contentColor: AnimatedState,
    private val content: Function2<Composer, Int, Unit>,
    private val useTextColor: Boolean,
    textColor: AnimatedState,
) : (Composer, Int) -> Unit {

    /**
     * Both states are kept and read inside invoke, so each call uses their values at that moment
     * rather than at construction.
     */
    private val contentColor: State<*> = contentColor
    private val textColor: State<*> = textColor

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // When the low two bits of changed equal 2 and composer.s() returns true, composer.v()
        // runs and no style is built.
        if ((changed and 3) == 2 && composer.s()) {
            composer.v()
            return
        }

        val startSpan = start.spanStyle
        val stopSpan = stop.spanStyle
        val startForeground = startSpan.foreground
        val stopForeground = stopSpan.foreground
        // Foreground has three cases: neither side is a BrushStyle, both are, or one of each. Only
        // the first two combine values, and the mixed case passes the whole styles to
        // lerpDiscrete.
        val startIsBrush = startForeground is BrushStyle
        var foreground: TextForegroundStyle = ForegroundDefaults.unspecified
        if (!startIsBrush && stopForeground !is BrushStyle) {
            val color = lerpColor(startForeground.a(), stopForeground.a(), fraction)
            // A colour equal to 16L leaves foreground at ForegroundDefaults.unspecified instead of
            // wrapping it in ColorStyle.
            if (color != 16L) {
                foreground = ColorStyle(color)
            }
        } else if (startIsBrush && stopForeground is BrushStyle) {
            val startBrush = startForeground as BrushStyle
            val brush = lerpDiscrete(startBrush.brush, stopForeground.brush, fraction) as Brush?
            val alpha = a_2.t(startBrush.alpha, stopForeground.alpha, fraction)
            // If lerpDiscrete gives a null brush, foreground stays unspecified. A SolidColor is
            // folded with alpha into a ColorStyle, a ShaderBrush keeps the brush and alpha, and
            // any other Brush throws NoBranchException.
            if (brush != null) {
                if (brush is SolidColor) {
                    val color = colorWithAlpha(brush.value, alpha)
                    if (color != 16L) {
                        foreground = ColorStyle(color)
                    }
                } else {
                    if (brush !is ShaderBrush) {
                        throw NoBranchException()
                    }
                    foreground = BrushStyle(brush, alpha)
                }
            }
        } else {
            foreground = lerpDiscrete(startForeground, stopForeground, fraction) as TextForegroundStyle
        }

        val fontFamily = lerpDiscrete(startSpan.fontFamily, stopSpan.fontFamily, fraction) as FontFamily?
        val fontSize = lerpTextUnit(startSpan.fontSize, stopSpan.fontSize, fraction)
        // A missing weight counts as FontWeight.Normal. The result of a_2.u goes through e_2.p
        // with bounds 1 and 1000 before the FontWeight is built.
        val startWeight = startSpan.fontWeight ?: FontWeight.Normal
        val stopWeight = stopSpan.fontWeight ?: FontWeight.Normal
        val fontWeight = FontWeight(
            com.google.common.math.e_2.p(a_2.u(fraction, startWeight.weight, stopWeight.weight), 1, 1000)
        )
        val fontStyle = lerpDiscrete(startSpan.fontStyle, stopSpan.fontStyle, fraction) as FontStyle?
        val fontSynthesis = lerpDiscrete(startSpan.fontSynthesis, stopSpan.fontSynthesis, fraction) as FontSynthesis?
        val featureSettings = lerpDiscrete(startSpan.fontFeatureSettings, stopSpan.fontFeatureSettings, fraction) as String?
        val letterSpacing = lerpTextUnit(startSpan.letterSpacing, stopSpan.letterSpacing, fraction)
        // A missing baseline shift counts as multiplier 0, so going from no shift to a shift
        // starts from an unshifted baseline.
        val shift = a_2.t(
            startSpan.baselineShift?.multiplier ?: 0.0F,
            stopSpan.baselineShift?.multiplier ?: 0.0F,
            fraction,
        )
        // A missing transform counts as TextGeometricTransform.None, and only scaleX and skewX are
        // combined into the new one.
        val startTransform = startSpan.geometricTransform ?: TextGeometricTransform.None
        val stopTransform = stopSpan.geometricTransform ?: TextGeometricTransform.None
        val scaleX = a_2.t(startTransform.scaleX, stopTransform.scaleX, fraction)
        val skewX = a_2.t(startTransform.skewX, stopTransform.skewX, fraction)
        val transform = TextGeometricTransform(scaleX, skewX)
        val localeList = lerpDiscrete(startSpan.localeList, stopSpan.localeList, fraction) as LocaleList?
        val background = lerpColor(startSpan.background, stopSpan.background, fraction)
        val decoration = lerpDiscrete(startSpan.textDecoration, stopSpan.textDecoration, fraction) as TextDecoration?
        val startShadow = startSpan.shadow ?: Shadow()
        val stopShadow = stopSpan.shadow ?: Shadow()
        val shadowColor = lerpColor(startShadow.color, stopShadow.color, fraction)
        // The packed offset holds x as float bits in the high 32 bits and y in the low 32 bits.
        // Each half is read back with Float.fromBits, combined, and repacked below.
        val startOffset = startShadow.offset.packedValue
        val stopOffset = stopShadow.offset.packedValue
        val offsetX = a_2.t(
            Float.fromBits((startOffset shr 32).toInt()),
            Float.fromBits((stopOffset shr 32).toInt()),
            fraction,
        )
        val offsetY = a_2.t(
            Float.fromBits((startOffset and 0xffffffffL).toInt()),
            Float.fromBits((stopOffset and 0xffffffffL).toInt()),
            fraction,
        )
        // Packs x into the high 32 bits and y into the low 32 bits.
        val offset = (offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xffffffffL)
        val blurRadius = a_2.t(startShadow.blurRadius, stopShadow.blurRadius, fraction)
        val shadow = Shadow(shadowColor, offset, blurRadius)
        val startPlatform = startSpan.platformStyle
        val stopPlatform = stopSpan.platformStyle
        // The span platform style is null only when both sides are null. Otherwise the start style
        // is kept, or PlatformSpanStyle.Default if start is null, and the stop style plays no
        // further part.
        val platformStyle =
            if (startPlatform == null && stopPlatform == null) null else startPlatform ?: PlatformSpanStyle.Default
        val drawStyle = lerpDiscrete(startSpan.drawStyle, stopSpan.drawStyle, fraction) as DrawStyle?
        val baselineShift = BaselineShift(shift)
        val span = SpanStyle(
            foreground,
            fontSize,
            fontWeight,
            fontStyle,
            fontSynthesis,
            fontFamily,
            featureSettings,
            letterSpacing,
            baselineShift,
            transform,
            localeList,
            background,
            decoration,
            shadow,
            platformStyle,
            drawStyle,
        )

        val startParagraph = start.paragraphStyle
        val stopParagraph = stop.paragraphStyle
        // The raw align, direction, line break and hyphens values are wrapped so that lerpDiscrete
        // receives objects, and .value unwraps the chosen one.
        val align = (lerpDiscrete(
            TextAlign(startParagraph.textAlign),
            TextAlign(stopParagraph.textAlign),
            fraction,
        ) as TextAlign).value
        val direction = (lerpDiscrete(
            TextDirection(startParagraph.textDirection),
            TextDirection(stopParagraph.textDirection),
            fraction,
        ) as TextDirection).value
        val lineHeight = lerpTextUnit(startParagraph.lineHeight, stopParagraph.lineHeight, fraction)
        // A missing indent counts as TextIndent.None, and the first-line and rest-line values are
        // each combined with lerpTextUnit.
        val startIndent = startParagraph.textIndent ?: TextIndent.None
        val stopIndent = stopParagraph.textIndent ?: TextIndent.None
        val firstLine = lerpTextUnit(startIndent.firstLine, stopIndent.firstLine, fraction)
        val restLine = lerpTextUnit(startIndent.restLine, stopIndent.restLine, fraction)
        val indent = TextIndent(firstLine, restLine)
        var platformParagraph = startParagraph.platformStyle
        val stopPlatformParagraph = stopParagraph.platformStyle
        // The paragraph platform style stays null when both sides are null. Otherwise the start
        // style, or PlatformParagraphStyle.Default, is kept unless includeFontPadding differs; in
        // that case a new style takes the padding flag chosen by lerpDiscrete.
        if (platformParagraph == null && stopPlatformParagraph == null) {
            platformParagraph = null
        } else {
            val fallback = PlatformParagraphStyle.Default
            if (platformParagraph == null) {
                platformParagraph = fallback
            }
            val startPadding = platformParagraph.includeFontPadding
            val stopPadding = (stopPlatformParagraph ?: fallback).includeFontPadding
            if (startPadding != stopPadding) {
                lerpDiscrete(ParagraphExtras(), ParagraphExtras(), fraction) as ParagraphExtras
                val padding = lerpDiscrete(startPadding, stopPadding, fraction) as Boolean
                platformParagraph = PlatformParagraphStyle(padding)
            }
        }
        val lineHeightStyle =
            lerpDiscrete(startParagraph.lineHeightStyle, stopParagraph.lineHeightStyle, fraction) as LineHeightStyle?
        val lineBreak = (lerpDiscrete(
            LineBreak(startParagraph.lineBreak),
            LineBreak(stopParagraph.lineBreak),
            fraction,
        ) as LineBreak).value
        val hyphens = (lerpDiscrete(
            Hyphens(startParagraph.hyphens),
            Hyphens(stopParagraph.hyphens),
            fraction,
        ) as Hyphens).value
        val motion = lerpDiscrete(startParagraph.textMotion, stopParagraph.textMotion, fraction) as TextMotion?
        val paragraph = ParagraphStyle(
            align,
            direction,
            lineHeight,
            indent,
            platformParagraph,
            lineHeightStyle,
            lineBreak,
            hyphens,
            motion,
        )

        val lerped = TextStyle(span, paragraph)
        // With useTextColor set, textColor replaces the colour of the built style; otherwise the
        // foreground built above stays.
        val style = if (useTextColor) lerped.copy(color = textColor.value as Color) else lerped
        // contentColor is read on each call, and the content is composed with a changed value of
        // 0.
        ProvideContentColorTextStyle((contentColor.value as Color).value, style, content, composer, 0)
    }
}
