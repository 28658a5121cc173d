/*
 * Returns two points at distance radius on opposite sides of p, along the direction perpendicular
 * to a line of slope k.
 */
package com.zaldalin.jm.view.circleprogresslibrary.geometry;

import android.graphics.PointF;

/**圆辅助类*/

public class PerpendicularPoints {

    /*point p , 半径radius，斜率k*/
    public static PointF[] getPerpendicularPoints(PointF p, float radius, Double k){

        PointF[] point = new PointF[2];
        // k 为 null 时两点沿水平方向分布
        float dx = radius, dy = 0;
        if(k != null){
            // For k = 0, dx = 0 and dy = radius, so the points lie straight above and below p.
            dx = (float) (radius * Math.sin((float) Math.atan(k)));
            dy = (float) (radius * Math.cos((float) Math.atan(k)));
        }
        point[0] = new PointF(p.x + dx, p.y - dy);
        point[1] = new PointF(p.x - dx, p.y + dy);
        return point;
    }
}
