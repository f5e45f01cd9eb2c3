package widgets

/**
 * What a WidgetFactory builds.
 */
interface Widget
