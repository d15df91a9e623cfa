package h0

/** Which queries a search bar sends to its search: a refused one is marked as an error instead. */
fun interface SearchFilter {
    /**
     * Called with the query text; true lets the query through to the search.
     */
    fun accept(query: String): Boolean
}
