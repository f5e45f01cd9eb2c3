/* Stand-in for the key-report SDK's vote-event answer (no registry serves it); callers read no field. */
package com.didi.sdk.keyreport.unity.fromserver

class EventVoteDetail
