/*
 * Declares an empty options type that Plugin takes alongside its Context.
 */
package config

class PluginOptions
