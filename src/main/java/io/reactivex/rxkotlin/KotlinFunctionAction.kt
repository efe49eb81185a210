package d.a.n

/**
 * Calls the wrapped action on every run, with no caching.
 */
internal class b_2(private val action: () -> Unit) : d.a.j.a_2 {
    override fun run() = action()
}
