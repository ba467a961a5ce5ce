/*
 * Widget that owns a list of child widgets and passes per-widget operations down to them. reset
 * empties the list before resetting itself. resetSolverVariables resets its own variables and then
 * each child's.
 */
package constraints;

import java.util.ArrayList;

import cache.Cache;

public class WidgetContainer extends ConstraintWidget {

    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public WidgetContainer() {
    }

    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    @Override
    public void resetSolverVariables(Cache system) {
        super.resetSolverVariables(system);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            widget.resetSolverVariables(system);
        }
    }

    public void updateChildren() {
        if (children == null) {
            return;
        }
        int widgetsCount = children.size();
        // Only nested containers are visited, depth first; plain children are skipped.
        for (int i = 0; i < widgetsCount; i++) {
            ConstraintWidget widget = children.get(i);
            if (widget instanceof WidgetContainer) {
                ((WidgetContainer) widget).updateChildren();
            }
        }
    }
}
