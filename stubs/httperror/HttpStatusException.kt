// Retrofit's HttpException (served) under the name the code gives it.
package httperror

typealias HttpStatusException = retrofit2.HttpException
