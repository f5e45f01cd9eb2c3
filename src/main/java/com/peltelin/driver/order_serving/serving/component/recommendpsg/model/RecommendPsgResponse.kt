/*
 * Empty response type; its nested Data is the part the views consume.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.model

/** The recommend-passenger answer; its views take only its data. */
class RecommendPsgResponse {
    class Data
}
