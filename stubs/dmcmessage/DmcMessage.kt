/*
 * Stand-in for the maker's DMC message as the order-serving receivers name it (no registry serves
 * it): the same message that the tree's handlers receive as ch.DmcMsg.
 */
package dmcmessage

typealias DmcMessage<T> = ch.DmcMsg<T>
