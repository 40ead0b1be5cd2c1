/*
 * Each constant holds an effect class, and getAnimator builds a new instance through reflection on
 * every call, so each animation gets its own BaseEffects and its own AnimatorSet.
 */
package com.ralvilia.app.widget.Nifty;

import com.ralvilia.app.widget.Nifty.effects.BaseEffects;
import com.ralvilia.app.widget.Nifty.effects.Fall;
import com.ralvilia.app.widget.Nifty.effects.NewsPaper;
import com.ralvilia.app.widget.Nifty.effects.RotateBottom;
import com.ralvilia.app.widget.Nifty.effects.RotateLeft;
import com.ralvilia.app.widget.Nifty.effects.Shake;
import com.ralvilia.app.widget.Nifty.effects.SideFall;
import com.ralvilia.app.widget.Nifty.effects.Slit;

/**
 * The dialog entrance effects; getAnimator makes a new instance of the effect's class each time.
 */
public enum Effectstype {

    Fall(Fall.class),
    Newspager(NewsPaper.class),
    RotateBottom(RotateBottom.class),
    RotateLeft(RotateLeft.class),
    Shake(Shake.class),
    Sidefill(SideFall.class),
    Slit(Slit.class);

    private final Class<? extends BaseEffects> effectsClazz;

    private Effectstype(Class<? extends BaseEffects> mclass) {
        effectsClazz = mclass;
    }

    public BaseEffects getAnimator() {
        try {
            // newInstance needs a public no-argument constructor in each effect class; any failure
            // is turned into an Error rather than a checked exception.
            return effectsClazz.newInstance();
        } catch (Exception e) {
            throw new Error("Can not init animatorClazz instance");
        }
    }
}
