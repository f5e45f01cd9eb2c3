/*
 * Stand-in for the maker's DMC receiver contract (no registry serves it): the tree's bh.MsgHandler
 * under the name that the order-serving receivers implement. The push hub loads its providers
 * through META-INF/services/dmcreceiver.DmcMsgReceiver.
 */
package dmcreceiver

import bh.MsgHandler

interface DmcMsgReceiver<T> : MsgHandler<T>
