/*
 * Stand-in for the obfuscated animation library com.github.a.a, written from its callers here on
 * android.animation: c.a(views) begins a chain of steps (a), e() starts it and returns the c.
 */
package com.github.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class c {
    final List<a> steps = new ArrayList<>();
    b.b_2 onEnd;

    /**
     * Begins a chain whose first step animates these views.
     */
    public static a a(View... views) {
        return new a(new c(), views);
    }

    /**
     * Plays the steps one after another and calls the end callback when the last one ends.
     */
    c start() {
        List<Animator> sets = new ArrayList<>();
        for (a step : steps) {
            sets.add(step.build());
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(sets);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) {
                    onEnd.a();
                }
            }
        });
        animatorSet.start();
        return this;
    }
}
