/* Stand-in for the pay SDK's sign-guide model (not served by any registry): no member is read. */
package com.kf.universal.pay.sdk.method.model

class SignGuideModel
