/*
 * Loads an animation resource through AnimationUtils, throwing Resources.NotFoundException for an
 * unknown id; SweetAlertDialog casts the result to AnimationSet.
 */
package com.ralvilia.app.widget.sweetalert;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Loads a view animation from an anim resource; a &lt;set&gt; comes back as an AnimationSet.
 */
public class OptAnimationLoader {

    public static Animation loadAnimation(Context context, int id) throws Resources.NotFoundException {
        return AnimationUtils.loadAnimation(context, id);
    }
}
