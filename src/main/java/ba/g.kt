/*
 * Holds a descriptor's serial name, kind and element count, and turns the builder's lists into
 * arrays when constructed. c resolves a name through map j. equals compares the name, the element
 * count and each element's name and kind. hashCode reads l_2, which is built from branch 0 of
 * ba.f.
 */
package ba

import da.b1_2
import app.dispatch2.m3_2
import java.util.Arrays
import p8.m
import q8.a0_2
import q8.l
import q8.n_2
import q8.w_2
import q8.z_2

/**
 * Descriptor built from [a_2]: element names, element descriptors, annotations and optional flags,
 * with [j] mapping each element name to its index.
 */
class g(
    @JvmField val a: String,
    @JvmField val b: t1.b_2?,
    @JvmField val c: Int,
    list: List<*>?,
    builder: a_2,
) : e_2, da.k {
    @JvmField val d: List<*>? = builder.b
    @JvmField val e: HashSet<Any?>
    @JvmField val f: Array<String>
    @JvmField val g: Array<e_2>
    @JvmField val h: Array<out List<*>>
    @JvmField val i: BooleanArray
    @JvmField val j: Map<Any?, Any?>
    @JvmField val k: Array<e_2>
    @JvmField val l_2: m

    init {
        val names = builder.c
        val set = HashSet<Any?>(a0_2.r(n_2.U(names, 12)))
        l.C0(names, set)
        e = set
        var index = 0
        f = names.toTypedArray()
        g = b1_2.c(builder.e)
        h = builder.f.toTypedArray()
        val optional = builder.g_2
        val flags = BooleanArray(optional.size)
        val size = optional.size
        var position = 0
        // index and position advance together, so flags[n] holds optional[n]; an item that is not
        // a Boolean throws ClassCastException.
        while (position < size) {
            val item = optional[position]
            position++
            flags[index] = item as Boolean
            index++
        }
        i = flags
        // Each indexed entry becomes a pair of entry.b and entry.a, and j is built from these
        // pairs; c later looks up j by name and casts the value to Int.
        val indexed = ba.i(m3_2(f, 20), 3)
        val pairs = ArrayList<Any?>(n_2.U(indexed, 10))
        val iterator = indexed.iterator()
        while (true) {
            val mapped = iterator as l9.b_2
            if (!mapped.d.hasNext()) {
                break
            }
            val entry = mapped.next() as w_2
            pairs.add(p8.i(entry.b, entry.a))
        }
        j = z_2.B(pairs)
        k = b1_2.c(list)
        l_2 = m(ba.f(this, 0))
    }

    override fun a(): Set<*> = e

    override fun b(): Boolean = false

    /**
     * Any name missing from j gives -3 instead of an exception.
     */
    override fun c(name: String): Int {
        val index = j[name] as Int?
        if (index != null) {
            return index
        }
        return -3
    }

    override fun d(): Int = c

    /**
     * e, f, g and i index straight into arrays, so an index outside that array's size throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun e(index: Int): String = f[index]

    /**
     * Two distinct instances are equal only when both are g with the same name a, equal k arrays
     * and the same count c, and every element pair has the same name and kind. The kind b,
     * annotations d and optional flags do not take part.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is g) {
                val descriptor = other as e_2
                val name = descriptor.h()
                if (a == name) {
                    if (Arrays.equals(k, other.k)) {
                        val count = descriptor.d()
                        if (c == count) {
                            for (index in 0 until c) {
                                if (g[index].h() != descriptor.g(index).h() ||
                                    g[index].getKind() != descriptor.g(index).getKind()
                                ) {
                                    return false
                                }
                            }
                            return true
                        }
                    }
                }
            }
            return false
        }
        return true
    }

    override fun f(index: Int): List<*> = h[index]

    override fun g(index: Int): e_2 = g[index]

    override fun getAnnotations(): List<*>? = d

    override fun getKind(): t1.b_2? = b

    override fun h(): String = a

    override fun hashCode(): Int = (l_2.value as Number).toInt()

    override fun i(index: Int): Boolean = i[index]

    override fun isInline(): Boolean = false

    override fun toString(): String =
        l.r0(g0.d_2.U(0, c), ", ", a + "(", ")", b0.b_2(this, 1), 24)
}
