/*
 * Stand-in name of the hybrid engine's base web client (obfuscated package ib; no registry serves
 * it): it is a link of the tree's own client chain, ib.ClientHandler, which passes every callback
 * on to the next link.
 */
package ib

typealias BaseWebViewClient = ClientHandler
