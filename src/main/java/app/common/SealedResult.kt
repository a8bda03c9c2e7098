/*
 * Sealed result type with one singleton case, Default.
 */
package app.common

sealed class SealedResult {

    object Default : SealedResult()

}
