/*
 * Callback on a ConstraintWidgetContainer, implemented by Helper and overridden in Layer.
 */
package constraints;

public interface WidgetVisitor {
    void visit(ConstraintWidgetContainer widget);
}
