/*
 * Appends a half-circle between two points to an existing Path as two cubic Bézier segments, each
 * spanning a quarter circle. The chord from start to end is the diameter, and the arc bulges to
 * one side of it.
 */
package com.dalvotix.freshdelivery.widget;

import android.graphics.Path;
import android.graphics.PointF;

public class DrawHelperUtils {
    /**
     * Uses cubicTo without moveTo, so the path's current point must already be start. defLeft puts
     * the arc to the left of the travel direction in screen coordinates, where y grows downward.
     * For example, going down from (0,0) to (0,100) with defLeft true bulges toward +x, through
     * (50,50).
     */
    public static void drawPartCircle(PointF start, PointF end, Path path, boolean defLeft) {
        // This is the usual control-point factor for approximating a quarter circle with one cubic
        // Bézier. It is scaled by the radius to give the control-point offset xr.
        final float k = 0.55191505f;
        PointF midPoint = new PointF(start.x + (end.x - start.x) / 2f, start.y + (end.y - start.y) / 2f);
        // r is half the start-to-end distance. For (0,0) to (0,100), midPoint is (0,50), r is 50
        // and xr is about 27.6.
        float r = (float) Math.sqrt(Math.pow(midPoint.x - start.x, 2.0) + Math.pow(midPoint.y - start.y, 2.0));
        float xr = r * k;
        // A vertical chord puts the arc's extreme point to the side of midPoint in x. Any other
        // chord is handled in the else branch, which offsets only in y and so gives a true
        // semicircle only when both points share a y.
        if (start.x == end.x) {
            boolean isRight = end.y - start.y > 0;
            if (isRight) {
                if (defLeft) {
                    path.cubicTo(start.x + xr, start.y, midPoint.x + r, midPoint.y - xr, midPoint.x + r, midPoint.y);//画右侧的圆上的点
                    path.cubicTo(midPoint.x + r, midPoint.y + xr, end.x + xr, end.y, end.x, end.y);//画右侧的圆上的点
                } else {
                    path.cubicTo(start.x - xr, start.y, midPoint.x - r, midPoint.y - xr, midPoint.x - r, midPoint.y);//画左侧的圆上的点
                    path.cubicTo(midPoint.x - r, midPoint.y + xr, end.x - xr, end.y, end.x, end.y);//画左侧的圆上的点
                }
            } else {
                if (defLeft) {
                    path.cubicTo(start.x - xr, start.y, midPoint.x - r, midPoint.y + xr, midPoint.x - r, midPoint.y);//画左侧的圆上的点
                    path.cubicTo(midPoint.x - r, midPoint.y - xr, end.x - xr, end.y, end.x, end.y);//画左侧的圆上的点
                } else {
                    path.cubicTo(start.x + xr, start.y, midPoint.x + r, midPoint.y + xr, midPoint.x + r, midPoint.y);//画右侧的圆上的点
                    path.cubicTo(midPoint.x + r, midPoint.y - xr, end.x + xr, end.y, end.x, end.y);//画右侧的圆上的点
                }
            }
        } else {
            // Here the direction is judged by x alone. Moving right with defLeft bulges upward
            // (-y), and moving left with defLeft bulges downward (+y).
            boolean isDown = end.x - start.x > 0;
            if (isDown) {
                if (defLeft) {
                    path.cubicTo(start.x, start.y - xr, midPoint.x - xr, midPoint.y - r, midPoint.x, midPoint.y - r);//画上面的圆上的点
                    path.cubicTo(midPoint.x + xr, midPoint.y - r, end.x, end.y - xr, end.x, end.y);//画上面的圆上的点
                } else {
                    path.cubicTo(start.x, start.y + xr, midPoint.x - xr, midPoint.y + r, midPoint.x, midPoint.y + r);//画底下的圆上的点
                    path.cubicTo(midPoint.x + xr, midPoint.y + r, end.x, end.y + xr, end.x, end.y);//画底下的圆上的点
                }
            } else {
                if (defLeft) {
                    path.cubicTo(start.x, start.y + xr, midPoint.x + xr, midPoint.y + r, midPoint.x, midPoint.y + r);//画底下的圆
                    path.cubicTo(midPoint.x - xr, midPoint.y + r, end.x, end.y + xr, end.x, end.y);
                } else {
                    path.cubicTo(start.x, start.y - xr, midPoint.x + xr, midPoint.y - r, midPoint.x, midPoint.y - r);//画上面的圆
                    path.cubicTo(midPoint.x - xr, midPoint.y - r, end.x, end.y - xr, end.x, end.y);
                }
            }
        }
    }
}
