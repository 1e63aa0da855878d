/*
 * Draws a Lottie stroke over the shapes that follow it in its group. The constructor turns each
 * animatable value into a keyframe animation, registers it with the layer and listens to it.
 * setContents collects the paths of the shapes that follow. draw and getBounds merge those paths
 * through the given matrix into one reused path before stroking or measuring it. Any animation
 * change invalidates the drawable so it redraws.
 */
package com.draririo.puncher.ui.free;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.LPaint;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.animation.content.EllipseContent;
import com.airbnb.lottie.animation.content.MergePathsContent;
import com.airbnb.lottie.animation.content.PolystarContent;
import com.airbnb.lottie.animation.content.RectangleContent;
import com.airbnb.lottie.animation.content.ShapeContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stroke base of GradientContent (Lottie keeps its own stroke base's constructor and paint
 * package-private): strokes the shapes drawn after it in its group with paint, at the animated
 * width, opacity and dash pattern.
 */
public abstract class BaseGradientContent implements BaseKeyframeAnimation.AnimationListener, DrawingContent {
    public final LottieDrawable lottieDrawable;
    public final BaseLayer layer;
    public final Paint paint = new LPaint(Paint.ANTI_ALIAS_FLAG);
    public final BaseKeyframeAnimation<?, Integer> opacity;
    public final BaseKeyframeAnimation<?, Float> width;
    public final List<BaseKeyframeAnimation<?, Float>> dashPattern = new ArrayList<>();
    public final BaseKeyframeAnimation<?, Float> dashOffset;
    public final List<Path> paths = new ArrayList<>();
    public final Path path = new Path();

    public BaseGradientContent(LottieDrawable lottieDrawable, BaseLayer layer, Paint.Cap cap, Paint.Join join, float miterLimit,
            AnimatableIntegerValue opacity, AnimatableFloatValue width, List<AnimatableFloatValue> dashPattern,
            AnimatableFloatValue dashOffset) {
        this.lottieDrawable = lottieDrawable;
        this.layer = layer;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miterLimit);
        // Each tracked animation is added to the layer, so it advances with the layer's progress
        // and reports to onValueChanged.
        this.opacity = track(opacity.createAnimation());
        this.width = track(width.createAnimation());
        for (AnimatableFloatValue dash : dashPattern) {
            this.dashPattern.add(track(dash.createAnimation()));
        }
        // The dash offset is optional; a null one means an offset of 0 when drawing.
        this.dashOffset = dashOffset == null ? null : track(dashOffset.createAnimation());
    }

    private <T> BaseKeyframeAnimation<?, T> track(BaseKeyframeAnimation<?, T> animation) {
        layer.addAnimation(animation);
        animation.addUpdateListener(this);
        return animation;
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Cleared first, so repeated calls replace the list rather than add to it.
        paths.clear();
        for (Content content : contentsAfter) {
            // Only shape kinds that expose a path are kept; any other content after this stroke is
            // skipped.
            Path shape = switch (content) {
                case ShapeContent c -> c.getPath();
                case RectangleContent c -> c.getPath();
                case EllipseContent c -> c.getPath();
                case PolystarContent c -> c.getPath();
                case MergePathsContent c -> c.getPath();
                default -> null;
            };
            if (shape != null) {
                paths.add(shape);
            }
        }
    }

    private void buildPath(Matrix matrix) {
        // Reset on each call, so the one shared path never keeps shapes from an earlier frame.
        path.reset();
        for (Path shape : paths) {
            path.addPath(shape, matrix);
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        float scale = Utils.getScale(parentMatrix);
        // Combines parent alpha and opacity percent into a value from 0 to 255. Example:
        // parentAlpha 255 and opacity 50 give 127.5, cast to 127; parentAlpha 128 and opacity 100
        // give 128.
        paint.setAlpha(Math.max(0, Math.min(255, (int) (parentAlpha / 255f * opacity.getValue() / 100f * 255))));
        // Stroke width follows the matrix scale, so a layer scaled by 2 strokes twice as wide.
        paint.setStrokeWidth(width.getValue() * scale);
        // A zero or negative width draws nothing and skips the dash and path work.
        if (paint.getStrokeWidth() <= 0) {
            return;
        }
        // DashPathEffect needs an even number of intervals: an odd pattern repeats once
        int n = dashPattern.size();
        if (n > 0) {
            // Example: a pattern of 4, 2, 1 becomes 4, 2, 1, 4, 2, 1, each multiplied by scale,
            // while a pattern of 4, 2 is used as it is.
            float[] intervals = new float[n % 2 == 0 ? n : n * 2];
            for (int i = 0; i < intervals.length; i++) {
                // Each interval is kept at 0.1 or more, so a zero or negative keyframe still
                // yields a positive dash length.
                intervals[i] = Math.max(dashPattern.get(i % n).getValue() * scale, 0.1f);
            }
            paint.setPathEffect(new DashPathEffect(intervals, dashOffset == null ? 0f : dashOffset.getValue() * scale));
        }
        buildPath(parentMatrix);
        canvas.drawPath(path, paint);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        buildPath(parentMatrix);
        path.computeBounds(outBounds, false);
        // Bounds grow by half the width on each side to take in the stroke, so a width of 4 adds 2
        // to every edge.
        float half = width.getValue() / 2f;
        outBounds.set(outBounds.left - half, outBounds.top - half, outBounds.right + half, outBounds.bottom + half);
    }

    public void addValueCallback(Object property, LottieValueCallback callback) {
        // Only opacity and stroke width accept callbacks; any other property is ignored.
        if (property == LottieProperty.OPACITY) {
            opacity.setValueCallback(callback);
        } else if (property == LottieProperty.STROKE_WIDTH) {
            width.setValueCallback(callback);
        }
    }
}
