package G7

/** The "albums/update" reply: the album's update progress, which the worker ends with. */
class StreamUtils(val progress: Int)
