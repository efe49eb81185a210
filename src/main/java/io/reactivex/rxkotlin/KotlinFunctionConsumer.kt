package d.a.n

/**
 * Passes each value, null included, straight to the wrapped function.
 */
internal class c_2(private val function: (Any?) -> Unit) : d.a.j.c_2<Any?> {
    override fun a(it: Any?) = function(it)
}
