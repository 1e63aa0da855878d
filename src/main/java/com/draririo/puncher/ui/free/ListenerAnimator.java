/*
 * A ValueAnimator base that keeps its own listener sets in place of the platform's, so a subclass
 * fires every callback itself through the notify methods. The add and remove overrides only change
 * these three sets. Setting the duration, the start delay or the interpolator, and reading the
 * start delay, throw UnsupportedOperationException, so timing has to come from the subclass.
 * Because the sets are copy-on-write, a listener may add or remove listeners while it is being
 * notified, and the running loop still walks the set as it was when the loop began.
 */
package com.draririo.puncher.ui.free;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class ListenerAnimator extends ValueAnimator {
    /**
     * Adding the same listener twice registers it once, so it receives each event once; removing
     * it once removes it entirely.
     */
    public final Set<ValueAnimator.AnimatorUpdateListener> updateListeners = new CopyOnWriteArraySet<>();
    public final Set<Animator.AnimatorListener> listeners = new CopyOnWriteArraySet<>();
    public final Set<Animator.AnimatorPauseListener> pauseListeners = new CopyOnWriteArraySet<>();

    @Override // android.animation.ValueAnimator
    public ValueAnimator setDuration(long duration) {
        throw new UnsupportedOperationException("LottieAnimator does not support setDuration.");
    }

    @Override // android.animation.ValueAnimator
    public void addUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        this.updateListeners.add(listener);
    }

    @Override // android.animation.ValueAnimator, android.animation.Animator
    public long getStartDelay() {
        throw new UnsupportedOperationException("LottieAnimator does not support getStartDelay.");
    }

    @Override // android.animation.ValueAnimator
    public void setStartDelay(long startDelay) {
        throw new UnsupportedOperationException("LottieAnimator does not support setStartDelay.");
    }

    @Override // android.animation.Animator
    public void addPauseListener(Animator.AnimatorPauseListener listener) {
        this.pauseListeners.add(listener);
    }

    @Override // android.animation.Animator
    public void removePauseListener(Animator.AnimatorPauseListener listener) {
        this.pauseListeners.remove(listener);
    }

    @Override // android.animation.ValueAnimator, android.animation.Animator
    public void addListener(Animator.AnimatorListener listener) {
        this.listeners.add(listener);
    }

    @Override // android.animation.ValueAnimator, android.animation.Animator
    public void removeListener(Animator.AnimatorListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Clears only the start, end, cancel and repeat listeners; update and pause listeners stay
     * registered.
     */
    @Override // android.animation.ValueAnimator, android.animation.Animator
    public void removeAllListeners() {
        this.listeners.clear();
    }

    @Override // android.animation.ValueAnimator
    public void removeUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        this.updateListeners.remove(listener);
    }

    @Override // android.animation.ValueAnimator
    public void removeAllUpdateListeners() {
        this.updateListeners.clear();
    }

    @Override // android.animation.ValueAnimator, android.animation.Animator
    public void setInterpolator(TimeInterpolator value) {
        throw new UnsupportedOperationException("LottieAnimator does not support setInterpolator.");
    }

    /**
     * Calls the two-argument onAnimationStart, whose platform default forwards to the one-argument
     * form, so listeners that override either form are reached.
     */
    public void notifyStart(boolean isReversed) {
        Iterator<Animator.AnimatorListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onAnimationStart(this, isReversed);
        }
    }

    public void notifyEnd(boolean isReversed) {
        Iterator<Animator.AnimatorListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onAnimationEnd(this, isReversed);
        }
    }

    public void notifyCancel() {
        Iterator<Animator.AnimatorListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onAnimationCancel(this);
        }
    }

    public void notifyRepeat() {
        Iterator<Animator.AnimatorListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onAnimationRepeat(this);
        }
    }

    /**
     * Listeners receive only this animator, so whatever value they read comes from its state at
     * the moment of the call.
     */
    public void notifyUpdate() {
        Iterator<ValueAnimator.AnimatorUpdateListener> it = this.updateListeners.iterator();
        while (it.hasNext()) {
            it.next().onAnimationUpdate(this);
        }
    }

    /**
     * Pause and resume go only to pause listeners, never to the main listener set.
     */
    public void notifyPause() {
        Iterator<Animator.AnimatorPauseListener> it = this.pauseListeners.iterator();
        while (it.hasNext()) {
            it.next().onAnimationPause(this);
        }
    }

    public void notifyResume() {
        Iterator<Animator.AnimatorPauseListener> it = this.pauseListeners.iterator();
        while (it.hasNext()) {
            it.next().onAnimationResume(this);
        }
    }
}
