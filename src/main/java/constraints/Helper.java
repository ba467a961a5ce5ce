/*
 * Widget that references the first widgetCount entries of widgets, which starts with room for
 * four. It implements WidgetVisitor with an empty visit for subclasses to override.
 */
package constraints;

import java.util.ArrayList;

import app.layout.measure.Grouping;
import app.layout.measure.WidgetGroup;

public class Helper extends ConstraintWidget implements WidgetVisitor {
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetCount = 0;

    public Helper() {
    }

    public void collectWidgets(ArrayList<WidgetGroup> groups, int orientation, WidgetGroup parent) {
        for (int i = 0; i < widgetCount; i++) {
            ConstraintWidget widget = widgets[i];
            parent.add(widget);
        }
        // A second pass, so every referenced widget is already in parent before its dependents are
        // searched.
        for (int i = 0; i < widgetCount; i++) {
            Grouping.findDependents(widgets[i], orientation, groups, parent);
        }
    }

    @Override
    public void visit(ConstraintWidgetContainer widget) {

    }


}
