/*
 * Interpolates a Point along a quadratic Bezier curve for ValueAnimator, using a fixed control
 * point that is supplied once.
 */
package com.dalvotix.freshdelivery.util.tools;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class BezierEvaluator2 implements TypeEvaluator<Point>{
    private Point controlPoint;

    public BezierEvaluator2(Point controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public Point evaluate(float time, Point startValue, Point endValue) {
        Point point = getBezierPoint2(time, startValue, endValue, controlPoint);
        return point;
    }

    /**
     * p0 is the start, p1 the end and p2 the control point; the results are cast to int, which
     * truncates them. Example: t=0.5, start (0,0), end (100,0), control (50,-100) gives (50,-50).
     */
    private Point getBezierPoint2(float t, Point p0, Point p1, Point p2){
        float x = (1-t) * (1-t) * p0.x + 2 * (1-t) * t * p2.x + t * t * p1.x;
        float y = (1-t) * (1-t) * p0.y + 2 * (1-t) * t * p2.y + t * t * p1.y;
        return new Point((int)x, (int)y);
    }


}
