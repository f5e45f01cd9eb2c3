/* Stand-in for the key-report SDK's comment-submission answer (no registry serves it); callers read no field. */
package com.didi.sdk.keyreport.userexp.entry

class ExpCommentResult
