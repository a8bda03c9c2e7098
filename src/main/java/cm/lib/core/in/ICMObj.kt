package cm.lib.core.`in`

/**
 * Marks what the factories create: a new instance on each request.
 */
interface ICMObj
