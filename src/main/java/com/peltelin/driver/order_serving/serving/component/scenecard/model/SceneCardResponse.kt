/*
 * Empty response type; its nested Data is the part the view consumes.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.model

/** The scene-card answer; its view takes only its data. */
class SceneCardResponse {
    class Data
}
