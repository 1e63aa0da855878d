/*
 * Paints a Lottie gradient stroke. The constructor turns the stroke model's gradient colors, start
 * point and end point into keyframe animations that the layer advances and this content listens
 * to. Each draw quantizes the three animations' progress into a cache key, reuses or builds a
 * LinearGradient or RadialGradient, and sets it as the paint shader with the draw matrix before
 * the base class strokes. A GRADIENT_COLOR value callback, when set, replaces the animated colors
 * in gradients built afterwards.
 */
package com.draririo.puncher.ui.free;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.model.content.GradientStroke;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.LottieValueCallback;

public class GradientContent extends BaseGradientContent {

    /**
     * Shaders already built, keyed by computeCacheKey widened to long; linear and radial gradients
     * use separate maps so a lookup never returns the wrong shader type.
     */
    public final LongSparseArray linearGradientCache;
    public final LongSparseArray radialGradientCache;
    public final RectF boundsRect;
    public final String name;
    public final GradientType gradientType;
    public final boolean hidden;
    /**
     * Quantization steps per unit of progress: composition duration divided by 32, truncated. A
     * duration of 1000 gives 31, and one under 32 gives 0, which makes every cache key 17.
     */
    public final int cacheSteps;
    public final BaseKeyframeAnimation startPoint;
    public final BaseKeyframeAnimation endPoint;
    public final BaseKeyframeAnimation colorAnimation;
    public ValueCallbackKeyframeAnimation cb;

    public GradientContent(LottieDrawable lottieDrawable, BaseLayer layer, GradientStroke gradientFill) {
        super(lottieDrawable, layer, gradientFill.getCapType().toPaintCap(), gradientFill.getJoinType().toPaintJoin(), gradientFill.getMiterLimit(), gradientFill.getOpacity(), gradientFill.getWidth(), gradientFill.getLineDashPattern(), gradientFill.getDashOffset());
        this.linearGradientCache = new LongSparseArray();
        this.radialGradientCache = new LongSparseArray();
        this.boundsRect = new RectF();
        this.name = gradientFill.getName();
        this.gradientType = gradientFill.getGradientType();
        this.hidden = gradientFill.isHidden();
        this.cacheSteps = (int) (lottieDrawable.getComposition().getDuration() / 32.0F);
        this.colorAnimation = gradientFill.getGradientColor().createAnimation();
        // Each animation is added to the layer so it follows the layer's progress, and listened to
        // so this content learns of each change.
        this.colorAnimation.addUpdateListener(this);
        layer.addAnimation(this.colorAnimation);
        this.startPoint = gradientFill.getStartPoint().createAnimation();
        this.startPoint.addUpdateListener(this);
        layer.addAnimation(this.startPoint);
        this.endPoint = gradientFill.getEndPoint().createAnimation();
        this.endPoint.addUpdateListener(this);
        layer.addAnimation(this.endPoint);
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        getBounds(this.boundsRect, matrix, false);
        final Shader gradient = this.gradientType == GradientType.LINEAR ? this.getLinearGradient() : this.getRadialGradient();
        // The cached shader gets the current matrix on every draw, since the same instance is
        // reused across frames.
        gradient.setLocalMatrix(matrix);
        this.paint.setShader(gradient);
        super.draw(canvas, matrix, parentAlpha);
    }

    @Override
    public void addValueCallback(Object property, LottieValueCallback callback) {
        super.addValueCallback(property, callback);
        if (property == LottieProperty.GRADIENT_COLOR) {
            if (this.cb != null) {
                // The previous callback animation leaves the layer first, so at most one is
                // registered at a time; a null callback just clears it.
                this.layer.removeAnimation(this.cb);
            }

            if (callback == null) {
                this.cb = null;
            } else {
                this.cb = new ValueCallbackKeyframeAnimation(callback);
                this.cb.addUpdateListener(this);
                this.layer.addAnimation(this.cb);
            }
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    public final int[] resolveColors(int[] colors) {
        // Without a callback the model's colors pass through unchanged. With one, its values
        // overwrite the given array in place when lengths match, or fill a new array otherwise,
        // e.g. three model colors and four callback colors yield a fresh four-element array.
        if (this.cb != null) {
            final Integer[] cbColors = (Integer[]) this.cb.getValue();
            if (colors.length == cbColors.length) {
                for (int i = 0; i < colors.length; ++i) {
                    colors[i] = cbColors[i];
                }
            } else {
                colors = new int[cbColors.length];
                for (int j = 0; j < cbColors.length; ++j) {
                    colors[j] = cbColors[j];
                }
            }
        }
        return colors;
    }

    // Key built from the quantized progress of the start, end and color animations.
    public final int computeCacheKey() {
        // Each progress in 0..1 is scaled by cacheSteps and rounded, then multiplied into the key,
        // skipping zero factors. With cacheSteps 10 and progress 0.2, 0.5 and 0: startX 2, endX 5,
        // colorHash 0, so 527 * 2 = 1054, then 1054 * 31 * 5 = 163370, and the zero color factor
        // leaves it there.
        final int startX = Math.round(this.startPoint.getProgress() * this.cacheSteps);
        final int endX = Math.round(this.endPoint.getProgress() * this.cacheSteps);
        final int colorHash = Math.round(this.colorAnimation.getProgress() * this.cacheSteps);
        int result = 17;
        if (startX != 0) {
            result = 527 * startX;
        }
        if (endX != 0) {
            result = result * 31 * endX;
        }
        if (colorHash != 0) {
            result = result * 31 * colorHash;
        }
        return result;
    }

    public final LinearGradient getLinearGradient() {
        final int key = this.computeCacheKey();
        final LongSparseArray cache = this.linearGradientCache;
        final long keyLong = key;
        final LinearGradient cached = (LinearGradient) cache.get(keyLong);
        if (cached != null) {
            return cached;
        }
        // On a miss the gradient is built from the current animated points and colors and stored
        // under the same key, so frames with equal quantized progress share it.
        final PointF startPoint = (PointF) this.startPoint.getValue();
        final PointF endPoint = (PointF) this.endPoint.getValue();
        final GradientColor gradientColors = (GradientColor) this.colorAnimation.getValue();
        final int[] colors = this.resolveColors(gradientColors.getColors());
        final float[] positions = gradientColors.getPositions();
        final LinearGradient linearGradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y,
                colors, positions, Shader.TileMode.CLAMP);
        this.linearGradientCache.put(keyLong, linearGradient);
        return linearGradient;
    }

    public final RadialGradient getRadialGradient() {
        final int key = this.computeCacheKey();
        final LongSparseArray cache = this.radialGradientCache;
        final long keyLong = key;
        final RadialGradient cached = (RadialGradient) cache.get(keyLong);
        if (cached != null) {
            return cached;
        }
        final PointF startPoint = (PointF) this.startPoint.getValue();
        final PointF endPoint = (PointF) this.endPoint.getValue();
        final GradientColor gradientColors = (GradientColor) this.colorAnimation.getValue();
        final int[] colors = this.resolveColors(gradientColors.getColors());
        final float[] positions = gradientColors.getPositions();
        final float dx = endPoint.x - startPoint.x;
        final float dy = endPoint.y - startPoint.y;
        // The radial gradient centers on the start point with a radius equal to its distance from
        // the end point; start (0,0) and end (3,4) give radius 5.
        final float radius = (float) Math.hypot(dx, dy);
        final RadialGradient radialGradient = new RadialGradient(startPoint.x, startPoint.y, radius, colors, positions, Shader.TileMode.CLAMP);
        this.radialGradientCache.put(keyLong, radialGradient);
        return radialGradient;
    }
}
