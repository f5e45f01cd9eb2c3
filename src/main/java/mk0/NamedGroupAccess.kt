package mk0

/**
 * Retrieves the named capturing group with the given [name] from this collection.
 *
 * @throws UnsupportedOperationException if this collection doesn't support retrieving groups by name.
 */
@SinceKotlin("1.2")
public operator fun MatchGroupCollection.get(name: String): MatchGroup? 
        = (this as? MatchNamedGroupCollection ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")).get(name)
