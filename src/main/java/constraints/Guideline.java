/*
 * A zero-thickness guide widget positioned by one anchor: mTop when orientation is 0 and mLeft
 * when it is 1. In order of precedence, its place comes from a fixed offset given to
 * setGuideOffset, a distance from the parent's start edge, a distance from the end edge, or a
 * fraction of the end edge. addToSolver turns the chosen rule into solver equations, and
 * updateFromSolver copies the solved value into position and size.
 */
package constraints;

import solver.ArrayRow;
import solver.LinearSystem;
import solver.SolverVariable;

public class Guideline extends ConstraintWidget {

    /**
     * A value of -1 in guidePercent, guideBegin or guideEnd means that rule is unset.
     */
    public float guidePercent = -1.0f;
    public int guideBegin = -1;
    public int guideEnd = -1;
    public ConstraintAnchor anchor = mTop;
    public int orientation = 0;
    /**
     * setGuideOffset sets this, and addToSolver clears it after using the fixed offset once; A and
     * B return it.
     */
    public boolean dirty;

    public Guideline() {
        // Every anchor slot points at the single guide anchor, so any lookup through mAnchors or
        // mListAnchors reaches it; setOrientation rebuilds the same lists.
        this.mAnchors.clear();
        this.mAnchors.add(this.anchor);
        int mAnchorsSize = this.mListAnchors.length;
        for (int i = 0; i < mAnchorsSize; i++) {
            this.mListAnchors[i] = this.anchor;
        }
    }

    @Override
    public boolean A() {
        return dirty;
    }

    @Override
    public boolean B() {
        return dirty;
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public void updateFromSolver(LinearSystem system, boolean opti) {
        if (mParent == null) {
            return;
        }
        // Example: orientation 1 with a solved value of 120 gives x 120, y 0, width 0 and the
        // parent's height.
        int l = system.getObjectVariableValue(anchor);
        // orientation 1 places the guide along x and spans the parent's height
        if (orientation == 1) {
            mX = l;
            mY = 0;
            setHeight(mParent.getHeight());
            setWidth(0);
        } else {
            mX = 0;
            mY = l;
            setWidth(mParent.getWidth());
            setHeight(0);
        }
    }

    public void setGuideOffset(int offset) {
        anchor.mFinalValue = offset;
        anchor.mHasFinalValue = true;
        dirty = true;
    }

    public void setOrientation(int orientation) {
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        mAnchors.clear();
        if (this.orientation == 1) {
            anchor = mLeft;
        } else {
            anchor = mTop;
        }
        mAnchors.add(anchor);
        int anchorsLength = mListAnchors.length;
        for (int i = 0; i < anchorsLength; i++) {
            mListAnchors[i] = anchor;
        }
    }

    @Override
    public void addToSolver(LinearSystem system, boolean opti) {
        // The cast requires the parent to be a ConstraintWidgetContainer; with no parent, no
        // equations are added.
        ConstraintWidgetContainer st = (ConstraintWidgetContainer) mParent;
        if (st == null) {
            return;
        }
        ConstraintAnchor left = st.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor right = st.getAnchor(ConstraintAnchor.Type.RIGHT);
        // p holds when the parent's dimension behavior on the guide's axis is 2; extra
        // inequalities then keep the guide no further than the parent's end edge.
        boolean p = mParent != null && mParent.mListDimensionBehaviors[0] == 2;
        if (orientation == 0) {
            left = st.getAnchor(ConstraintAnchor.Type.TOP);
            right = st.getAnchor(ConstraintAnchor.Type.BOTTOM);
            p = mParent != null && mParent.mListDimensionBehaviors[1] == 2;
        }
        // Precedence: a pending fixed offset wins, then guideBegin, then guideEnd, then
        // guidePercent, so only the first rule that is set takes effect.
        if (dirty && anchor.mHasFinalValue) {
            SolverVariable x1 = system.createObjectVariable(anchor);

            system.addEquality(x1, anchor.getFinalValue());
            if (guideBegin != -1) {
                if (p) {
                    SolverVariable x2 = system.createObjectVariable(right);
                    system.addGreaterThan(x2, x1, 0, 5);
                }
            } else if (guideEnd != -1) {
                if (p) {
                    SolverVariable x2 = system.createObjectVariable(right);
                    system.addGreaterThan(x1, system.createObjectVariable(left), 0, 5);
                    system.addGreaterThan(x2, x1, 0, 5);
                }
            }
            dirty = false;
        } else if (guideBegin != -1) {
            SolverVariable x1 = system.createObjectVariable(anchor);
            SolverVariable x2 = system.createObjectVariable(left);
            // Example: guideBegin 40 with the start edge at 0 places the guide at 40.
            system.addEquality(x1, x2, guideBegin, 8);
            if (p) {
                SolverVariable x3 = system.createObjectVariable(right);
                system.addGreaterThan(x3, x1, 0, 5);
            }
        } else if (guideEnd != -1) {
            SolverVariable x1 = system.createObjectVariable(anchor);
            SolverVariable x2 = system.createObjectVariable(right);
            // Example: guideEnd 20 with the end edge at 300 places the guide at 280, hence the
            // negated margin.
            system.addEquality(x1, x2, -guideEnd, 8);
            if (p) {
                system.addGreaterThan(x1, system.createObjectVariable(left), 0, 5);
                system.addGreaterThan(x2, x1, 0, 5);
            }
        } else if (guidePercent != -1) {
            SolverVariable x1 = system.createObjectVariable(anchor);
            SolverVariable x2 = system.createObjectVariable(right);
            float p1 = guidePercent;
            // The row holds -1 for the guide and guidePercent for the end edge; read as summing to
            // zero, a percent of 0.25 with the end edge at 400 puts the guide at 100.
            ArrayRow row = system.createRow();
            row.variables.put(x1, -1);
            row.variables.put(x2, p1);
            system.addConstraint(row);
        }
    }

    @Override
    public ConstraintAnchor getAnchor(ConstraintAnchor.Type type) {
        // Orientation 0 answers TOP and BOTTOM with the same anchor, and orientation 1 answers
        // LEFT and RIGHT; every other case returns null.
        switch (type) {
            case TOP:
            case BOTTOM:
                if (orientation == 0) {
                    return anchor;
                }
                break;
            case LEFT:
            case RIGHT:
                if (orientation == 1) {
                    return anchor;
                }
                break;
        }
        return null;
    }
}
