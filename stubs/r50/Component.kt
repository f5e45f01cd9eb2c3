/* Stand-in for the maker's page component and its callback (no registry serves them); callers call no member. */
package r50

interface Component {
    interface Callback
}
