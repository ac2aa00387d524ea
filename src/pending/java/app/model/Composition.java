/*
 * Models a composition of layers identified by an id. Each layer carries a name and a label and is
 * built from a bounding rectangle, a list of points and an optional Matrix. One Composition
 * constructor maps the layers of a CompositionData through a ValueTransform, and the other copies
 * a prepared LayerList. The three layer subclasses that have child lists map them from their data
 * records through a transform built with the same matrix passed to the base constructor, so
 * children and layer share one coordinate mapping; each of these also offers a constructor that
 * takes already-built children.
 */
package app.model;

import app.codec.CompositionData;
import app.codec.LayerList;
import app.codec.PathLayerData;
import app.codec.RegionInfo;
import app.codec.TextBlockParcel;
import app.codec.TextLayerData;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import app.path.PathTransform;

import app.value.ValueTransform;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import app.shape.ShapeTransform;

import app.amount.AmountSource;

import app.util.FragmentExtensions;

public final class Composition {
    public final String id;
    /**
     * A raw ArrayList, so element types are not checked; both constructors create a new list and
     * add the elements into it, so later additions to or removals from the source list are not
     * seen here.
     */
    public final ArrayList layers;

    public Composition(CompositionData owner) {
        layers = new ArrayList<>();
        String id1 = owner.id;
        id = id1;
        layers.addAll(FragmentExtensions.mapList(owner.layers, new ValueTransform(1, null)));
    }

    public Composition(String id, LayerList layers) {
        this.layers = new ArrayList<>();
        this.layers.addAll(layers);
        this.id = id;
    }

    public static class BaseLayer {

        public final String name;
        public final String label;

        /**
         * rect and every element of points must be non-null because both are copied with copy
         * constructors, and each element is cast to Point, so a list holding another type throws
         * ClassCastException.
         */
        public BaseLayer(
                String name,
                Rect rect,
                List points,
                String label,
                Matrix matrix
        ) {
            this.name = name;
            // Copying rect leaves the caller's Rect unchanged when the matrix maps the bounds
            // below.
            Rect bounds = new Rect(rect);
            if (matrix != null) {
                RectF rectF = new RectF(bounds);
                matrix.mapRect(rectF);
                // The int casts truncate toward zero, so a mapped edge of 10.7 becomes 10 and -0.4
                // becomes 0.
                bounds.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
            }
            int size = points.size();
            Point[] pointArray = new Point[size];
            for (int i = 0; i < points.size(); i++) {
                pointArray[i] = new Point((Point) points.get(i));
            }
            // The transformed point copies are computed but not kept.
            if (matrix != null) {
                // Matrix.mapPoints works on a flat array of x,y pairs, so three points need six
                // entries and point 2 uses indices 4 and 5.
                float[] coords = new float[size + size];
                for (int i = 0; i < size; i++) {
                    Point point = pointArray[i];
                    int index = i + i;
                    coords[index] = point.x;
                    coords[index + 1] = point.y;
                }
                matrix.mapPoints(coords);
                for (int i = 0; i < size; i++) {
                    Point point = pointArray[i];
                    int index = i + i;
                    point.set((int) coords[index], (int) coords[index + 1]);
                }
            }
            this.label = label;
        }

        // Returns the name, or an empty string when it is missing.
        public final String getName() {
            String value = name;
            return value == null ? "" : value;
        }
    }

    public static final class PathLayer extends Composition.BaseLayer {
        public final List shapes;
        public PathLayer(RegionInfo data, Matrix matrix) {
            // super maps bounds and points with the same matrix that the shape transform receives
            // below.
            super(data.name, data.rect, data.points, data.label, matrix);
            List list = data.shapes;
            // A null shape list becomes an empty one so mapList still receives a list when the
            // data has no shapes.
            if (list == null) {
                list = new ArrayList<>();
            }
            shapes = FragmentExtensions.mapList(list, new PathTransform(6, matrix));
        }

        public PathLayer(
                Matrix matrix,
                Rect rect,
                String name,
                String label,
                List points,
                LayerList shapes
        ) {
            super(name, rect, points, label, matrix);
            this.shapes = shapes;
        }
    }

    public static final class SolidLayer extends Composition.BaseLayer {
        public final List paths;

        public SolidLayer(PathLayerData data, Matrix matrix) {
            super(data.name, data.rect, data.points, data.label, matrix);
            // Each path is mapped through a ShapeTransform holding this layer's matrix.
            paths = FragmentExtensions.mapList(data.paths, new ShapeTransform(8, matrix));
        }

        public SolidLayer(
                Matrix matrix,
                Rect rect,
                String name,
                String label,
                List points,
                AbstractList paths
        ) {
            super(name, rect, points, label, matrix);
            this.paths = paths;
        }
    }

    public static final class ImageLayer extends Composition.BaseLayer {

        public ImageLayer(TextBlockParcel data, Matrix matrix) {
            // The image data supplies no label here, so the empty string is passed as the label.
            super(data.name, data.rect, data.points, "", matrix);
        }
    }

    public static final class GroupLayer extends Composition.BaseLayer {
        public final List points;

        public GroupLayer(TextLayerData data, Matrix matrix) {
            super(data.name, data.rect, data.points, data.label, matrix);
            // The data's items become this layer's points through an AmountSource built with the
            // layer's matrix.
            this.points = FragmentExtensions.mapList(data.items, new AmountSource(matrix));
        }

        public GroupLayer(
                String name,
                Rect rect,
                List points,
                String label,
                AbstractList list
        ) {
            // A null matrix makes the base constructor skip mapping both the bounds and the
            // points, so the values are used as given.
            super(name, rect, points, label, null);
            this.points = list;
        }
    }
}
