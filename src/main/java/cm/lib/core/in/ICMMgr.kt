package cm.lib.core.`in`

/**
 * Marks a manager: each factory keeps one shared instance of it.
 */
interface ICMMgr : ICMObj
