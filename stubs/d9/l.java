// Stand-in for the kotlin stdlib one-argument function type under its shortened name: hands on to kotlin.jvm.functions.Function1.
package d9;

public interface l<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
