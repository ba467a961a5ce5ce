/*
 * Helper whose visit sets mInVirtualLayout on each non-null widget among the first widgetCount
 * entries.
 */
package constraints;

public class Layer extends Helper {
    public Layer() {
        super();
    }

    @Override
    public void visit(ConstraintWidgetContainer widget) {
        for (int i = 0; i < widgetCount; i++) {
            ConstraintWidget w = widgets[i];
            if (w == null) {
                continue;
            }
            w.mInVirtualLayout = true;
        }
    }
}
