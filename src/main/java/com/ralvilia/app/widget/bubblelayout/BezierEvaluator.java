/*
 * Interpolates a point along a cubic Bézier curve for an animator: the animation's start and end
 * values are the curve's endpoints, and the two points given to the constructor are its control
 * points.
 */
package com.ralvilia.app.widget.bubblelayout;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF pointF1;
    private PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
		this.pointF1 = pointF1;
		this.pointF2 = pointF2;
	}

	@Override
    public PointF evaluate(float time, PointF startValue, PointF endValue) {

        PointF startPointF = startValue;
        PointF endPointF = endValue;
        
        float leftT= 1-time;
        float powLeftT = (leftT*leftT);
        float powTime = time * time;

        PointF pointF = new PointF();
        // A new PointF is built on each call; at time 0.5 the four weights are 0.125, 0.375, 0.375
        // and 0.125.
        pointF.x = powLeftT * leftT * startPointF.x
                + 3 * powLeftT * time * pointF1.x
                + 3 * leftT * powTime * pointF2.x
                + powTime * time * endPointF.x;

        pointF.y = powLeftT * leftT * startPointF.y
                + 3 * powLeftT * time * pointF1.y
                + 3 * leftT * powTime * pointF2.y
                + powTime * time * endPointF.y;

        return pointF;
    }

}
