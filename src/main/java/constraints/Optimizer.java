/*
 * Static layout shortcuts. hasFlag tests bit masks. measureWidget pins a widget to its parent's
 * edges on each axis where the widget's dimension behavior is 4 and the parent's is not 2, setting
 * position, size and solver equalities directly.
 */
package constraints;

import solver.LinearSystem;

public
    class Optimizer {
    public static boolean[] flags = new boolean[3];


    public static final boolean hasFlag(int value, int flag) {
        // True only if every bit of flag is set: value 6 with flag 2 gives true, value 2 with flag
        // 6 gives false.
        return (value & flag) == flag;
    }

    public static void measureWidget(ConstraintWidgetContainer constraintWidgetContainer, LinearSystem linearSystem, ConstraintWidget widget) {
        // -1 marks an axis as unresolved; an axis pinned below is set to 2.
        widget.mHorizontalResolution = -1;
        widget.mVerticalResolution = -1;

        if (constraintWidgetContainer.mListDimensionBehaviors[0] != 2 && widget.mListDimensionBehaviors[0] == 4) {
            int left = widget.mLeft.mMargin;
            // Example: parent width 400 and margins 10 and 30 give left 10, right 370 and width
            // 360; a mMinWidth of 400 raises width to 400 while the equalities stay at 10 and 370.
            int right = constraintWidgetContainer.getWidth() - widget.mRight.mMargin;

            widget.mLeft.mSolverVariable = linearSystem.createObjectVariable(widget.mLeft);
            widget.mRight.mSolverVariable = linearSystem.createObjectVariable(widget.mRight);
            linearSystem.addEquality(widget.mLeft.mSolverVariable, left);
            linearSystem.addEquality(widget.mRight.mSolverVariable, right);
            widget.mHorizontalResolution = 2;
            widget.mX = left;
            widget.mWidth = right - left;
            if (widget.mWidth < widget.mMinWidth) {
                widget.mWidth = widget.mMinWidth;
            }
        }
        if (constraintWidgetContainer.mListDimensionBehaviors[1] != 2 && widget.mListDimensionBehaviors[1] == 4) {
            int top = widget.mTop.mMargin;
            int bottom = constraintWidgetContainer.getHeight() - widget.mBottom.mMargin;

            widget.mTop.mSolverVariable = linearSystem.createObjectVariable(widget.mTop);
            widget.mBottom.mSolverVariable = linearSystem.createObjectVariable(widget.mBottom);
            linearSystem.addEquality(widget.mTop.mSolverVariable, top);
            linearSystem.addEquality(widget.mBottom.mSolverVariable, bottom);

            // The baseline gets its own equality at top plus mBaselineDistance when that distance
            // is positive or mVisibility is 8.
            if (widget.mBaselineDistance > 0 || widget.mVisibility == 8) {
                widget.mBaseline.mSolverVariable = linearSystem.createObjectVariable(widget.mBaseline);
                linearSystem.addEquality(widget.mBaseline.mSolverVariable, top + widget.mBaselineDistance);
            }

            widget.mVerticalResolution = 2;
            widget.mY = top;
            widget.mHeight = bottom - top;
            if (widget.mHeight < widget.mMinHeight) {
                widget.mHeight = widget.mMinHeight;
            }
        }
    }
}
