/*
 * The two states that carry no data are singletons, so one instance of each serves every flow.
 */
package state

/**
 * Common supertype of the API and player states that the screens' flows carry.
 */
interface IDownloaderState {
    object Empty : IDownloaderState
    object Idle : IDownloaderState
}
