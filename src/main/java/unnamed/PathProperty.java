/*
 * Float property that moves an object along a Path. set turns the fraction into a distance along
 * the path, looks up the point there and hands it to the wrapped PointF property. get returns the
 * last fraction set, not a value read from the object.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

public class PathProperty<T> extends Property<T, Float> {
    public float fraction;
    public final PathMeasure pathMeasure;
    public final float pathLength;
    public final Property<T, PointF> pointProperty;
    /**
     * These scratch buffers are reused on each set, so pointProperty receives the same PointF
     * instance every time.
     */
    public final float[] tmpPosition = new float[2];
    public final PointF tmpPoint = new PointF();

    public PathProperty(Property<T, PointF> pointProperty, Path path) {
        super(Float.class, pointProperty.getName());
        this.pointProperty = pointProperty;
        this.pathMeasure = new PathMeasure(path, false);
        this.pathLength = this.pathMeasure.getLength();
    }

    @Override
    public void set(T object, Float fraction) {
        this.fraction = fraction.floatValue();
        // Example: a length of 200 and a fraction of 0.25 give a distance of 50; the tangent is
        // not needed, so null is passed.
        this.pathMeasure.getPosTan(this.pathLength * fraction.floatValue(), this.tmpPosition, null);
        this.tmpPoint.x = this.tmpPosition[0];
        this.tmpPoint.y = this.tmpPosition[1];
        this.pointProperty.set(object, this.tmpPoint);
    }

    @Override
    public Float get(T t) {
        return Float.valueOf(this.fraction);
    }
}
