// Stand-in for media3's DecoderReuseEvaluation (its type only).
package app.session

class SessionToken
