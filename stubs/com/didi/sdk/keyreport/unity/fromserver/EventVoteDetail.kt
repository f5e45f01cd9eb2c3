/* Stand-in for the key-report SDK's vote-event answer (no registry serves it): the vote's title and its group id. */
package com.didi.sdk.keyreport.unity.fromserver

class EventVoteDetail(val title: String? = null, val groupId: String? = null)
