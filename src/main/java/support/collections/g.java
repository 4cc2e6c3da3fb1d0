package support.collections;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks: each throws a NullPointerException, naming the expression or parameter it was given.
 */
public final class g {

    private g() {
    }

    /** Throws when value is null, naming the expression that gave it. */
    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Throws for the null parameter of that name. */
    public static void a(String parameter) {
        Intrinsics.checkNotNullParameter(null, parameter);
    }

    public static void a() {
        Intrinsics.throwNpe();
    }
}
