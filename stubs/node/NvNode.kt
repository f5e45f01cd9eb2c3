/* Stand-in for the navigation engine's route node (the maker's SDK; no registry serves it): callers use these only as types. */
package node

class NvNode
