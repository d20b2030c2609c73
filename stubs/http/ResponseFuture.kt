// Stand-in for the future that Retrofit's CompletableFuture call adapter returns (a private class
// there): completed by the call's callback.
package http

import java.util.concurrent.CompletableFuture

class ResponseFuture<T> : CompletableFuture<T>()
