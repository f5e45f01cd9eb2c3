/* Stand-in for the hybrid engine's console message (com.didi.onehybrid; no registry serves it); handlers only pass it on. */
package com.didi.onehybrid.api.wrapper

interface IConsoleMessage
