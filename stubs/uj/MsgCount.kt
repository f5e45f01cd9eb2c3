/* Stand-in for the message SDK's message count (obfuscated package, not served by any registry): no member is read. */
package uj

class MsgCount
