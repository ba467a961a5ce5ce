package app.core.base.common.shared.support.lib.util.main;

import android.graphics.drawable.AnimationDrawable;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.EnterPin;

/**
 * Starts the PIN screen's flashing background. EnterPin posts it with a short delay, once the
 * drawable is attached to the layout.
 */
public final class AnimationStarter implements Runnable {
    public final EnterPin activity;
    public final AnimationDrawable animationDrawable;

    public AnimationStarter(EnterPin enterPin, AnimationDrawable animationDrawable) {
        this.activity = enterPin;
        this.animationDrawable = animationDrawable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.animationDrawable.start();
    }
}
