// Retrofit's Converter, Call, Callback and Response (served) under the names the code gives them.
package http

typealias BodyConverter<F, T> = retrofit2.Converter<F, T>

typealias HttpCall<T> = retrofit2.Call<T>

typealias HttpCallback<T> = retrofit2.Callback<T>

typealias HttpResponse<T> = retrofit2.Response<T>
