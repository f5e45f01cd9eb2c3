/*
 * Computes where a popup is anchored beside a main view, with one function for each of the four
 * sides. Each function reads the main anchor as fractions of the main view's size, converts it to
 * pixels, and expresses the offset in units of the popup's own size. The functions hold no state
 * and can be called in any order.
 */
package ce0

class PopupPosition {
    companion object {
        const val LEFT_PADDING = 0f
        const val RIGHT_PADDING = 0f
        /**
         * Paddings are pixels added before dividing by the popup size, so 4 px over a 20 px tall
         * popup moves the top anchor by 0.2.
         */
        const val TOP_PADDING = 4f
        const val BOTTOM_PADDING = 0f

        // Anchor that places the popup to the left of the main view; out-of-range anchors give a default one
        fun left(
            mainAnchor: Anchor,
            mainWidth: Int, mainHeight: Int,
            curWidth: Int, curHeight: Int
        ): Anchor {
            // If either coordinate lies outside 0..1, a new default Anchor is returned and no
            // offset is computed.
            if (mainAnchor.x > 1 || mainAnchor.x < 0 || mainAnchor.y > 1 || mainAnchor.y < 0)
                return Anchor()

            val outAnchor = Anchor()

            val anchorMainPosX = mainWidth * mainAnchor.x
            val anchorMainPosY = mainHeight * mainAnchor.y

            // With mainWidth 100, x 0.5 and curWidth 50, the result is -(50 + 0) / 50 = -1. This
            // is float division, so a zero curWidth gives an infinite value rather than an
            // exception.
            outAnchor.x = -(((mainWidth - anchorMainPosX) + LEFT_PADDING) / curWidth)
            // With mainHeight 100, y 0.5 and curHeight 20, the result is 0.5 + (50 - 20) / 20 =
            // 2.0.
            outAnchor.y = mainAnchor.y + ((anchorMainPosY - curHeight) / curHeight)

            return outAnchor
        }

        // Anchor that places the popup to the right of the main view
        fun right(
            mainAnchor: Anchor,
            mainWidth: Int, mainHeight: Int,
            curWidth: Int, curHeight: Int
        ): Anchor {
            if (mainAnchor.x > 1 || mainAnchor.x < 0 || mainAnchor.y > 1 || mainAnchor.y < 0)
                return Anchor()

            val outAnchor = Anchor()

            val anchorMainPosX = mainWidth * mainAnchor.x
            val anchorMainPosY = mainHeight * mainAnchor.y

            outAnchor.x = 1f + ((anchorMainPosX + RIGHT_PADDING) / curWidth)
            outAnchor.y = mainAnchor.y + ((anchorMainPosY - curHeight) / curHeight)

            return outAnchor
        }

        // Anchor that places the popup above the main view
        fun top(
            mainAnchor: Anchor,
            mainWidth: Int, mainHeight: Int,
            curWidth: Int, curHeight: Int
        ): Anchor {
            if (mainAnchor.x > 1 || mainAnchor.x < 0 || mainAnchor.y > 1 || mainAnchor.y < 0)
                return Anchor()

            val outAnchor = Anchor()

            val anchorMainPosX = mainWidth * mainAnchor.x
            val anchorMainPosY = mainHeight * mainAnchor.y

            outAnchor.x = mainAnchor.x
            // With mainHeight 100, y 0.25 and curHeight 20, the result is -(75 + 4) / 20 = -3.95.
            outAnchor.y = -(((mainHeight - anchorMainPosY) + TOP_PADDING) / curHeight)

            return outAnchor
        }

        // Anchor that places the popup below the main view
        fun bottom(
            mainAnchor: Anchor,
            mainWidth: Int, mainHeight: Int,
            curWidth: Int, curHeight: Int
        ): Anchor {
            if (mainAnchor.x > 1 || mainAnchor.x < 0 || mainAnchor.y > 1 || mainAnchor.y < 0)
                return Anchor()

            val outAnchor = Anchor()

            val anchorMainPosX = mainWidth * mainAnchor.x
            val anchorMainPosY = mainHeight * mainAnchor.y

            outAnchor.x = mainAnchor.x
            // With mainHeight 100, y 0.5 and curHeight 20, the result is 1 + 50 / 20 = 3.5.
            outAnchor.y = 1f + ((anchorMainPosY + BOTTOM_PADDING) / curHeight)

            return outAnchor
        }
    }
}
