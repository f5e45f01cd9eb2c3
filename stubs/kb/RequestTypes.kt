/*
 * Stand-in names of the hybrid engine's request and response (obfuscated package kb; no registry
 * serves it): they have the shape of the tree's own hybrid.bridge.WebRequest and
 * WebResourceResponse, so they stand for those.
 */
package kb

typealias IRequest = hybrid.bridge.WebRequest

typealias IWebResourceResponse = hybrid.bridge.WebResourceResponse
