/*
 * HTTP request methods that endpoint validations are declared with.
 */
package endpoints

enum class HttpMethod {
  GET,
  POST,
  PUT,
  DELETE
}
