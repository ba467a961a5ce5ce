/*
 * Bridges constraint widgets and a ConstraintLayout measurer through one reusable MeasureResult.
 * measure fills that result from a widget, lets the measurer write sizes and a baseline into it,
 * then copies those back onto the widget. solveWithDimensions sets a layout's size, keeping it at
 * least the stored minimums, and then runs the solve on the container field. collectWrapWidgets
 * gathers the children that have behaviour 3 on either axis.
 */
package app.layout.measure;

import androidx.constraintlayout.widget.ConstraintLayout;

import constraints.ConstraintWidget;
import constraints.ConstraintWidgetContainer;

import java.util.ArrayList;

public class ConstraintMeasurer {
    /**
     * Reused by every measure call and overwritten each time, so concurrent or nested calls would
     * see each other's values.
     */
    public MeasureResult measure = new MeasureResult();
    public ConstraintWidgetContainer container;
    public final ArrayList<ConstraintWidget> wrapWidgets = new ArrayList<ConstraintWidget>();

    public ConstraintMeasurer(ConstraintWidgetContainer layout) {
        this.container = layout;
    }

    /**
     * The callback must be a ConstraintLayout.Measurer, or the cast below throws
     * ClassCastException. The return value is the measured flag the measurer left in the shared
     * result. It starts false, so it stays false unless the measurer sets it.
     */
    public final boolean measure(MeasureCallback measurer, ConstraintWidget widget, int optimizationLevel) {
        measure.horizontalBehavior = widget.m();
        measure.verticalBehavior = widget.q();
        measure.horizontalDimension = widget.r();
        measure.verticalDimension = widget.l();
        measure.measured = false;
        // measureDepth holds optimizationLevel only during the measurer call and is set back to 0
        // afterwards.
        measure.measureDepth = optimizationLevel;

        boolean horizontalWrap = measure.horizontalBehavior == 3;
        boolean verticalWrap = measure.verticalBehavior == 3;
        // Both flags require behaviour 3 on that axis and a positive widget.X. A side is switched
        // to behaviour 1 only when its s entry, s[0] or s[1], is also 4.
        boolean horizontalDimensionRatio =
                horizontalWrap && widget.X > 0;
        boolean verticalDimensionRatio =
                verticalWrap && widget.X > 0;

        // a ratio-constrained side is handed to the measurer with behaviour 1
        if (horizontalDimensionRatio && widget.s[0] == 4) {
            measure.horizontalBehavior = 1;
        }
        if (verticalDimensionRatio && widget.s[1] == 4) {
            measure.verticalBehavior = 1;
        }

        ((ConstraintLayout.Measurer) measurer).measure(widget, measure);

        // next, set the results on the widget...
        widget.N(measure.measuredWidth);
        // Measured width, height, the baseline flag and the baseline are all written back, whether
        // or not the measurer set measured.
        widget.I(measure.measuredHeight);
        widget.D = measure.needsBaselineCheck;
        widget.F(measure.baseline);

        measure.measureDepth = 0;

        return measure.measured;
    }

    /**
     * Minimums are read into locals before L(0) and K(0), so the clamp compares against c0 and d0
     * as they stand after those calls. For example, a width of 100 against a c0 of 150 stores 150
     * in V. The saved minimums are then restored. flags and Q() apply to the container field,
     * which need not be the layout argument.
     */
    public final void solveWithDimensions(ConstraintWidgetContainer layout, int flags,
                                          int widthDimension, int heightDimension) {

        // push the dimensions down to the layout
        int layoutOldMinWidth = layout.c0;
        int layoutOldMinHeight = layout.d0;
        layout.L(0);
        layout.K(0);
        layout.V = widthDimension;
        if (widthDimension < layout.c0) {
            layout.V = (layout.c0);
        }
        layout.W = heightDimension;
        if (heightDimension < layout.d0) {
            layout.W = (layout.d0);
        }
        // set back the old minimums
        layout.L(layoutOldMinWidth);
        layout.K(layoutOldMinHeight);
        // and... solve!
        container.t0 = flags;
        container.Q();
    }

    /**
     * The list is cleared first, so it reflects only the current children of q0. Layout.Y() runs
     * after collection.
     */
    public void collectWrapWidgets(ConstraintWidgetContainer layout) {
        wrapWidgets.clear();
        int widgetCount = layout.q0.size();
        for (int i = 0; i < widgetCount; i++) {
            ConstraintWidget widget = layout.q0.get(i);
            // A widget is added once even when both axes have behaviour 3.
            if (widget.m() == 3 || widget.q() == 3) {
                wrapWidgets.add(widget);
            }
        }
        layout.Y();
    }

    public static class MeasureResult {
        public int horizontalBehavior;
        public int verticalBehavior;
        public int horizontalDimension;
        public int verticalDimension;
        public int measuredWidth;
        public int measuredHeight;
        public int baseline;
        public boolean needsBaselineCheck;
        public boolean measured;
        public int measureDepth;
    }

    public interface MeasureCallback {

    }
}
