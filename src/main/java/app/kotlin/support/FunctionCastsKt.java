/*
 * Checks that a value can be treated as a Kotlin function taking exactly n arguments before a
 * caller casts it. The value passes only when it is an h4.a_2 and its arity equals n. A null value
 * passes unchanged. Any other value produces a ClassCastException, which is first handed to
 * k2.b_2.j and then thrown.
 */
package app.kotlin.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function12;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.functions.Function14;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.functions.Function16;
import kotlin.jvm.functions.Function17;
import kotlin.jvm.functions.Function18;
import kotlin.jvm.functions.Function19;
import kotlin.jvm.functions.Function20;
import kotlin.jvm.functions.Function21;
import kotlin.jvm.functions.Function22;

public class FunctionCastsKt {

    public static Object castToFunctionOfArity(Object f, int n) {
        // Arity comes from getArity when the value is a FunctionBase, otherwise from the first
        // FunctionN interface it implements, checked from 0 up to 22, and otherwise it is -1. For
        // example, a non-FunctionBase value implementing Function2 gets arity 2, so it passes for
        // n = 2 and fails for n = 3. An h4.a_2 matching none of these types gets -1 and so passes
        // only when n is -1.
        boolean isFunctionOfArity =
                (f instanceof h4.a_2) &&
                        ((f instanceof FunctionBase ? ((FunctionBase) f).getArity()
                                : f instanceof Function0 ? 0
                                : f instanceof Function1 ? 1
                                : f instanceof Function2 ? 2
                                : f instanceof Function3 ? 3
                                : f instanceof Function4 ? 4
                                : f instanceof Function5 ? 5
                                : f instanceof Function6 ? 6
                                : f instanceof Function7 ? 7
                                : f instanceof Function8 ? 8
                                : f instanceof Function9 ? 9
                                : f instanceof Function10 ? 10
                                : f instanceof Function11 ? 11
                                : f instanceof Function12 ? 12
                                : f instanceof Function13 ? 13
                                : f instanceof Function14 ? 14
                                : f instanceof Function15 ? 15
                                : f instanceof Function16 ? 16
                                : f instanceof Function17 ? 17
                                : f instanceof Function18 ? 18
                                : f instanceof Function19 ? 19
                                : f instanceof Function20 ? 20
                                : f instanceof Function21 ? 21
                                : f instanceof Function22 ? 22
                                : -1) == n);

        // Null passes because every instanceof test above is false for null, so isFunctionOfArity
        // is false but the null check returns it.
        if (f == null || isFunctionOfArity) {
            return f;
        } else {
            String expectedInterface = "kotlin.jvm.functions.Function" + n;
            String valueClass = f.getClass().getName();
            // For n = 3 the message reads "<runtime class name> cannot be cast to
            // kotlin.jvm.functions.Function3".
            String message = valueClass + " cannot be cast to " + expectedInterface;
            ClassCastException e = new ClassCastException(message);
            k2.b_2.j(e, FunctionCastsKt.class.getName());
            throw e;
        }
    }

}
