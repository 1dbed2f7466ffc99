/*
 * Stand-in for the step builder of the obfuscated animation library com.github.a.a, written from
 * its callers here: the properties, timing and repetition of one step of a c chain.
 */
package com.github.a.a;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class a {
    private final c chain;
    private final View[] views;
    private final List<String> properties = new ArrayList<>();
    private final List<float[]> values = new ArrayList<>();
    private long duration = 3000;
    private long startDelay;
    private int repeatCount;
    private int repeatMode = ValueAnimator.RESTART;
    private Interpolator interpolator;

    a(c chain, View... views) {
        this.chain = chain;
        this.views = views;
        chain.steps.add(this);
    }

    private a property(String name, float... value) {
        properties.add(name);
        values.add(value);
        return this;
    }

    /** Duration in milliseconds. */
    public a a(long duration) {
        this.duration = duration;
        return this;
    }

    /** Repeat count; -1 repeats for ever. */
    public a a(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    /** Start delay in milliseconds. */
    public a b(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    /** Repeat mode: ValueAnimator.RESTART or REVERSE. */
    public a b(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public a a(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /** Alpha. */
    public a d(float... values) {
        return property("alpha", values);
    }

    /** Scale on both axes. */
    public a g(float... values) {
        property("scaleX", values);
        return property("scaleY", values);
    }

    /** Rotation in degrees. */
    public a j(float... values) {
        return property("rotation", values);
    }

    /** Vertical translation in pixels. */
    public a b(float... values) {
        return property("translationY", values);
    }

    /** Horizontal translation in pixels. */
    public a c(float... values) {
        return property("translationX", values);
    }

    /** A pulse: the views grow by a tenth and come back. */
    public a k() {
        return g(1f, 1.1f, 1f);
    }

    /** Adds nothing to the step; its callers set every property after it. */
    public a b() {
        return this;
    }

    /** Ends this step; the next step, animating these views, plays after it. */
    public a a(View... views) {
        return new a(chain, views);
    }

    /** The callback when the whole chain has ended. */
    public a a(b.b_2 onEnd) {
        chain.onEnd = onEnd;
        return this;
    }

    /** Starts the chain. */
    public c e() {
        return chain.start();
    }

    Animator build() {
        List<Animator> animators = new ArrayList<>();
        for (View view : views) {
            for (int i = 0; i < properties.size(); i++) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, properties.get(i), values.get(i));
                animator.setRepeatCount(repeatCount);
                animator.setRepeatMode(repeatMode);
                animators.add(animator);
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        set.setStartDelay(startDelay);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        return set;
    }
}
