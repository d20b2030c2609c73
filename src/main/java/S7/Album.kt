package S7

/** An album as SampleActivity parses it from its intent's JSON; nothing of it is read. */
class Album
