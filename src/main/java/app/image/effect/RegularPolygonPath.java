/*
 * Writes a regular polygon centred at (cx, cy) into a caller-supplied Path and returns points that
 * describe it. createPolygonPath resets the path and picks one of three shapes. It draws a circle
 * when the corner radius exceeds the inradius, sharp corners when the corner radius is under 0.01,
 * and otherwise arcs at each corner. The rounded builder reuses the bounds field for every arc.
 */
package app.image.effect;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import static java.lang.Math.PI;
import static java.lang.Math.abs;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

public class RegularPolygonPath {

    private final Path tempPath = new Path();
    private final RectF bounds = new RectF();

    /**
     * Vertex i sits at angle i*360/sides, measured from the positive x axis. For example, 4 sides
     * with radius 10 around (0,0) gives (10,0), (0,10), (-10,0) and (0,-10), up to float rounding.
     */
    private List<PointD> buildPolygon(@NonNull Path p, @IntRange(from = 3) int sides, float cx, float cy, @FloatRange(from = 0, fromInclusive = false) float radius) {
        List<PointD> result = new ArrayList<>();
        for (int i = 0; i < sides; i++) {
            double angle = toRadians(i * (360.0 / sides));
            float x = (float) (cx + radius * cos(angle));
            float y = (float) (cy + radius * sin(angle));
            if (i == 0) p.moveTo(x, y);
            else p.lineTo(x, y);
            result.add(new PointD(x, y));
        }
        p.close();
        return result;
    }

    private List<PointD> buildRoundedPolygon(@NonNull Path p, @IntRange(from = 3) int sides, float cx, float cy, @FloatRange(from = 0, fromInclusive = false) float radius, @FloatRange(from = 0) float cornerRadius) {
        List<PointD> result = new ArrayList<>();
        // angle1 is half the interior angle at each vertex, and angle2 is its complement; for a
        // hexagon these are 60 and 30.
        double angle1 = 90.0 - 180.0 / sides;
        float angle2 = (float) (90.0 - angle1);
        // Moving each corner centre inward by cornerRadius/sin(angle1) makes a circle of
        // cornerRadius touch both edges that meet at that vertex.
        double adjustedRadius = radius - cornerRadius / sin(toRadians(angle1));
        for (int i = 0; i < sides; i++) {
            // angle of the current corner in degrees
            double r = i * (360.0 / sides);
            float newCx = (float) (cx + adjustedRadius * cos(toRadians(r)));
            float newCy = (float) (cy + adjustedRadius * sin(toRadians(r)));
            bounds.set(newCx - cornerRadius, newCy - cornerRadius, newCx + cornerRadius, newCy + cornerRadius);
            // The four corners of each arc's bounding square are recorded, so the list holds
            // 4*sides points rather than the vertices.
            result.add(new PointD(bounds.left, bounds.top));
            result.add(new PointD(bounds.left, bounds.bottom));
            result.add(new PointD(bounds.right, bounds.top));
            result.add(new PointD(bounds.right, bounds.bottom));
            // Each arc spans 2*angle2 degrees centred on the corner's direction; arcTo joins it to
            // the previous arc with a straight edge.
            p.arcTo(bounds, (float) (r - angle2), angle2 * 2f);
        }
        p.close();
        return result;
    }

    private static double toRadians(double r) {
        return PI * 2 * r / 360;
    }

    public List<PointD> createPolygonPath(@NonNull Path p, @IntRange(from = 3) int sides, float cx, float cy, @FloatRange(from = 0, fromInclusive = false) float radius, @FloatRange(from = 0) float cornerRadius, Matrix m) {
        p.reset();
        // The inradius is the largest corner radius that fits. A square of radius 10 has an
        // inradius of about 7.07, so cornerRadius 8 falls back to a circle of radius 7.07, and
        // only the centre is returned.
        float innerRadius = (float) (radius * cos(toRadians(180.0 / sides)));
        List<PointD> result = new ArrayList<>();
        if (innerRadius < cornerRadius) {
            p.addCircle(cx, cy, innerRadius, Path.Direction.CW);
            result.add(new PointD(cx, cy));
        } else {
            if (abs(cornerRadius) < 0.01)
                result.addAll(buildPolygon(p, sides, cx, cy, radius));
            else
                result.addAll(buildRoundedPolygon(p, sides, cx, cy, radius, cornerRadius));
        }
        return result;
    }
}
