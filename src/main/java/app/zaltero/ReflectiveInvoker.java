/*
 * Runs a chain of four reflected calls: getInstanceMethod on ownerClass yields an object,
 * queryMethod takes it with the SkuType string, purchaseMethod takes that result with the SKU
 * list, and the result of verifyMethod on the last value is returned. A null at any step ends the
 * chain with null. A Throwable also ends it with null, after being handed to
 * CrashGuard.handleThrowable.
 */
package app.zaltero;

import app.crash.CrashGuard;
import com.explorestack.protobuf.openrtb.a_2;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class ReflectiveInvoker {

    public static ReflectiveInvoker instance;
    public static final a_2 sharedState = new a_2(22);
    public final Class ownerClass;

    public final Class targetClass;

    public final Method getInstanceMethod;
    public final Method queryMethod;
    public final Method purchaseMethod;
    public final Method verifyMethod;

    public ReflectiveInvoker(Class ownerClass, Class targetClass,
                             Method getInstanceMethod, Method queryMethod,
                             Method purchaseMethod, Method verifyMethod) {
        this.ownerClass = ownerClass;
        this.targetClass = targetClass;
        this.getInstanceMethod = getInstanceMethod;
        this.queryMethod = queryMethod;
        this.purchaseMethod = purchaseMethod;
        this.verifyMethod = verifyMethod;
    }

    public Object verifyPurchase(SkuType type, ArrayList skuList) {
        final Class targetClass = this.targetClass;

        // An invoker found in CrashGuard.forStatements returns null at once, without making any
        // reflected call.
        if (CrashGuard.forStatements.contains(this)) {
            return null;
        }

        try {
            // null goes where the later calls pass the previous step's result.
            Object ownerInst = AbstractDecoder.invokeMethodSafely(ownerClass, getInstanceMethod, null);
            if (ownerInst == null) {
                return null;
            }

            Object queryResult = AbstractDecoder.invokeMethodSafely(targetClass, queryMethod,
                    ownerInst, type.value);
            if (queryResult == null) {
                return null;
            }

            Object purchaseResult = AbstractDecoder.invokeMethodSafely(targetClass, purchaseMethod,
                    queryResult, skuList);
            if (purchaseResult == null) {
                return null;
            }

            return AbstractDecoder.invokeMethodSafely(targetClass, verifyMethod, purchaseResult);
        } catch (Throwable th) {
            CrashGuard.handleThrowable(this, th);
            return null;
        }
    }
}
