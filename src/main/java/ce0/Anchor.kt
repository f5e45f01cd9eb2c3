package ce0

/**
 * Anchor of a view placed on the map, as fractions of its width (x) and height (y).
 */
class Anchor(var x: Float = 0f, var y: Float = 0f)
