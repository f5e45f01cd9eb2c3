/*
 * Empty marker interfaces; JsPromptResult extends JsResult, so it fits anywhere a JsResult is
 * taken.
 */
package hybrid.bridge

/* The values the web client and chrome callbacks pass along (ib.ClientHandler only hands them on). */

interface JsResult

interface JsPromptResult : JsResult

interface FileChooserParams

interface ProcessGoneDetail

interface WebResourceError
