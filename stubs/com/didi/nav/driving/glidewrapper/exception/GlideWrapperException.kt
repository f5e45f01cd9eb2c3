/* Stand-in for the maker's Glide-wrapper failure (no registry serves it); callers only pass it on. */
package com.didi.nav.driving.glidewrapper.exception

class GlideWrapperException : Exception()
