/*
 * Returns one of two fixed integer arrays, chosen by comparing the build name held in a local
 * value against a second name.
 */
package app.common

object CharCodeTable {
    fun getCharCodes(): IntArray {
        val buildName = "word_c4"
        val codes = if (buildName == "word_y1") {
            intArrayOf(
                1022, 1081, 1012, 1064, 1080,
                1025, 1063, 1066, 1060
            )
        } else {
            intArrayOf(
                1022, 1081, 1012, 1043, 1042,
                1035, 1007, 1006, 1013, 1025, 1080
            )
        }
        return codes
    }
}
